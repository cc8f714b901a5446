/*
 * Drives the app's earn screens under Robolectric against the local HTTP backend, checking reward
 * dialogs, the ad flow, cooldowns and the final claim. Before each test, login() creates a random
 * account with 100 points over HTTP and signs it in, so home shows that balance. Most tests then
 * build a screen with open() and pass its views to earnDay(), which runs a whole day of items
 * through reward(), closeAd() and pass(). Time moves only through the main looper (pass and idle),
 * so every cooldown check follows the looper clock, not real time. tap() refuses views that take
 * no taps, which is how locks are asserted.
 */
package com.dravovan.ixvolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ixvolix.handlers.QuestionData;
import app.ixvolix.handlers.QuizItem;
import app.ixvolix.handlers.QuizMathItem;
import util.Cooldowns;

/**
 * The nine earn screens, each through one full day: items with their reward dialogs and cooldowns,
 * the ad past the limit, and the claim that the backend pays. The app reads the wall clock in
 * util (Cooldowns), so that package sees Robolectric's clock, which the looper advances; the
 * scratch card needs real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "util")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnScreensTest {
    /**
     * Toast texts are compared verbatim in earnDay. They are, in order: the refusal before the
     * task is finished, the refusal at the limit before the ad is clicked, and the refusal while
     * no VPN is reported.
     */
    private static final String FINISH_FIRST = "আগে টাক্স কম্পিলিট করুন";
    private static final String CLICK_AD_FIRST = "আগে এডে ক্লিক করুন";
    private static final String VPN_FIRST = "ভিপিএন কানেক্ট করুন ।";

    /**
     * Unlike Runnable, this lets an item throw checked exceptions, so the scratch and spin helpers
     * can be passed to earnDay and reward.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Random for each test, so accounts never share a number on the backend; earnDay reads the
     * final balance back with it.
     */
    private String mobile;

    /**
     * An account with 100 points, made and read through the backend's HTTP calls (this class runs
     * in a sandbox of its own, so the stand-in may be one another sandbox started), logged in on
     * Login's form, with home open and its balance loaded.
     */
    @Before
    public void login() throws Exception {
        TestHost.backend();
        // The int part runs from 10,000,000 up to at most 99,999,998, because the cast floors a
        // product below 89,999,999. The suffix therefore always has eight digits, giving an
        // eleven-digit number.
        mobile = "019" + (10_000_000 + (int) (Math.random() * 89_999_999));
        // The endpoint name is spelled the way the backend serves it, and the exact reply text is
        // asserted so a refused sign-up fails here rather than later.
        assertEquals("Account created successfully", call("singup.php", "name=Earner&password=1234&mobile=" + mobile));
        // A known starting balance of 100 is what every claim expectation adds bonus and earned
        // points to.
        assertEquals("Balance updated successfully", call("update_balance.php", "balance=100&mobile=" + mobile));
        // VPN is reported as connected from the start; earnDay turns it off only around one claim
        // attempt.
        TestHost.vpn(true);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.phoneField.setText(mobile);
        login.passwordField.setText("1234");
        tap(login.loginButton);
        // Login finishes only after a successful sign-in, having started home.
        TestHost.waitFor(login::isFinishing);
        // Home is built from the intent Login actually started, so any extras it put there reach
        // MainActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits until home has loaded the balance from the backend and shows it with its suffix.
        TestHost.waitFor(() -> "100 কয়েন".equals(home.coinsText.getText().toString()));
    }

    /**
     * setDoOutput(true) makes HttpURLConnection send a POST, so the form string is the body. The
     * reply body is returned as UTF-8 text; a non-2xx status makes getInputStream throw, which
     * fails the test.
     */
    private static String call(String file, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8765/" + file).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void doMath() throws Exception {
        DoMathAndEarnPoint s = open(DoMathAndEarnPoint.class).get();
        tap(s.submitButton);
        // Submitting an empty answer only sets an error on the field.
        assertEquals("আগে উত্তর লিখুন", String.valueOf(s.answerInput.getError()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the login's, closed
        // The screen's own currentAnswer is typed in, so every sum is answered correctly.
        earnDay(s, () -> answer(s.answerInput, s.currentAnswer, s.submitButton),
                s.submitButton, s.progressText, s.claimButton, R.string.do_math_claim_bonus);
    }

    /** The ad after the last sum, when tapped, lets the claim pay at once, at the limit itself. */
    @Test
    public void doMathClaimsAtTheLimitOnceTheLastAdIsTapped() throws Exception {
        DoMathAndEarnPoint s = open(DoMathAndEarnPoint.class).get();
        int earned = 0;
        // Unlike earnDay, no item is run past the limit; the ad after the last sum is clicked
        // instead.
        for (int n = 1; n <= s.totalQuestions; n++) {
            earned += reward(() -> answer(s.answerInput, s.currentAnswer, s.submitButton));
            if (n == s.totalQuestions) {
                // Only the final ad is clicked, before it is closed, which is what lets the claim
                // below pay without the refusal earnDay sees.
                tap(adShown().findViewWithTag(MaxInterstitialAd.CLICK_TAG));
            }
            closeAd();
            // 61 seconds clears each one-minute item cooldown with a second to spare.
            pass(Duration.ofSeconds(61));
        }
        // For example, a bonus of 50 and five items paying 125 in total give 100 + 50 + 125 = 275.
        int expected = 100 + Integer.parseInt(s.getString(R.string.do_math_claim_bonus)) + earned;
        tap(s.claimButton);
        TestHost.waitFor(() -> MainActivity.coins == expected);
    }

    @Test
    public void writeWordMeaning() throws Exception {
        WriteWordMeaningAndEarnPoint s = open(WriteWordMeaningAndEarnPoint.class).get();
        tap(s.submitButton);
        assertEquals("আগে উত্তর লিখুন", String.valueOf(s.answerInput.getError()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the login's, closed
        earnDay(s, () -> answer(s.answerInput, s.answer, s.submitButton),
                s.submitButton, s.progressText, s.claimButton, R.string.word_meaning_claim_bonus);
    }

    @Test
    public void quizBangla() throws Exception {
        QuizBanglaAndEarnPoint s = open(QuizBanglaAndEarnPoint.class).get();
        View[] options = {s.option1, s.option2, s.option3, s.option4};
        // answerIndex is 1-based, so subtracting one picks the matching option view; the same
        // holds for the other two quizzes.
        earnDay(s, () -> tap(options[((QuestionData) s.questions.get(s.currentIndex)).answerIndex - 1]),
                s.option1, s.progressText, s.claimButton, R.string.quiz_bangla_claim_bonus);
    }

    @Test
    public void quizEnglish() throws Exception {
        QuizEnglishAndEarnPoint s = open(QuizEnglishAndEarnPoint.class).get();
        View[] options = {s.optionOne, s.optionTwo, s.optionThree, s.optionFour};
        earnDay(s, () -> tap(options[((QuizItem) s.questions.get(s.questionIndex)).answerIndex - 1]),
                s.optionOne, s.scoreText, s.claimButton, R.string.quiz_english_claim_bonus);
    }

    @Test
    public void quizMath() throws Exception {
        QuizMathAndEarnPoint s = open(QuizMathAndEarnPoint.class).get();
        View[] options = {s.optionA, s.optionB, s.optionC, s.optionD};
        earnDay(s, () -> tap(options[((QuizMathItem) s.questions.get(s.questionIndex)).answerIndex - 1]),
                s.optionA, s.scoreText, s.claimButton, R.string.quiz_math_claim_bonus);
    }

    @Test
    public void readArticle() throws Exception {
        ReadArticleAndEarnPoint s = open(ReadArticleAndEarnPoint.class).get();
        earnDay(s, () -> tap(s.nextButton), s.nextButton, s.progressText, s.claimButton, R.string.read_article_claim_bonus);
    }

    @Test
    public void watch() throws Exception {
        WatchAndEarnPoint s = open(WatchAndEarnPoint.class).get();
        // This screen's claim bonus is read from click_point.
        earnDay(s, () -> tap(s.nextButton), s.nextButton, s.counterText, s.claimButton, R.string.click_point);
    }

    @Test
    public void scratch() throws Exception {
        ScrathAndEarnPoint s = open(ScrathAndEarnPoint.class).get();
        // actionButton is the control expected to lock while the cooldown runs.
        earnDay(s, () -> scratch(s.scratchView), s.actionButton, s.pointsText, s.claimButton, R.string.scratch_claim_bonus);
    }

    @Test
    public void spin() throws Exception {
        SpinAndEarnPoint s = open(SpinAndEarnPoint.class).get();
        earnDay(s, () -> {
            tap(s.spinButton);
            pass(Duration.ofSeconds(5)); // the wheel turns, stops, and its listener builds the dialog
        }, s.spinButton, s.progressText, s.claimButton, R.string.real_spin_point);
    }

    /** A cooldown is kept per screen key, lasts its minutes, and a new one replaces the old. */
    @Test
    public void cooldownRules() {
        // Each check below uses the looper clock, which does not move between calls unless pass()
        // is called.
        Context c = TestHost.context();
        assertFalse(Cooldowns.isLocked(c, "doMathAndEarnPoint"));
        Cooldowns.saveUnlockTime(c, Cooldowns.getUnlockTime("1"), "doMathAndEarnPoint");
        // With no time passed since the save, a one-minute unlock time leaves exactly 60,000 ms.
        assertEquals(60_000, Cooldowns.getRemainingMillis(c, "doMathAndEarnPoint"));
        // A different screen key is unaffected by this screen's cooldown.
        assertFalse(Cooldowns.isLocked(c, "quizBanglaAndEarnPoint"));
        pass(Duration.ofSeconds(59));
        // The lock ends exactly at its time: still locked at 59 s, free at 60 s.
        assertTrue(Cooldowns.isLocked(c, "doMathAndEarnPoint"));
        pass(Duration.ofSeconds(1));
        assertFalse(Cooldowns.isLocked(c, "doMathAndEarnPoint"));
        // Saving one minute after five minutes gives 60,000 ms, so the later save replaces the
        // earlier one instead of keeping the longer of the two.
        Cooldowns.saveUnlockTime(c, Cooldowns.getUnlockTime("5"), "doMathAndEarnPoint");
        Cooldowns.saveUnlockTime(c, Cooldowns.getUnlockTime("1"), "doMathAndEarnPoint");
        assertEquals(60_000, Cooldowns.getRemainingMillis(c, "doMathAndEarnPoint"));
    }

    /** A screen closed during its cooldown opens again locked, counting down, with its progress kept. */
    @Test
    public void cooldownOutlivesTheScreen() throws Exception {
        ActivityController<DoMathAndEarnPoint> first = open(DoMathAndEarnPoint.class);
        DoMathAndEarnPoint s = first.get();
        reward(() -> answer(s.answerInput, s.currentAnswer, s.submitButton));
        closeAd();
        pass(Duration.ofSeconds(30));
        // The activity is fully destroyed, so anything the new instance shows must come from
        // stored state.
        first.pause().stop().destroy();

        DoMathAndEarnPoint again = open(DoMathAndEarnPoint.class).get();
        // Progress from the first instance is kept: one of five items done.
        assertEquals("1/5", again.progressText.getText().toString());
        assertFalse(again.submitButton.isClickable());
        // Either 29 or 30 seconds is accepted for the remaining time, since the shown count can
        // land on either side of a second.
        assertTrue(again.submitButton.getText().toString().matches("অপেক্ষা করুন 00 মিনিট\n(29|30) সেকেন্ড"));
        pass(Duration.ofSeconds(30));
        // At 60 s in total the cooldown ends, and the button is back to its normal label and takes
        // taps.
        assertEquals("ফলাফল", again.submitButton.getText().toString());
        assertTrue(again.submitButton.isClickable());
    }

    /**
     * One day on an earn screen: the claim refuses before the task is done; each item pays 20-30
     * points in its dialog, whose claim shows the ad, counts "n/limit" and locks the item control
     * for a minute; at the limit the claim asks for the ad click; one item more shows the limit
     * dialog and the ad, which the user taps; the claim then refuses without VPN, and with it
     * sends bonus plus points to the backend and locks the screen for the claim cooldown.
     */
    private void earnDay(Activity screen, Step item, View control, TextView progress, View claim, int bonus)
            throws Exception {
        // The limit is parsed from the "n/limit" progress text before any item; for example, "0/5"
        // gives 5.
        int limit = Integer.parseInt(progress.getText().toString().split("/")[1]);
        assertEquals("0/" + limit, progress.getText().toString());
        tap(claim);
        assertEquals(FINISH_FIRST, ShadowToast.getTextOfLatestToast());

        int earned = 0;
        // Each round adds the dialog's points, closes the ad, checks progress, checks that the
        // control is locked, then waits out its one-minute cooldown.
        for (int n = 1; n <= limit; n++) {
            earned += reward(item);
            closeAd();
            assertEquals(n + "/" + limit, progress.getText().toString());
            assertFalse(control.isClickable());
            pass(Duration.ofSeconds(61));
        }
        tap(claim);
        assertEquals(CLICK_AD_FIRST, ShadowToast.getTextOfLatestToast());

        // One item beyond the limit shows the limit dialog instead of a reward.
        item.run();
        Dialog limitDialog = shownDialog();
        // The limit dialog contains no digit, so it offers no points.
        assertFalse(text(limitDialog).matches("(?s).*\\d.*"));
        // Its button brings up the ad, which must be clicked before closing for the claim to pay.
        tap(button(limitDialog));
        View ad = adShown();
        tap(ad.findViewWithTag(MaxInterstitialAd.CLICK_TAG));
        tap(ad.findViewWithTag(MaxInterstitialAd.CLOSE_TAG));

        // The broadcast after each VPN change lets the screen re-read the connection state before
        // the claim is tapped.
        TestHost.vpn(false);
        connectivityChanged();
        tap(claim);
        assertEquals(VPN_FIRST, ShadowToast.getTextOfLatestToast());
        TestHost.vpn(true);
        connectivityChanged();
        int expected = 100 + Integer.parseInt(screen.getString(bonus)) + earned;
        // The Volley thread count is recorded before the claim and compared after it, so the claim
        // must reuse the app's request queue and not start another.
        long dispatchers = TestHost.volleyThreads();
        tap(claim);
        TestHost.waitFor(() -> MainActivity.coins == expected);
        assertEquals("the app's one request queue", dispatchers, TestHost.volleyThreads());
        // The backend holds the same total, so the screen's balance was not computed only on the
        // device.
        assertEquals(String.valueOf(expected), call("load_balance.php", "mobile=" + mobile));
        // A paid claim resets progress and starts the claim cooldown. The control stays locked at
        // 4 minutes and takes taps again one minute later.
        assertEquals("0/" + limit, progress.getText().toString());
        assertFalse(control.isClickable());
        pass(Duration.ofMinutes(4));
        assertFalse(control.isClickable());
        pass(Duration.ofMinutes(1));
        assertTrue(control.isClickable());
    }

    /** Runs an item, reads the points from its reward dialog and taps the dialog's claim. */
    private static int reward(Step item) throws Exception {
        // The item must leave a reward dialog showing, and the first number in its text is the
        // points.
        item.run();
        Dialog dialog = shownDialog();
        Matcher points = Pattern.compile("(\\d+)").matcher(text(dialog));
        assertTrue(text(dialog), points.find());
        int won = Integer.parseInt(points.group(1));
        // Every reward falls between 20 and 30 points inclusive.
        assertTrue(won >= 20 && won <= 30);
        tap(button(dialog));
        // Tapping the dialog's only button must close it; the ad that follows is left for the
        // caller to close.
        assertFalse(dialog.isShowing());
        return won;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup() takes the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // The connectivity broadcast lets the screen's network receiver run once, with the VPN
        // state in force, before the test acts.
        connectivityChanged();
        return controller;
    }

    private static void connectivityChanged() {
        TestHost.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static void answer(EditText input, String text, View submit) {
        input.setText(text);
        tap(submit);
    }

    /** Scratches the card row by row with a finger, then waits for the reveal check's dialog. */
    private static void scratch(View card) throws Exception {
        // The latest dialog is remembered so the wait below can notice the one the reveal check
        // opens.
        Dialog before = ShadowDialog.getLatestDialog();
        int[] at = new int[2];
        // Events are sent to the root view, so the card's window coordinates are the origin of
        // every point.
        card.getLocationInWindow(at);
        View window = card.getRootView();
        touch(window, MotionEvent.ACTION_DOWN, at[0], at[1]);
        // Rows are 16 px apart and points 40 px apart. Even rows run left to right and odd rows
        // run back, so row y=16 (16/16=1) moves from the right edge to the left.
        for (int y = 0; y <= card.getHeight(); y += 16) {
            for (int x = 0; x <= card.getWidth(); x += 40) {
                touch(window, MotionEvent.ACTION_MOVE, at[0] + ((y / 16) % 2 == 0 ? x : card.getWidth() - x), at[1] + y);
            }
        }
        // The finger lifts at the card's bottom-left corner, ending the single gesture that began
        // at its top-left.
        touch(window, MotionEvent.ACTION_UP, at[0], at[1] + card.getHeight());
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != before);
    }

    private static void touch(View window, int action, float x, float y) {
        // Down and event time are both the current uptime, which follows the looper clock here.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        window.dispatchTouchEvent(event);
        // The event is returned to the pool once the view tree has handled it.
        event.recycle();
    }

    /** Taps a view as a finger can: only while it takes taps. */
    private static void tap(View view) {
        assertNotNull(view);
        // A locked control fails here instead of being clicked silently.
        assertTrue("takes taps", view.isClickable());
        view.performClick();
        // Posted work from the click, such as dialogs and toasts, runs before the caller checks
        // anything.
        idle();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // A dialog that holds the ad's click tag is an ad, not a reward or limit dialog.
        assertNull(dialog.getWindow().getDecorView().findViewWithTag(MaxInterstitialAd.CLICK_TAG));
        // The whole dialog must be visible on screen, so none of its text or buttons is cut off.
        TestHost.assertShowsWhole(dialog.getWindow().getDecorView());
        return dialog;
    }

    /** The placeholder ad the stand-in shows. */
    private static View adShown() {
        // An ad is recognized only by its click tag inside the latest dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View ad = dialog.getWindow().getDecorView();
        assertNotNull(ad.findViewWithTag(MaxInterstitialAd.CLICK_TAG));
        return ad;
    }

    private static void closeAd() {
        tap(adShown().findViewWithTag(MaxInterstitialAd.CLOSE_TAG));
    }

    private static String text(Dialog dialog) {
        // Non-button TextView texts are joined in tree order with no separator; button labels are
        // left out.
        StringBuilder out = new StringBuilder();
        walk(dialog.getWindow().getDecorView(), out, null);
        return out.toString();
    }

    private static Button button(Dialog dialog) {
        // The first Button in depth-first order is returned, or null if the dialog has none.
        Button[] found = new Button[1];
        walk(dialog.getWindow().getDecorView(), null, found);
        return found[0];
    }

    private static void walk(View view, StringBuilder texts, Button[] button) {
        // Button is checked first because it is itself a TextView; otherwise button labels would
        // enter the text and no button would ever be found.
        if (view instanceof Button) {
            if (button != null && button[0] == null) {
                button[0] = (Button) view;
            }
        } else if (view instanceof TextView && texts != null) {
            texts.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), texts, button);
            }
        }
    }

    private static void pass(Duration time) {
        // Advances the looper clock by the given time and runs every task that falls due. The util
        // package reads this clock through the instrumented config.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void idle() {
        // Runs tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
