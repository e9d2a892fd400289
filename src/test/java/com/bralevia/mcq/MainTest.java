/*
 * Robolectric tests for MainActivity: home greeting, drawer navigation, back handling, static
 * pages, offline screens, logout and opening a score from an intent. Each test signs in, starts
 * MainActivity and drains the main looper. open finds the drawer row by matching a title string
 * against nav_drawer_items and clicks it, and shown reads the fragment in frame_container. Network
 * state is set on the shadow ConnectivityManager and the hour through SystemClock, both before the
 * action that reads them.
 */
package com.bralevia.mcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Question;
import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;
import com.bralevia.mcq.signin.SignInActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Calendar;

/** Home, the static pages, no internet and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(context);
    }

    @Test
    public void homeGreetsOpensDrawerScreensAndAsksBeforeLeaving() {
        // At 9:30 the greeting is welcome_title with the morning label.
        setHour(9);
        MainActivity a = start(new Intent());
        assertTrue(shown(a) instanceof WelcomeFragment);
        assertEquals(context.getString(R.string.welcome_title, context.getString(R.string.morning_prefix)),
                text(a, R.id.txtWelcomeTitle));

        assertTrue(open(a, R.string.menu_results) instanceof ResultFragment);
        assertTrue(open(a, R.string.menu_prepare) instanceof PrepareTestSubject);
        assertTrue(open(a, R.string.menu_feedback) instanceof FeedbackFragment);
        assertTrue(open(a, R.string.menu_home) instanceof WelcomeFragment);
        assertTrue(open(a, R.string.menu_changepassword) instanceof ChangePasswordFragment);

        // From a drawer screen, back returns home. From home, back asks first, and only the
        // positive button finishes the activity.
        a.onBackPressed();
        idle();
        assertTrue(shown(a) instanceof WelcomeFragment);
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.main_exit_msg), text(ask, android.R.id.message));
        assertFalse(a.isFinishing());
        ask.findViewById(android.R.id.button1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void staticPagesShowTheirTextAndVersion() {
        MainActivity a = start(new Intent());
        assertTrue(open(a, R.string.menu_aboutapp) instanceof AboutAppFragment);
        assertEquals(context.getString(R.string.general_aboutCompany), text(a, R.id.aboutAppTV));
        assertEquals(context.getString(R.string.general_version, "1.0"), text(a, R.id.versionTV));

        assertTrue(open(a, R.string.menu_aboutus) instanceof AboutUsFragment);
        assertEquals(context.getString(R.string.aboutus), text(a, R.id.aboutUsTV));
        assertEquals(context.getString(R.string.general_acceptTerms), text(a, R.id.acceptTermsTV));

        assertTrue(open(a, R.string.menu_declaration) instanceof DeclarationFragment);
        assertEquals(context.getString(R.string.menu_declaration), text(a, R.id.declarationTV1));
        assertEquals(context.getString(R.string.declaretion_info), text(a, R.id.declarationTV));
    }

    @Test
    public void offlineScreensShowNoInternetBackGoesHomeAndRetryOpensTakeTest() {
        MainActivity a = start(new Intent());
        // Going offline after start makes both take-test and feedback open NoInternetFragment.
        // Back from it still returns home.
        setOnline(false);
        assertTrue(open(a, R.string.menu_taketest) instanceof NoInternetFragment);
        a.onBackPressed();
        idle();
        assertTrue(shown(a) instanceof WelcomeFragment);
        assertTrue(open(a, R.string.menu_feedback) instanceof NoInternetFragment);

        setOnline(true);
        a.findViewById(R.id.btnRetry).performClick();
        idle();
        assertTrue(shown(a) instanceof SubjectFragment);
    }

    @Test
    public void logoutAsksThenClearsLoginAndStoredDataAndOpensSignIn() throws Exception {
        // A question, its saved answer and a user test are planted so the test can check that
        // logout clears all three.
        DatabaseHelper db = new DatabaseHelper(context);
        Question q = new Question(new JSONObject("{\"q_id\":\"1\",\"q_text\":\"Q\",\"option\":[]}"));
        db.insertQuestion(q);
        q.setSecondaryText("2");
        db.saveAnswer(q);
        db.insertUserTest(userTest("7"));
        MainActivity a = start(new Intent());

        open(a, R.string.menu_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.main_logout_msg), text(ask, android.R.id.message));
        assertTrue(new LogInMCQ(context).isLoggedIn());
        // The login stays until the confirmation is accepted. Afterwards a logged-out alert must
        // be dismissed before SignInActivity starts and MainActivity finishes.
        ask.findViewById(android.R.id.button1).performClick();

        assertFalse(new LogInMCQ(context).isLoggedIn());
        assertEquals(0, db.getQuestionCount());
        assertEquals(0, db.getSavedAnswer("1"));
        assertTrue(db.getUserTests().isEmpty());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.logged_out_msg), text(alert, android.R.id.message));
        alert.findViewById(android.R.id.button1).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void submittedTestOpensItsScoreAboveHome() {
        new DatabaseHelper(context).insertUserTest(userTest("7"));
        new DatabaseHelper(context).insertUserTest(userTest("8"));
        // Test 8 has to show rather than 7, which proves the testID extra picks the stored test.
        // Its score 8 of 10 attempted reads "8 / 10".
        MainActivity a = start(new Intent().putExtra("page", Utility.ScreenType.SCORE).putExtra("testID", "8"));
        assertTrue(shown(a) instanceof ScoreFragment);
        assertEquals("8 / 10", text(a, R.id.txtScore));
        // Back from the score goes home instead of closing the activity.
        a.onBackPressed();
        idle();
        assertTrue(shown(a) instanceof WelcomeFragment);
    }

    @Test
    public void greetingFollowsTheHourAndTheFirstLaunchOfTheDay() {
        // With both last-launch dates stored, the greeting takes the welcome_title_skip form.
        Utility.setLastDate1(context, "2020-01-01");
        Utility.setLastDate2(context, "2020-01-02");
        MainActivity a = start(new Intent());
        // Hours pair with labels by index to test each boundary: 5 is night, 6 to 11 morning, 12
        // to 16 the rest label, 17 to 20 evening and 21 night.
        int[] hours = {5, 6, 11, 12, 16, 17, 20, 21};
        int[] labels = {R.string.night_prefix, R.string.morning_prefix, R.string.morning_prefix,
                R.string.rest_prefix, R.string.rest_prefix, R.string.evening_prefix,
                R.string.evening_prefix, R.string.night_prefix};
        for (int i = 0; i < hours.length; i++) {
            setHour(hours[i]);
            // Leaving home and returning rebuilds the welcome screen, so it reads the newly set
            // hour.
            open(a, R.string.menu_aboutus);
            a.onBackPressed();
            idle();
            assertEquals(context.getString(R.string.welcome_title_skip, context.getString(labels[i])),
                    text(a, R.id.txtWelcomeTitle));
        }
    }

    @Test
    public void welcomeButtonsNeedTheNetwork() {
        MainActivity a = start(new Intent());
        setOnline(false);
        for (int button : new int[] {R.id.btnStartExam, R.id.btnViewexam}) {
            // Clearing the shadow's dialog record makes each button's own alert the latest dialog.
            ShadowDialog.reset();
            a.findViewById(button).performClick();
            idle();
            assertTrue(shown(a) instanceof WelcomeFragment);
            assertEquals(context.getString(R.string.network_alert_msg),
                    text(ShadowDialog.getLatestDialog(), android.R.id.message));
        }
        setOnline(true);
        a.findViewById(R.id.btnStartExam).performClick();
        idle();
        assertTrue(shown(a) instanceof SubjectFragment);
        // Back returns home, so the second button is on screen again.
        a.onBackPressed();
        idle();
        a.findViewById(R.id.btnViewexam).performClick();
        idle();
        assertTrue(shown(a) instanceof ResultFragment);
    }

    private MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private Fragment open(MainActivity a, int title) {
        // A title missing from the array gives row -1. The click passes a null view, so the drawer
        // handler has to work from the position alone.
        int row = Arrays.asList(a.getResources().getStringArray(R.array.nav_drawer_items))
                .indexOf(a.getString(title));
        ((ListView) a.findViewById(R.id.list_slidermenu)).performItemClick(null, row, row);
        idle();
        return shown(a);
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object root, int id) {
        TextView view = (TextView) (root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : ((MainActivity) root).findViewById(id));
        return view.getText().toString();
    }

    /** Sets the clock the app reads to that hour of a fixed day. */
    private static void setHour(int hour) {
        Calendar day = Calendar.getInstance();
        // The day is fixed and the minute is 30, so only the hour changes between calls.
        day.set(2030, Calendar.JANUARY, 10, hour, 30, 0);
        SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo means online, and a null active network means offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    private static UserTest userTest(String id) {
        UserTest test = new UserTest();
        test.setTestId(id);
        // Score and correct count both equal the id, with 10 attempted and 2 incorrect, so test
        // "8" shows "8 / 10".
        test.setScore(id);
        test.setTotalAttempted("10");
        test.setTotalCorrect(id);
        test.setTotalIncorrect("2");
        return test;
    }
}
