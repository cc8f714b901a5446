/*
 * Robolectric tests that drive the login, sign-up, home, delete-account, refer and version-check
 * screens the way a user does, by setting field text and clicking views. Results are read from the
 * shared Backend object, SharedPreferences, toasts, dialogs and the next started Intent.
 * freshStart runs before each test: it resets the static flags of Login and MainActivity, gives
 * the device a new ANDROID_ID and reports a VPN as up. Clicks idle the main looper so that posted
 * work runs before the asserts, and replies that arrive later are awaited with TestHost.waitFor.
 */
package com.dravovan.ixvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The account and home jobs, each run as a user runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths (dialogs show their texts whole); OtherJobsTest shares this sandbox and backend
public class AccountJobsTest {
    /**
     * Backend object taken from TestHost in freshStart; each test registers its own mobile number
     * on it.
     */
    private Backend backend;

    @Before
    public void freshStart() throws Exception {
        backend = TestHost.backend();
        // a new app process on a phone with its own device id and a VPN up
        Login.isDeviceRegistered = true;
        // Static fields outlive a single test, so they are set back here. The Login flags start
        // true, so a test can wait for the device check to turn one of them false.
        Login.isAccountActive = true;
        MainActivity.savedPhoneNumber = null;
        MainActivity.savedPasswordHash = null;
        // System.nanoTime makes the id new for each test, so it does not match a device that a
        // test registers with addDevice.
        device("device-" + System.nanoTime());
        TestHost.vpn(true);
    }

    // 1. Start
    @Test
    public void startOpensSignUpForAnUnknownDevice() throws Exception {
        Login login = open(Login.class);
        // Only once the check has answered may the sign-up link open SingUp.
        TestHost.waitFor(() -> !Login.isDeviceRegistered); // ck_device: "Not Found"
        click(login.signUpLink);
        assertEquals(SingUp.class.getName(), screen(next()));
    }

