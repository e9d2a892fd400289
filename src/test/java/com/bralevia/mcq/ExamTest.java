/*
 * Robolectric tests for taking a test. They choose subjects and a question count in
 * SubjectFragment, confirm the start, store the fetched questions, answer in QuestionActivity,
 * submit and reach the score page. Each test signs in first through TestSupport. The helpers build
 * on one another: openSubjects opens the take-test screen, loadedSubjects waits for the list and
 * tap checks rows. chooseAndStart picks the first two rows and confirms, returning the intent that
 * startTest launches with ten questions. Waits go through waitUntil because service calls finish
 * in the background, and error cases restore the quiz service in finally blocks.
 */
package com.bralevia.mcq;

import static com.bralevia.mcq.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Question;
import com.bralevia.common.RestApi;
import com.bralevia.common.Subject;
import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Take a test from SubjectFragment in MainActivity, answer it and submit it. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private Context app;
    private LogInMCQ user;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        user = TestSupport.signIn(app);
    }

    /**
     * Returns an empty string until a dialog exists, so waitUntil can poll before one is shown; a
     * dialog without a message view would throw here.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void waitForDialog(int textId) {
        waitUntil(() -> dialogText().equals(app.getString(textId)));
    }

    private static void clickDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static SubjectFragment openSubjects() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openTakeExam();
        // The fragment is replaced asynchronously, so the frame container is polled until it holds
        // a SubjectFragment.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SubjectFragment);
        return (SubjectFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static SubjectFragment loadedSubjects() {
        SubjectFragment fragment = openSubjects();
        // A non-null adapter is taken as the sign that the subjects have arrived from the service.
        waitUntil(() -> fragment.subjectList.getAdapter() != null);
        return fragment;
    }

    private static void tap(SubjectFragment fragment, int row) {
        ListView list = fragment.subjectList;
        // Builds a fresh row view and passes the row number as both position and id, so the
        // fragment's item click handler sees a normal tap.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static int questionRequests() {
        // Counts the recorded question.php requests, so a test can tell whether a Next press
        // reached the service.
        return (int) TestSupport.requests().stream().filter(r -> r.contains("/question.php")).count();
    }

    /** Up to the started QuestionActivity: subjects 1 and 2, the given count, confirmed. */
    private Intent chooseAndStart(int countId) {
        SubjectFragment fragment = loadedSubjects();
        tap(fragment, 0);
        tap(fragment, 1);
        fragment.getView().findViewById(countId).performClick();
        fragment.getView().findViewById(R.id.btnNext).performClick();
        waitForDialog(R.string.start_new_test);
        clickDialog(android.R.id.button1);
        // Robolectric records the started intent instead of launching the activity, so callers
        // build QuestionActivity from the returned intent.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    private QuestionActivity startTest() {
        return Robolectric.buildActivity(QuestionActivity.class, chooseAndStart(R.id.quiz_10)).setup().get();
    }

    private static void click(QuestionActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String counter(QuestionActivity activity) {
        return ((TextView) activity.findViewById(R.id.question_counter_text)).getText().toString();
    }

    @Test
    public void chosenSubjectsAndCountStoreQuestionsAndOpenTheTest() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        // A stored question with a saved answer is planted first, to show that starting a new test
        // clears both.
        Question stale = new Question(new JSONObject("{\"q_id\":\"99999\",\"q_text\":\"Q\",\"option\":[]}"));
        db.insertQuestion(stale);
        stale.setSecondaryText("2");
        db.saveAnswer(stale);
        Intent intent = chooseAndStart(R.id.quiz_25);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        // The checked subject ids are sent comma-joined, in row order.
        assertEquals("1,2", intent.getStringExtra("categoryId"));
        assertEquals(25, db.getQuestionCount());
        assertEquals(0, db.getSavedAnswer("99999"));
        // The last recorded request must be the question fetch, and it must carry cnt=25 to match
        // the 25 stored questions.
        String request = TestSupport.requests().get(TestSupport.requests().size() - 1);
        assertTrue(request, request.contains("/question.php") && request.contains("cnt=25"));
    }

    @Test
    public void answerAllAndSubmitOpensTheScore() {
        QuestionActivity activity = startTest();
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.question_option_group);
        // Answers question one with option two, goes forward and back, and expects the stored
        // choice to be checked again.
        click(activity, R.id.question_option_two);
        click(activity, R.id.question_next_button);
        assertEquals("2 / 10", counter(activity));
        click(activity, R.id.question_previous_button);
        assertEquals(R.id.question_option_two, group.getCheckedRadioButtonId());
        // Ten passes: the first overwrites question one with option one, and the tenth Next, on
        // question ten, raises the submit confirmation instead of moving on.
        for (int i = 0; i < 10; i++) {
            click(activity, R.id.question_option_one);
            click(activity, R.id.question_next_button);
        }
        // The saved answer is an integer option id, so it is compared with the parsed id of the
        // first option.
        Question first = new DatabaseHelper(app).getQuestions().get(0);
        assertEquals(Integer.parseInt(first.getOptions().get(0).getId()),
                new DatabaseHelper(app).getSavedAnswer(first.getId()));
        // Submitting takes two positive clicks, on confirm_submit and then submit_confirm, before
        // MainActivity is started.
        waitForDialog(R.string.confirm_submit);
        clickDialog(android.R.id.button1);
        waitForDialog(R.string.submit_confirm);
        clickDialog(android.R.id.button1);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The page extra must be 4, and the testID extra must name a stored UserTest that records
        // all ten questions as attempted.
        assertEquals(4, main.getIntExtra("page", 0));
        UserTest test = new DatabaseHelper(app).getUserTest(main.getStringExtra("testID"));
        assertEquals("10", test.getTotalAttempted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneToFourSubjectsMayBeChosen() {
        SubjectFragment fragment = loadedSubjects();
        // The count is taken before any Next press, so the checks below prove the refused choices
        // sent nothing and the valid four sent one request.
        int requests = questionRequests();
        fragment.getView().findViewById(R.id.btnNext).performClick();
        assertEquals(app.getString(R.string.selectone), dialogText());

        for (int row = 0; row < 4; row++) {
            tap(fragment, row);
        }
        // A fifth checked subject is added straight to the fragment's list to go past the limit.
        Subject fifth = new Subject();
        fifth.setId("5");
        fifth.setChecked(true);
        fragment.subjects.add(fifth);
        fragment.getView().findViewById(R.id.btnNext).performClick();
        // Five checked subjects are refused with the selected message formatted with 4, and no
        // question request is sent.
        assertEquals(app.getString(R.string.selected, 4), dialogText());
        assertEquals(requests, questionRequests());

        // With the extra removed, exactly four remain; that passes and sends one request.
        fragment.subjects.remove(fifth);
        fragment.getView().findViewById(R.id.btnNext).performClick();
        waitForDialog(R.string.start_new_test);
        assertEquals(requests + 1, questionRequests());
    }

    @Test
    public void nextNeedsAChoiceUnansweredIsSentAsZeroAndBackAsks() throws Exception {
        QuestionActivity activity = startTest();
        // Next with nothing chosen only shows a toast and stays on question one.
        click(activity, R.id.question_next_button);
        assertEquals(app.getString(R.string.answer_not_selected), ShadowToast.getTextOfLatestToast().toString());
        assertEquals("1 / 10", counter(activity));

        click(activity, R.id.question_option_three);
        click(activity, R.id.question_next_button);
        // Going back and then forward leaves question two with no choice. getAnswers then reports
        // question one's third option id and "0" for the unanswered second question.
        click(activity, R.id.question_previous_button);
        click(activity, R.id.question_next_button);
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.question_option_group)).getCheckedRadioButtonId());

        JSONArray answers = new JSONArray(activity.getAnswers());
        assertEquals(new DatabaseHelper(app).getQuestions().get(0).getOptions().get(2).getId(),
                answers.getJSONObject(0).getString("answer"));
        assertEquals("0", answers.getJSONObject(1).getString("answer"));

        // Back asks for confirmation, and the negative button leaves the test by starting
        // MainActivity.
        activity.onBackPressed();
        waitForDialog(R.string.confirm_exit);
        clickDialog(android.R.id.button2);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontSizeStaysAboveTenAndAtMostForty() {
        QuestionActivity activity = startTest();
        // The question text starts at 16. From a stored 14, the first smaller click gives 12 and
        // the second is refused with a toast. From 38, the first larger click gives 40 and the
        // second is refused, and the text is redrawn at 40.
        assertEquals(16f, ((TextView) activity.findViewById(R.id.question_text)).getTextSize(), 0.5f);
        Utility.saveTextSize(app, 14f);
        shadowOf(activity).clickMenuItem(R.id.action_smaller_font);
        shadowOf(activity).clickMenuItem(R.id.action_smaller_font);
        assertEquals(12f, Utility.getTextSize(app), 0f);
        assertEquals("Already Smaller", ShadowToast.getTextOfLatestToast());

        Utility.saveTextSize(app, 38f);
        shadowOf(activity).clickMenuItem(R.id.action_larger_font);
        shadowOf(activity).clickMenuItem(R.id.action_larger_font);
        assertEquals(40f, Utility.getTextSize(app), 0f);
        assertEquals("Already Larger", ShadowToast.getTextOfLatestToast());
        assertEquals(40f, ((TextView) activity.findViewById(R.id.question_text)).getTextSize(), 0.5f);
    }

    @Test
    public void serviceErrorsShowTheirMessages() throws Exception {
        SubjectFragment fragment = loadedSubjects();
        // A checked id with no questions behind it gives the categories_are_empty dialog.
        Subject none = new Subject();
        none.setId("99");
        none.setChecked(true);
        fragment.subjects.add(none);
        fragment.getView().findViewById(R.id.btnNext).performClick();
        waitForDialog(R.string.categories_are_empty);

        // A second test is opened and stopped on question ten, so its submit can be tried while
        // the service is broken.
        QuestionActivity activity = startTest();
        for (int i = 0; i < 9; i++) {
            click(activity, R.id.question_option_one);
            click(activity, R.id.question_next_button);
        }
        // With the empty service, the subject fetch ends in server_error, the submit in
        // json_error, and reopening subjects in server_error again. The finally block restarts the
        // quiz service even if a wait fails.
        TestSupport.startEmptyService();
        try {
            fragment.getView().findViewById(R.id.btnNext).performClick();
            waitForDialog(R.string.server_error);
            click(activity, R.id.question_option_one);
            click(activity, R.id.question_next_button);
            // This answers the confirm_submit dialog raised by the tenth Next.
            clickDialog(android.R.id.button1);
            waitForDialog(R.string.submit_confirm);
            clickDialog(android.R.id.button1);
            waitForDialog(R.string.json_error);
            openSubjects();
            waitForDialog(R.string.server_error);
        } finally {
            TestSupport.startQuizService();
        }

        // An unknown user id makes the subject request end in the logged-out dialog.
        user.setUserId(999999);
        openSubjects();
        waitForDialog(R.string.you_are_logged_out);

        // Port 1 on localhost refuses connections, which gives the network error dialog.
        RestApi.baseUrl = "http://127.0.0.1:1/ws/";
        try {
            openSubjects();
            waitForDialog(R.string.network_error_without_cancelled);
        } finally {
            TestSupport.startQuizService();
        }
    }
}
