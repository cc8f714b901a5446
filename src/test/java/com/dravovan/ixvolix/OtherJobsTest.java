/*
 * Tests the non-earn parts of the app against the in-process Backend returned by
 * TestHost.backend(), whose accounts, devices and withdraw requests the tests set and read
 * directly. newPhone gives the device a fresh ANDROID_ID and waits for Login's device check; logIn
 * then signs in and builds MainActivity from the intent Login started; openWithdraw waits for
 * home's balance before opening the withdraw screen. Direct writes to Backend fields are made
 * while holding the Backend object's lock. Intents, package resolution, notifications and network
 * state are observed or set through Robolectric shadows.
 */
package com.dravovan.ixvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.event.ClientEvent;
import app.event.ProductData;
import backend.Backend;

/** Withdraw, its history, ranking, help and rules pages, push messages, the notification prompt, the network warning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // AccountJobsTest's sandbox, so its backend
public class OtherJobsTest {

    /** A new install on a phone of its own: Login asks the backend about the device, the user logs in, home opens. */
    private static MainActivity logIn(Backend b, String mobile, int balance) throws Exception {
        // The account exists on the backend before any screen asks about it; every such account
        // uses the same password.
        b.addAccount("User " + mobile, mobile, "1234", balance);
        return logIn(newPhone(), mobile, "1234");
    }

    private static Login newPhone() throws Exception {
        // nanoTime makes each ANDROID_ID new, so the backend knows no device by it.
        Settings.Secure.putString(TestHost.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        TestHost.vpn(true);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Both flags must settle: the account check reports active and the device check finds no
        // registration.
        TestHost.waitFor(() -> Login.isAccountActive && !Login.isDeviceRegistered); // ck_device: "Not Found"
        return login;
    }

    private static MainActivity logIn(Login login, String mobile, String password) throws Exception {
        login.phoneField.setText(mobile);
        login.passwordField.setText(password);
        // Unlike the earn tests' tap, this clicks without checking that the view takes taps and
        // without idling the looper.
        click(login, R.id.loginButton);
        // Login finishes only after a successful sign-in.
        TestHost.waitFor(login::isFinishing);
        // Home is built from the intent Login started, so any extras it set are carried along.
        return Robolectric.buildActivity(MainActivity.class, next()).setup().get();
    }

    private static Intent next() {
        // Each call removes and returns the next intent any activity started, or null when none is
        // left, so calls must follow the order of the starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static WithdrawPoint openWithdraw(MainActivity main, int balance) throws Exception {
        // Waits until home shows the expected balance, so the withdraw screen opens after the
        // balance has loaded.
        TestHost.waitFor(() -> (balance + " কয়েন").equals(main.coinsText.getText().toString()));
        main.withdrawRow.performClick();
        return Robolectric.buildActivity(WithdrawPoint.class, next()).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void withdrawAfterSignUpOnANewPhoneSendsTheRequestAndRefusesTooMuch() throws Exception {
        Backend b = TestHost.backend();
        Login login = newPhone();
        click(login, R.id.signUpLink);
        SingUp up = Robolectric.buildActivity(SingUp.class, next()).setup().get();
        up.nameInput.setText("New User");
        up.mobileInput.setText("01720000001");
        up.passwordInput.setText("1234");
        up.confirmPasswordInput.setText("1234");
        click(up, R.id.signUpButton);
        TestHost.waitFor(up::isFinishing);
        // The balance is set on the backend directly, under its lock, to give the new account
        // something to withdraw.
        synchronized (b) {
            b.account("01720000001").balance = 500; // points earned since
        }
        // Login is rebuilt from the intent SingUp started when it finished.
        MainActivity main = logIn(Robolectric.buildActivity(Login.class, next()).setup().get(), "01720000001", "1234");
        WithdrawPoint w = openWithdraw(main, 500);
        assertEquals("500", w.balanceText.getText().toString());
        ((Spinner) w.findViewById(R.id.selectPaymentMethod)).setSelection(1);
        // Waits because the spinner's selection reaches selectedMethod through its listener, not
        // at once.
        TestHost.waitFor(() -> "নগদ".equals(w.selectedMethod));

        click(w, R.id.submitButton);               // no points given
        assertEquals("অনুগ্রহ করে প\u09dfেন্টের পরিমাণ লিখুন", String.valueOf(w.pointsInput.getError()));
        w.pointsInput.setText("200");                    // the points
        w.paymentNumberInput.setText("01799999999");     // the payment number
        click(w, R.id.submitButton);
        // 500 minus the 200 requested leaves 300 both on screen and on the backend.
        TestHost.waitFor(() -> "300".equals(w.balanceText.getText().toString()));
        assertEquals(Integer.valueOf(300), b.balance("01720000001"));
        Backend.Withdraw sent = b.withdrawsOf("01720000001").get(0);
        assertEquals(200, sent.amount);
        assertEquals("নগদ", sent.paymentMethod);
        assertEquals("01799999999", sent.paymentNumber);
        // The request carries the date the screen computed, so the two must match exactly.
        assertEquals(w.currentDate, sent.date);

        // 301 is one more than the 300 left, so the request is refused with a toast and the
        // backend still holds only one withdraw.
        w.pointsInput.setText("301");
        click(w, R.id.submitButton);
        assertEquals("\u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09a8\u09c7\u0987\u0964", ShadowToast.getTextOfLatestToast());
        assertEquals(1, b.withdrawsOf("01720000001").size());

        w.tabLayout.getTabAt(1).select(); // a request pending, none paid yet: the reply has no withdraw_history
        TestHost.waitFor(() -> w.historyList.getAdapter() != null && w.historyList.getAdapter().getCount() == 1);
    }

    @Test
    public void withdrawIsRefusedOnThePhoneOfABlockedAccount() throws Exception {
        Backend b = TestHost.backend();
        b.addAccount("Blocked", "01720000005", "1234", 500);
        b.addDevice("device-blocked", "01720000005");
        b.block("01720000005", true);
        // The device is registered to the blocked account, so Login's device check finds it.
        Settings.Secure.putString(TestHost.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-blocked");
        TestHost.vpn(true);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        TestHost.waitFor(() -> !Login.isAccountActive && Login.isDeviceRegistered); // ck_device: "Found And Acc Blocked"
        WithdrawPoint w = openWithdraw(logIn(login, "01720000005", "1234"), 500);
        w.pointsInput.setText("100");
        w.paymentNumberInput.setText("01799999999");
        click(w, R.id.submitButton);
        // Submitting with a blocked account shows an alert instead of sending the request, so no
        // withdraw reaches the backend.
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(blocked.isShowing());
        assertEquals("একাউন্ট ব্লক", shadowOf(blocked).getTitle().toString());
        assertTrue(b.withdrawsOf("01720000005").isEmpty());
    }

    @Test
    public void historyTabListsRequestsWithPendingInRed() throws Exception {
        Backend b = TestHost.backend();
        MainActivity main = logIn(b, "01720000002", 0);
        for (int amount : new int[] {150, 250}) {
            Backend.Withdraw x = new Backend.Withdraw();
            x.mobile = "01720000002";
            x.paymentMethod = "বিকাশ";
            // amount/100 gives the last digit: 150 ends the number in 1 and 250 ends it in 2.
            x.paymentNumber = "0171000000" + amount / 100;
            x.date = "01/01/2025";
            x.amount = amount;
            synchronized (b) {
                b.withdraws.add(x);
            }
            // Only the 250 request gets a status; the 150 one stays pending.
            if (amount == 250) {
                b.process(x, "সফল");
            }
        }
        WithdrawPoint w = openWithdraw(main, 0);
        // The history tab shows the list and hides the submit button.
        w.tabLayout.getTabAt(1).select();
        assertEquals(View.VISIBLE, w.historyList.getVisibility());
        assertEquals(View.GONE, w.submitButton.getVisibility());
        TestHost.waitFor(() -> w.historyList.getAdapter() != null && w.historyList.getAdapter().getCount() == 2);
        ListAdapter rows = w.historyList.getAdapter();
        // The assertions expect the rows in the order added: the pending 150 request first, the
        // processed one second.
        TextView pending = rows.getView(0, null, w.historyList).findViewById(R.id.status);
        TextView done = rows.getView(1, null, w.historyList).findViewById(R.id.status);
        assertEquals(Backend.PENDING, pending.getText().toString());
        assertEquals(Color.RED, pending.getCurrentTextColor());
        assertEquals("সফল", done.getText().toString());
        assertNotEquals(Color.RED, done.getCurrentTextColor());
        TextView account = rows.getView(0, null, w.historyList).findViewById(R.id.payment_account);
        // The first row shows the 150 request's payment number, ending in 1.
        assertEquals("পেমেন্ট একাউন্ট নাম্বার : 01710000001", account.getText().toString());

        // Going back to the first tab reverses the visibility.
        w.tabLayout.getTabAt(0).select();
        assertEquals(View.VISIBLE, w.submitButton.getVisibility());
        assertEquals(View.GONE, w.historyList.getVisibility());
    }

    @Test
    public void rankingListsUsersByBalanceWithTheirRank() throws Exception {
        Backend b = TestHost.backend();
        // Balances of 90, 80 and 70 million plus one give a fixed expected order for these three
        // names.
        b.addAccount("Rina Ranked", "01720000011", "1", 70_000_001);
        b.addAccount("Karim Ranked", "01720000012", "1", 90_000_001);
        b.addAccount("Mitu Ranked", "01720000013", "1", 80_000_001);
        UserRanking r = Robolectric.buildActivity(UserRanking.class).setup().get();
        TestHost.waitFor(() -> r.rankingList.getAdapter() != null);
        ListAdapter rows = r.rankingList.getAdapter();
        StringBuilder order = new StringBuilder();
        // Starting at Long.MAX_VALUE lets the first row pass; each later row must not exceed the
        // one before, and its rank text must be its position plus one.
        long last = Long.MAX_VALUE;
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, r.rankingList);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.id)).getText().toString());
            long points = Long.parseLong(((TextView) row.findViewById(R.id.point)).getText().toString());
            assertTrue(points <= last);
            last = points;
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            // Other accounts on the backend may appear in the list; only these three names are
            // collected.
            if (name.matches("(Rina|Karim|Mitu) Ranked")) {
                order.append(name).append(' ');
            }
        }
        assertEquals("Karim Ranked Mitu Ranked Rina Ranked ", order.toString());
        assertEquals(View.GONE, r.titleText.getVisibility());
    }

    @Test
    public void helpAndRulesPagesStartTheirIntents() {
        HelpCenter help = Robolectric.buildActivity(HelpCenter.class).setup().get();
        ShadowActivity shadow = shadowOf(help);
        // The second help entry starts a dial intent with the support number as data.
        click(help, R.id.help_two);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
        click(help, R.id.help_three);
        assertNull(shadow.getNextStartedActivity());   // no mail app on the phone
        // A resolver is registered for this mailto intent so the package manager finds a handler;
        // after that, the same click starts it.
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:support@example.com"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        shadowOf(help.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        click(help, R.id.help_three);
        assertEquals("mailto:support@example.com", shadow.getNextStartedActivity().getDataString());
        // The first help entry closes the page.
        click(help, R.id.help_one);
        assertTrue(help.isFinishing());

        WorkingRulse rules = Robolectric.buildActivity(WorkingRulse.class).setup().get();
        // Each rules button is checked by the data of the intent it starts.
        click(rules, R.id.btnWorkingRulse);
        assertEquals("https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.turbovpn",
                shadowOf(rules).getNextStartedActivity().getDataString());
        click(rules, R.id.btnContact);
        Intent contact = shadowOf(rules).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        // The contact intent is a VIEW of the URL in the contact_url string resource.
        assertEquals(rules.getString(R.string.contact_url), contact.getDataString());
        click(rules, R.id.back);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void pushMessageIsPostedOnTheDefaultChannel() {
        Bundle data = new Bundle();
        // These keys follow the form Firebase uses for a notification message, so RemoteMessage
        // exposes a title and body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "নতুন অফার");
        data.putString("gcm.n.body", "আজ বোনাস পয়েন্ট");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service is created through Robolectric and the message is handed to it directly,
        // with no delivery through Firebase.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = TestHost.context().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification is posted, on a channel that must also exist on the manager.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("default_channel", n.getChannelId());
        assertTrue(nm.getNotificationChannel("default_channel") != null);
        assertEquals("নতুন অফার", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("আজ বোনাস পয়েন্ট", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens MainActivity.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void messagingEventsWithoutProductDataCompare() {
        // Two events with equal extensions and null product data must be equal and hash alike;
        // adding product data must make them differ.
        ClientEvent event = new ClientEvent(MessagingClientEventExtension.getDefaultInstance(), null);
        ClientEvent same = new ClientEvent(MessagingClientEventExtension.getDefaultInstance(), null);
        assertEquals(event, same);
        assertEquals(event.hashCode(), same.hashCode());
        assertNotEquals(event, new ClientEvent(MessagingClientEventExtension.getDefaultInstance(), new ProductData(1)));
    }

    @Test
    public void deniedNotificationPermissionOffersTheAppSettings() throws Exception {
        // a fresh Android 13+ install: notifications are off until the user allows them
        shadowOf(TestHost.context().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = logIn(TestHost.backend(), "01720000003", 0);
        // Home asks for POST_NOTIFICATIONS once signed in.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // Earlier starts are cleared so the check below sees only what the dialog button starts.
        shadowOf(main).clearNextStartedActivities();

        // The denial is delivered once per button; each delivery must show the dialog again.
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_DENIED});
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            TestHost.waitFor(() -> true);
            Intent started = shadowOf(main).getNextStartedActivity();
            // The positive button opens this app's details in system settings; the negative one
            // starts nothing and closes the dialog.
            if (button == AlertDialog.BUTTON_POSITIVE) {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
                assertEquals("package:com.dravovan.ixvolix", started.getDataString());
            } else {
                assertNull(started);
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void everyScreenWarnsWhileTheNetworkIsDown() throws Exception {
        // An account is signed in before the screens are built one by one.
        logIn(TestHost.backend(), "01720000004", 0);
        ConnectivityManager cm = TestHost.context().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored after each screen's warning.
        NetworkInfo up = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network is what each screen's receiver is expected to react to.
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        Class<?>[] screens = {MainActivity.class, DoMathAndEarnPoint.class, QuizBanglaAndEarnPoint.class,
                QuizEnglishAndEarnPoint.class, QuizMathAndEarnPoint.class, ReadArticleAndEarnPoint.class,
                ScrathAndEarnPoint.class, SpinAndEarnPoint.class, UserRanking.class, WatchAndEarnPoint.class,
                WithdrawPoint.class, WriteWordMeaningAndEarnPoint.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            Activity a = c.get();
            // The network is switched off only after setup, so the warning comes from the
            // broadcast and not from creation.
            shadowOf(cm).setActiveNetworkInfo(down);
            a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            TestHost.waitFor(() -> true);
            Dialog warning = ShadowDialog.getLatestDialog();
            String name = screen.getSimpleName();
            assertTrue(name, warning.isShowing());
            // The warning text is compared verbatim, and the OK button must open the network
            // operator settings.
            assertEquals(name, "আপনার নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে মোবাইল ডাটা অথবা ওয়াইফাই কানেকশন অন করুন",
                    ((TextView) warning.findViewById(R.id.tvMessage)).getText().toString());
            ((Button) warning.findViewById(R.id.btnOk)).performClick();
            assertEquals(name, Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

            // Restoring the network and broadcasting again must close the same warning dialog.
            shadowOf(cm).setActiveNetworkInfo(up);
            a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            TestHost.waitFor(() -> true);
            assertFalse(name, warning.isShowing());
            // Each screen is torn down before the next is built, so the latest dialog always
            // belongs to the screen under test.
            c.pause().stop().destroy();
        }
    }
}