    @Test
    public void aDeviceTheBackendKnowsCannotSignUpAgain() throws Exception {
        // The account is blocked and tied to device-known, so the device check clears
        // isAccountActive. The sign-up link then starts nothing and shows an AlertDialog instead.
        backend.addAccount("Karim", "01900000001", "1111", 0);
        backend.block("01900000001", true);
        backend.addDevice("device-known", "01900000001");
        device("device-known");
        Login login = open(Login.class);
        TestHost.waitFor(() -> !Login.isAccountActive); // ck_device: "Found And Acc Blocked"
        click(login.signUpLink);
        // null here means the click started no activity.
        assertNull(next());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // 2. Sign up
    @Test
    public void signUpChecksTheFormCreatesTheAccountAndSendsTheReferCode() throws Exception {
        Backend.Account referrer = backend.addAccount("Referrer", "01900000002", "1111", 0);
        SingUp up = open(SingUp.class);
        // The empty form is submitted first, and only the name error is checked at this step.
        click(up.signUpButton);
        assertEquals("অনুগ্রহ করে আপনার নাম লিখুন", error(up.nameInput));
        // Example: a 10-digit mobile and a 3-character password give both length errors in one
        // click, with the name now accepted.
        fill(up, "Rahim", "0181234567", "123", "123", "");
        click(up.signUpButton);
        assertEquals("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার টাইপ করুন", error(up.mobileInput));
        assertEquals("অনুগ্রহ করে ৪ সংখ্যা বা তার উপরে পাসওয়ার্ড টাইপ করুন", error(up.passwordInput));
        // The lengths pass now (11 digits, 4 characters) but the confirmation differs, so only the
        // mismatch error is checked.
        fill(up, "Rahim", "01812345678", "1234", "1243", "");
        click(up.signUpButton);
        assertEquals("দুটি পাসওয়ার্ড মিলছে না", error(up.confirmPasswordInput));
        // No progress dialog means that no request went to the backend while the form was invalid.
        assertNull(up.progressDialog); // nothing was sent

        // The refer code of an existing account is entered; the backend must record the referrer's
        // mobile on its latest referral use.
        fill(up, "Rahim", "01812345678", "1234", "1234", referrer.referCode);
        click(up.signUpButton);
        TestHost.waitFor(up::isFinishing);
        assertEquals(Login.class.getName(), screen(next()));
        assertEquals("Rahim", backend.account("01812345678").name);
        assertEquals("1234", backend.account("01812345678").password);
        // The last entry of referralUses is read, so the check holds whatever uses were recorded
        // before it.
        assertEquals(referrer.mobile, backend.referralUses.get(backend.referralUses.size() - 1).referrerMobile);
        assertEquals("Yes", prefs("isAlreadyAccountCreated", "isAlreadyAccountCreated"));

        // Signing up again with the same mobile must be refused by the backend, which leaves the
        // screen open with the error on the mobile field.
        SingUp again = open(SingUp.class);
        fill(again, "Rahim", "01812345678", "1234", "1234", "");
        click(again.signUpButton);
        TestHost.waitFor(() -> error(again.mobileInput) != null);
        assertEquals("এই মোবাইল নাম্বার দিয়ে ইতিমধ্যেই একাউন্ট তৈরি করা হয়েছে", error(again.mobileInput));
        assertFalse(again.isFinishing());
    }

    // 3. Log in
    @Test
    public void logInNeedsVpnAndValidFieldsThenOpensHomeAndIsRemembered() throws Exception {
        backend.addAccount("Lina", "01900000003", "pass1", 0);
        // With the VPN reported down, the login click only shows a toast and sends nothing.
        TestHost.vpn(false);
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class).setup();
        Login login = screen.get();
        login.phoneField.setText("01900000003");
        login.passwordField.setText("pass1");
        click(login.loginButton);
        assertEquals("ভিপিএন কানেক্ট করুন।", ShadowToast.getTextOfLatestToast());
        assertNull(login.progressDialog);

        TestHost.vpn(true);
        // The connectivity broadcast makes Login check the VPN again; the test waits for its
        // receiver to set isVpnConnected.
        TestHost.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestHost.waitFor(() -> login.isVpnConnected);
        // Example: a 10-digit number and an empty password give both field errors at once, again
        // without a progress dialog.
        login.phoneField.setText("0190000000");
        login.passwordField.setText("");
        click(login.loginButton);
        assertEquals("অনুগ্রহ করে পাসও\u09dfার্ড লিখুন", error(login.passwordField));
        assertEquals("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার লিখুন", error(login.phoneField));
        assertNull(login.progressDialog);

        login.phoneField.setText("01900000003");
        login.passwordField.setText("pass1");
        click(login.loginButton);
        TestHost.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), screen(next()));
        // The login is remembered by phone number in SharedPreferences, and no stored value there
        // may equal the plain password.
        assertEquals("Yes", prefs("isAlreadyAccountLoggedIn", "isAlreadyAccountLoggedIn"));
        assertEquals("01900000003", prefs("isAlreadyAccountLoggedIn", "phoneNumber"));
        assertFalse(TestHost.context().getSharedPreferences("isAlreadyAccountLoggedIn", 0).getAll().containsValue("pass1"));
        // After destroy, Login's connectivity receiver must no longer be registered with the
        // application.
        screen.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotSame(login.connectivityReceiver, registered.getBroadcastReceiver());
        }

        // A fresh Login finds the remembered login, finishes at once and starts MainActivity.
        Login later = open(Login.class); // the app started again
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), screen(next()));
    }

    @Test
    public void logInShowsWrongPasswordAndUnknownNumber() throws Exception {
        // A wrong password for a known number sets the password error, and an unknown number then
        // sets the phone error. Neither finishes Login or starts a screen.
        backend.addAccount("Mina", "01900000004", "right", 0);
        Login login = open(Login.class);
        login.phoneField.setText("01900000004");
        login.passwordField.setText("wrong");
        click(login.loginButton);
        TestHost.waitFor(() -> error(login.passwordField) != null);
        assertEquals("ভুল পাসও\u09dfার্ড", error(login.passwordField));

        login.phoneField.setText("01900000099");
        login.passwordField.setText("right");
        click(login.loginButton);
        TestHost.waitFor(() -> error(login.phoneField) != null);
        assertEquals("এই মোবাইল নাম্বার দি\u09dfে কোনো একাউন্ট খুঁজে পাও\u09dfা যা\u09dfনি", error(login.phoneField));
        assertFalse(login.isFinishing());
        assertNull(next());
    }

    // 4. Home
    @Test
    public void homeShowsBalanceAndNoticeAndOpensEveryTileDrawerItemAndExit() throws Exception {
        backend.addAccount("Home", "01900000005", "pw", 250);
        // A multi-line notice; later the test checks that its dialog shows this text whole.
        backend.homePageNotice = "আজ রাত ১০টা থেকে ১২টা পর্যন্ত সার্ভারের কাজ চলবে।\nএ সময়ে পয়েন্ট ক্লেইম করা যাবে না।\n"
                + "কাজ শেষে আবার চেষ্টা করুন।\nধন্যবাদ।";
        MainActivity main = home("01900000005", "pw");
        // Once newNotice is set, the coin text and the marquee are asserted with no further
        // waiting.
        TestHost.waitFor(() -> main.newNotice != null); // balance, then the notice
        assertEquals("250 কয়েন", main.coinsText.getText().toString());
        assertTrue(main.marqueeText.getText().toString().endsWith(backend.slideTxt));
        MenuItem bell = main.toolbar.getMenu().findItem(R.id.notice);
        // The bell shows the new-notice icon until the notice dialog has been opened, and the none
        // icon after that.
        assertEquals(R.drawable.ic_notice_new, shadowOf(bell.getIcon()).getCreatedFromResId());
        assertTrue(main.toolbar.getMenu().performIdentifierAction(R.id.notice, 0));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(backend.homePageNotice, notice.getText().toString());
        // Idling lets the dialog lay out before assertShowsWhole measures its text.
        shadowOf(Looper.getMainLooper()).idle();
        TestHost.assertShowsWhole(notice.getRootView());
        assertEquals(R.drawable.ic_notice_none, shadowOf(bell.getIcon()).getCreatedFromResId());

        // tiles and screens are parallel arrays: the tile at index i must start the activity at
        // index i.
        View[] tiles = {main.quizBanglaRow, main.quizEnglishRow, main.readArticleRow, main.scratchRow, main.wordMeaningRow, main.referRow,
                main.withdrawRow, main.workingRulesRow, main.rankingRow, main.spinRow, main.doMathRow, main.watchRow, main.quizMathRow};
        Class<?>[] screens = {QuizBanglaAndEarnPoint.class, QuizEnglishAndEarnPoint.class, ReadArticleAndEarnPoint.class,
                ScrathAndEarnPoint.class, WriteWordMeaningAndEarnPoint.class, RefferAndEarnPoint.class, WithdrawPoint.class,
                WorkingRulse.class, UserRanking.class, SpinAndEarnPoint.class, DoMathAndEarnPoint.class,
                WatchAndEarnPoint.class, QuizMathAndEarnPoint.class};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(screens[i].getName(), screen(next()));
        }
        // The two YouTube rows start intents whose data is a URL string resource rather than an
        // activity of the app.
        click(main.youtubeRow);
        assertEquals(main.getString(R.string.youtube_url), next().getDataString());
        click(main.youtubeVideoRow);
        assertEquals(main.getString(R.string.youtuber_url), next().getDataString());

        // the drawer: the synced toggle opens it, each item acts and closes it
        Menu drawer = main.navigationView.getMenu();
        // items and opens are parallel arrays, and each opened Intent is matched by prefix against
        // its entry.
        int[] items = {R.id.drawerItemRateApp, R.id.shareYardBok, R.id.drawerItemPP, R.id.deleteAccount};
        String[] opens = {"https://play.google.com/store/apps/details?id=com.dravovan.ixvolix", Intent.ACTION_CHOOSER,
                main.getString(2131951881), DeleteAccount.class.getName()};
        for (int i = 0; i < items.length; i++) {
            // Each round opens the drawer with the toolbar toggle, lets the slide finish, runs the
            // item and checks that the drawer has closed again.
            navigationButton(main).performClick();
            slide(main);
            assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            drawer.performIdentifierAction(items[i], 0);
            slide(main);
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            Intent opened = next();
            // The order of choice is the component class name, else the data URL, else the action,
            // as for the share chooser.
            String what = opened.getComponent() != null ? screen(opened)
                    : opened.getDataString() != null ? opened.getDataString() : opened.getAction();
            assertTrue(what, what.startsWith(opens[i]));
        }

        // Back opens the logout dialog. No closes it and keeps home; a second back shows it again,
        // and Yes finishes MainActivity.
        main.onBackPressed();
        click(main.logoutDialog.findViewById(R.id.noButton));
        assertFalse(main.logoutDialog.isShowing());
        main.onBackPressed();
        assertTrue(main.logoutDialog.isShowing());
        click(main.logoutDialog.findViewById(R.id.yesButton));
        assertTrue(main.isFinishing());
    }

    // 5. Delete account
    @Test
    public void deleteAccountChecksPasswordConfirmsDeletesAndReopensSignUp() throws Exception {
        backend.addAccount("Del", "01900000006", "secret", 10);
        // Marks the account as created on this phone before logging in.
        prefsPut("isAlreadyAccountCreated", "isAlreadyAccountCreated", "Yes"); // signed up on this phone
        home("01900000006", "secret");
        open(Login.class); // the app started again: the login kept on the phone opens home
        // The Intent that Login started is passed in, so MainActivity gets whatever Login put on
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.deleteAccount, 0);
        DeleteAccount delete = Robolectric.buildActivity(DeleteAccount.class, next()).setup().get();
        // The password is tried empty, then wrong, then correct; only the account's own password
        // opens the confirm dialog.
        click(delete.submitButton);
        assertEquals("অনুগ্রহ করে এডমিন পাসও\u09dfার্ড লিখুন", error(delete.passwordField));
        delete.passwordField.setText("wrong");
        click(delete.submitButton);
        assertEquals("অনুগ্রহ করে সঠিক পাসও\u09dfার্ড লিখুন", error(delete.passwordField));

        delete.passwordField.setText("secret");
        click(delete.submitButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dismissButton)); // "না"
        assertFalse(confirm.isShowing());
        // Submitting again gives a new confirm dialog, which is read again from ShadowDialog
        // before its action button is clicked.
        click(delete.submitButton);
        confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.actionButton)); // "নিশ্চিত"
        TestHost.waitFor(delete::isFinishing);
        // The account is gone from the backend, and a success dialog shows its content text.
        assertNull(backend.account("01900000006"));
        assertEquals("সফলভাবে একাউন্টটি ডিলিট হয়েছে",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString());

        // DeleteAccount starts Login. With the login no longer kept, Login stays open and asks
        // about the device again, so sign-up becomes possible.
        Login login = Robolectric.buildActivity(Login.class, next()).setup().get();
        assertFalse(login.isFinishing()); // no longer logged in
        TestHost.waitFor(() -> !Login.isDeviceRegistered); // the device is asked about again
        click(login.signUpLink);
        assertEquals(SingUp.class.getName(), screen(next()));
    }

    @Test
    public void theDemoAccountCannotBeDeleted() throws Exception {
        // DeleteAccount refuses this account with a toast, even with the right password, and opens
        // no confirm dialog.
        backend.addAccount("Demo", "01700000000", "demo", 0);
        home("01700000000", "demo");
        DeleteAccount delete = open(DeleteAccount.class);
        delete.passwordField.setText("demo");
        click(delete.submitButton);
        assertEquals("This is a demo account you can't delete the account.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the login's, closed
    }

    // 6. Refer and earn
    @Test
    public void referCodeShowsIsKeptAndCopiesOnTap() throws Exception {
        Backend.Account me = backend.addAccount("Refer", "01900000007", "pw", 0);
        MainActivity main = home("01900000007", "pw");
        click(main.referRow);
        RefferAndEarnPoint refer = Robolectric.buildActivity(RefferAndEarnPoint.class, next()).setup().get();
        // The refer code arrives later, so the test waits until the TextView shows the account's
        // code.
        TestHost.waitFor(() -> me.referCode.equals(refer.referCodeText.getText().toString()));
        // Tapping the code copies it to the clipboard and shows a toast.
        click(refer.referCodeText);
        ClipboardManager clipboard = TestHost.context().getSystemService(ClipboardManager.class);
        assertEquals(me.referCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("রেফার কোড কপি হ\u09dfেছে", ShadowToast.getTextOfLatestToast());
        click(refer.backImage);
        assertTrue(refer.isFinishing());

        // No waitFor here: the assertion runs straight after setup.
        RefferAndEarnPoint later = open(RefferAndEarnPoint.class);
        assertEquals(me.referCode, later.referCodeText.getText().toString()); // at once, from what was kept
    }

    // 7. Version check
    @Test
    public void aNewerBackendVersionShowsTheUpdateDialog() throws Exception {
        backend.addAccount("Ver", "01900000008", "pw", 0);
        MainActivity main = home("01900000008", "pw");
        // The newer version is set back to 0.0.2 in finally, so that a failure here does not leave
        // it for later tests that share the backend.
        backend.setLatestVersion("0.1.0");
        try {
            TestHost.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The version check runs on the connectivity broadcast; the test waits until an
            // AlertDialog is the latest dialog.
            TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        } finally {
            backend.setLatestVersion("0.0.2");
        }
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The positive button starts a view intent for the download URL and finishes MainActivity.
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://downloads.example/Job%20part%20time.apk", next().getDataString());
        assertTrue(main.isFinishing());
    }

    // ---- the user's hands ----

    /** Logs in on Login's form, which opens home. */
    private static MainActivity home(String mobile, String password) throws Exception {
        Login login = open(Login.class);
        login.phoneField.setText(mobile);
        login.passwordField.setText(password);
        click(login.loginButton);
        // Waiting for Login to finish means the login reply has arrived; MainActivity is then
        // built from the Intent that Login started.
        TestHost.waitFor(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, next()).setup().get();
    }

    private static void fill(SingUp up, String name, String mobile, String password, String confirm, String refer) {
        up.nameInput.setText(name);
        up.mobileInput.setText(mobile);
        up.passwordInput.setText(password);
        up.confirmPasswordInput.setText(confirm);
        up.referInput.setText(refer);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create to resume and makes it visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end (Robolectric draws no frames, so one is drawn here). */
    private static void slide(MainActivity main) {
        // One second of idle time lets the drawer's animation run; computeScroll then advances the
        // drag settle as a drawn frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View navigationButton(MainActivity main) {
        // The drawer toggle is taken to be the toolbar's first ImageButton child.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) {
                return main.toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("the toolbar has no drawer toggle");
    }

    private static Intent next() {
        // Each call takes the next started Intent in order and gives null when none is left, so
        // each Intent is checked once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        assertNotNull(intent);
        // assertNotNull turns a missing Intent into an assertion failure rather than a
        // NullPointerException.
        return intent.getComponent().getClassName();
    }

    private static String error(EditText field) {
        // Returns null when the field has no error, so tests can assertNull on it or wait for it
        // to change.
        return field.getError() == null ? null : field.getError().toString();
    }

    private static void device(String id) {
        // Sets ANDROID_ID, which the device checks in these tests are keyed on.
        Settings.Secure.putString(TestHost.context().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static String prefs(String file, String key) {
        // Mode 0 is MODE_PRIVATE; a missing key reads as null.
        return TestHost.context().getSharedPreferences(file, 0).getString(key, null);
    }

    private static void prefsPut(String file, String key, String value) {
        // commit writes synchronously, so the value is stored before the next screen opens.
        TestHost.context().getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }
}
