/*
 * Covers the score screen with its answers and sharing, the results list and the bar graph of
 * MainActivity. submit creates real tests by fetching questions through RestApi.testPrepareUri and
 * posting an answer sheet through userAnswerUri. openScore stores such a test and starts
 * MainActivity on its score page, while results and messages open the other screens. main is set
 * per test by openScore, results, messages or directly; setUp only signs in. popup finds the share
 * popup through WindowManagerGlobal's list of window views, and chart flattens the graph's data to
 * a string for comparison.
 */
package com.bralevia.mcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.internal.NativeProtocol;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LoadingDialog;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.MessageDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;
import com.github.mikephil.charting.a.a;
import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.charts.BarChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Score with answers and sharing, results list, graph. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /**
     * The Robolectric application of the current test, used for resources, shadows and the
     * database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn(app);
    }

    @Test
    public void scoreShowsTheTestItsAnswersMarkedAndShares() throws Exception {
        // Three right and one wrong in category "1" gives four questions, shown as "3 / 4" with
        // three correct and one incorrect.
        UserTest test = submit(3, 1, "1");
        openScore(test);
        assertEquals("3 / 4", text(R.id.txtScore));
        assertEquals(main.getString(R.string.questions, "4"), text(R.id.txtQuestion));
        assertEquals(main.getString(R.string.correct, "3"), text(R.id.txtCorrect_new));
        assertEquals(main.getString(R.string.incorrect, "1"), text(R.id.txtIncorrect));

        // Reads the popup's menu titles in order; the tests below click positions 0, 1, 3 and 5 by
        // this order.
        ListView popup = popup();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            items.add(((MenuItemImpl) popup.getAdapter().getItem(i)).getTitle().toString());
        }
        assertEquals("[Facebook, WhatsApp, Google+, Twitter, Email, SMS]", items.toString());
        // Position 5 is SMS: the started intent has the SMS type, and its body contains Score_info
        // filled with "3 / 4".
        popup.performItemClick(null, 5, 5);
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains(main.getString(R.string.Score_info, "3 / 4")));
        // The Facebook SDK needs the INTERNET grant; the host has no Google advertising-id service.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        popup().performItemClick(null, 0, 0);
        // Answers the share activity with RESULT_OK and a protocol result built from the sent
        // intent, so MainActivity treats the share as done and shows share_success.
        ShadowActivity.IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        main.onActivityResult(facebook.requestCode, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(facebook.intent, new Bundle(), null));
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btnAnswer).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.recycler_viewAnswer) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_viewAnswer)).getAdapter() != null);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_viewAnswer);
        RecyclerView.Adapter answers = list.getAdapter();
        assertEquals(4, answers.getItemCount());
        for (int i = 0; i < 4; i++) {
            // Creates and binds each holder by hand, so all four rows are checked, not just the
            // ones laid out.
            RecyclerView.ViewHolder row = answers.createViewHolder(list, 0);
            answers.bindViewHolder(row, i);
            TextView mine = (TextView) row.itemView.findViewById(R.id.textViewUserAnswer);
            // submit answered questions 0 to 2 correctly, so those rows get the green mark and row
            // 3 the red one; drawable 2 is the right-hand one.
            assertEquals(i < 3 ? R.drawable.unit_edit_green : R.drawable.unit_edit_red,
                    shadowOf(mine.getCompoundDrawables()[2]).getCreatedFromResId());
        }

        // A fresh score screen against the empty service shows server_error when its answers are
        // requested.
        TestSupport.startEmptyService();
        try {
            openScore(test);
            main.findViewById(R.id.btnAnswer).performClick();
            assertEquals(main.getString(R.string.server_error), message());
        } finally {
            TestSupport.startQuizService();
        }
    }

    @Test
    public void resultsListTheTestsStoresThemAndOpenTheScoreAndGraph() throws Exception {
        // One right and one wrong in category "2" shows as "1 / 2"; the row title is that
        // category's name.
        UserTest test = submit(1, 1, "2");
        ListView list = results(1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Arithmetic", ((TextView) row.findViewById(R.id.resultCount)).getText().toString());
        assertEquals("1 / 2", ((TextView) row.findViewById(R.id.resultScore)).getText().toString());
        // The row date is the test's end time, parsed from the service format and shown relative
        // to now.
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(test.getEndDate()).getTime();
        assertEquals(DateUtils.getRelativeTimeSpanString(app, end, false).toString(),
                ((TextView) row.findViewById(R.id.resultDate)).getText().toString());
        // submit does not write to the database, so this stored score came from loading the
        // results screen.
        assertEquals("1", new DatabaseHelper(app).getUserTest(test.getTestId()).getScore());

        list.performItemClick(row, 0, 0);
        TestSupport.waitUntil(() -> current() instanceof ScoreFragment && current().getView() != null);
        assertEquals("1 / 2", text(R.id.txtScore));
        // Back returns from the score to the results screen, whose graph menu item then opens
        // GraphFragment.
        main.onBackPressed();
        TestSupport.waitUntil(() -> current() instanceof ResultFragment);
        current().onOptionsItemSelected(new RoboMenuItem(R.id.menu_result_graph));
        TestSupport.waitUntil(() -> current() instanceof GraphFragment);
    }

    @Test
    public void graphDrawsTheServiceTestsAndTheStoredOnesOffline() throws Exception {
        submit(3, 1, "1");
        submit(1, 1, "2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openGraph();
        TestSupport.waitUntil(() -> main.findViewById(R.id.chart1) != null
                && ((BarChart) main.findViewById(R.id.chart1)).getData() != null);
        // Each data set is a label followed by one value per test in submit order: 4 and 2
        // attempted, 3 and 1 scored.
        assertEquals("[Attempted 4.0 2.0, Score 3.0 1.0]", chart());
        assertTrue(TestSupport.requests().stream().anyMatch(r -> r.contains("gethistory.php")));

        // With no network the graph has to be drawn from the tests the first load stored, yet it
        // must match.
        offline();
        main.onBackPressed();
        main.openGraph();
        TestSupport.waitUntil(() -> current() instanceof GraphFragment && current().getView() != null);
        assertEquals("[Attempted 4.0 2.0, Score 3.0 1.0]", chart());
        // The help item shows the graph_tap toast.
        current().onOptionsItemSelected(new RoboMenuItem(R.id.action_ques));
        assertEquals(main.getString(R.string.graph_tap), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeAndIconBandsAt49And50And75Percent() throws Exception {
        // Each test has 100 questions, so right equals the percentage: 49 gets the red pair, 50
        // the yellow and 75 the green.
        int[] rights = {49, 50, 75};
        int[][] drawables = {{R.drawable.wrong, R.drawable.ic_score_red},
                {R.drawable.half, R.drawable.ic_score_yellow}, {R.drawable.right, R.drawable.ic_score_green}};
        for (int right : rights) {
            submit(right, 100 - right, "1,2,3,4");
        }
        for (int i = 0; i < 3; i++) {
            // Reopens the results screen on each pass, since clicking a row moves to the score
            // screen.
            ListView list = results(3);
            View row = list.getAdapter().getView(i, null, list);
            TextView score = (TextView) row.findViewById(R.id.resultScore);
            assertEquals(drawables[i][0], shadowOf(score.getCompoundDrawables()[2]).getCreatedFromResId());
            list.performItemClick(row, i, i);
            TestSupport.waitUntil(() -> current() instanceof ScoreFragment && current().getView() != null);
            ImageView badge = (ImageView) main.findViewById(R.id.imgScore);
            assertEquals(drawables[i][1], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void sharingChecksTheAppTheNetworkAndTheSmsApp() throws Exception {
        UserTest test = submit(1, 0, "1");
        openScore(test);
        // Position 3 points at an app that is not installed, giving app_not_installed.
        popup().performItemClick(null, 3, 3);
        assertEquals(main.getString(R.string.app_not_installed), message());
        // With the package installed but no network, position 1 gets past the app check and
        // reports no_internet.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        offline();
        popup().performItemClick(null, 1, 1);
        assertEquals(main.getString(R.string.no_internet), message());
        // Robolectric then resolves only activities that are registered, so the SMS intent finds
        // no handler and no_sms is shown.
        shadowOf(app).checkActivities(true);
        popup().performItemClick(null, 5, 5);
        assertEquals(main.getString(R.string.no_sms), message());
    }

    @Test
    public void newUserSeesNoMessageAndErrorCodesShowTheirsOnResultsAndGraph() throws Exception {
        // A new user gets no message on either screen, so both halves are empty.
        assertEquals(" | ", messages());
        new LogInMCQ(app).setUserId(999999);
        assertEquals(app.getString(R.string.empty) + " | " + app.getString(R.string.no_user_msg), messages());
        RestApi.baseUrl = "http://127.0.0.1:1/ws/";
        try {
            // Each failure is shown as a pair: the results screen's text, then the graph's.
            assertEquals(app.getString(R.string.network_error_without_cancelled) + " | "
                    + app.getString(R.string.server_connection_msg), messages());
            TestSupport.startEmptyService();
            assertEquals(app.getString(R.string.server_error) + " | " + app.getString(R.string.internal_error_msg), messages());
        } finally {
            TestSupport.startQuizService();
        }
    }

    /** Submits an answer sheet (right correct, wrong incorrect) to the stand-in; returns its test. */
    private UserTest submit(int right, int wrong, String categories) throws Exception {
        // uid comes from the stored login, which setUp's sign-in filled.
        String uid = "" + new LogInMCQ(app).getUserId();
        JSONArray questions = data(RestApi.testPrepareUri("1", categories, "" + (right + wrong)).toString());
        JSONArray sheet = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            int correct = q.getInt("correct_ans");
            // The wrong answer is the first option, or the second if the first is the correct one.
            int other = q.getJSONArray("option").getJSONObject(0).getInt("opt_id");
            if (other == correct) {
                other = q.getJSONArray("option").getJSONObject(1).getInt("opt_id");
            }
            // Questions before index right get the correct option and the rest the wrong one; for
            // example submit(3, 1, …) answers 0 to 2 correctly and 3 wrongly.
            sheet.put(new JSONObject().put("q_id", q.get("q_id")).put("answer", i < right ? correct : other));
        }
        return new UserTest(data(RestApi.userAnswerUri("1", categories, uid, sheet.toString(), "1").toString())
                .getJSONObject(0));
    }

    private static JSONArray data(String url) throws Exception {
        // Throws JSONException if the response lacks a "data" array.
        return new JSONObject(Utility.getResponse(url)).getJSONArray("data");
    }

    /** Stores the test as SubmitAnswerTask does and opens MainActivity on its score (page 4). */
    private void openScore(UserTest test) {
        new DatabaseHelper(app).insertUserTest(test);
        // The page and testID extras make MainActivity open directly on this test's score.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("page", Utility.ScreenType.SCORE).putExtra("testID", test.getTestId())).setup().get();
    }

    /** Opens the results screen and waits for its rows. */
    private ListView results(int count) {
        // Reuses an activity opened earlier, so openScore's or an earlier results screen stays in
        // use.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.openResult();
        TestSupport.waitUntil(() -> current() instanceof ResultFragment && current().getView() != null
                && ((ListView) main.findViewById(R.id.result_list)).getAdapter() != null);
        ListView list = (ListView) main.findViewById(R.id.result_list);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    /** The messages the results screen and then the graph show once loaded ("" where none). */
    private String messages() {
        // A fresh activity on each call, so a changed user id or base URL applies to both loads.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openResult();
        String result = messageWhenLoaded(R.id.result_message_text);
        main.openGraph();
        return result + " | " + messageWhenLoaded(R.id.emptyGraph);
    }

    private String messageWhenLoaded(int id) {
        // Waits until the loading dialog has been shown and hidden; reading the message earlier
        // could miss it.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        return main.findViewById(id).getVisibility() == View.VISIBLE ? text(id) : "";
    }

    /** Presses the share button; returns the list of the popup it opens. */
    private ListView popup() {
        main.findViewById(R.id.btnShareMain).performClick();
        // The popup is a separate window outside the activity's views; the last entry in mViews is
        // the most recently added window.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return listIn(views.get(views.size() - 1));
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** What the chart was given: each data set's label and values. */
    private String chart() {
        // Turns each data set into its label followed by its values, e.g. "Attempted 4.0 2.0".
        a data = ((BarChart) main.findViewById(R.id.chart1)).getData();
        List<String> sets = new ArrayList<String>();
        for (com.github.mikephil.charting.a.b set : data.getDataSets()) {
            String s = set.getLabel();
            for (l e : set.getEntries()) {
                s += " " + e.getVal();
            }
            sets.add(s);
        }
        return sets.toString();
    }

    private void offline() {
        // A null active network is what makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static PackageInfo packageInfo(String name) {
        // Only the package name is set, which is enough for the package manager to report the app
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    /** Waits for the message dialog, returns its text and presses OK. */
    private static String message() {
        // Same as PrepareTest.message: waits, reads the text, then presses the positive button so
        // the next dialog can be detected.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return text;
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String text(int id) {
        // Looks the view up in the current activity; throws ClassCastException if it is not a
        // TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
