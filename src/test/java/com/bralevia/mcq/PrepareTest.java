/*
 * Drives the prepare-test flow of MainActivity under Robolectric. setUp signs a user in and builds
 * the activity. openSubjects opens the subject screen and waits for its list, and each test then
 * clicks through that screen or puts a PrepareQust fragment in place directly with openQuestions.
 * Screens fill in only after their requests finish, so the tests poll with TestSupport.waitUntil
 * rather than asserting at once. Tests that repoint RestApi.baseUrl or start the empty service
 * restore the quiz service in a finally block, so later tests get normal answers.
 */
package com.bralevia.mcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevia.common.MessageDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Prepare mode, subjects and count -> the questions with the correct option ticked. */
@RunWith(RobolectricTestRunner.class)
public class PrepareTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Signs in before the activity is built, so MainActivity starts with a stored user.
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void chosenSubjectsListTheirQuestionsWithTheCorrectOptionTicked() {
        ListView list = openSubjects();
        // Ticking children 0 and 1 selects subject ids 1 and 2, which the request check below sees
        // comma-joined and URL-encoded as catid=1%2C2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        main.findViewById(R.id.radio50).performClick();
        main.findViewById(R.id.answer_action_button).performClick();

        // findViewById would return null for the recycler view until PrepareQust exists and has a
        // view, so this wait comes first.
        TestSupport.waitUntil(() -> current() instanceof PrepareQust && current().getView() != null);
        RecyclerView questions = (RecyclerView) main.findViewById(R.id.answer_recycler_view);
        TestSupport.waitUntil(() -> questions.getChildCount() > 0);
        // The adapter holds all 50 questions even though only the first rows are laid out, so the
        // row checks below use child 0.
        assertEquals(50, questions.getAdapter().getItemCount());
        assertTrue(TestSupport.requests().stream().anyMatch(r -> r.contains("test_prepare.php?langid=1&catid=1%2C2&cnt=50&")));
        View row = questions.getChildAt(0);
        assertEquals("How many days are in a leap year?", text(row, R.id.q_text));
        assertEquals("366", text(row, R.id.q_option2));
        // Option 2 ("366") is the correct answer, so only index 1 expects the ticked box; compound
        // drawable 0 is the left one.
        int[] options = {R.id.q_option1, R.id.q_option2, R.id.q_option3, R.id.q_option4};
        for (int i = 0; i < 4; i++) {
            TextView option = (TextView) row.findViewById(options[i]);
            assertEquals(i == 1 ? R.drawable.ic_rb_checkbox_on : R.drawable.ic_rb_checkbox_off,
                    shadowOf(option.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    @Test
    public void oneToFourSubjectsMustBeChosen() {
        openSubjects();
        PrepareTestSubject subjects = (PrepareTestSubject) current();
        View start = main.findViewById(R.id.answer_action_button);
        // With nothing ticked, starting gives the no_selection toast.
        start.performClick();
        assertEquals(main.getString(R.string.no_selection), ShadowToast.getTextOfLatestToast());
        for (Subject subject : subjects.subjectList) {
            subject.setChecked(true);
        }
        // Appending a fifth checked Subject to the fragment's own list makes five selections
        // without a fifth row, which triggers the four-subject limit toast and leaves the screen
        // on PrepareTestSubject.
        Subject fifth = new Subject();
        fifth.setChecked(true);
        subjects.subjectList.add(fifth);
        start.performClick();
        assertEquals(main.getString(R.string.selection_count, 4), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof PrepareTestSubject);
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception {
        // Category "99" gets the zero_question message.
        openQuestions("99");
        assertEquals(main.getString(R.string.zero_question), message());

        // Points RestApi at an address where the tests expect every connection to fail, so both
        // the subject list and the questions report net_error.
        RestApi.baseUrl = "http://127.0.0.1:1/ws/";
        try {
            main.openPrepareTest();
            assertEquals(main.getString(R.string.net_error), message());
            openQuestions("1");
            assertEquals(main.getString(R.string.net_error), message());
        } finally {
            TestSupport.startQuizService();
        }

        // The empty service makes both requests fail JSON parsing, giving json_error.
        TestSupport.startEmptyService();
        try {
            main.openPrepareTest();
            assertEquals(main.getString(R.string.json_error), message());
            openQuestions("1");
            assertEquals(main.getString(R.string.json_error), message());
        } finally {
            TestSupport.startQuizService();
        }
    }

    private ListView openSubjects() {
        main.openPrepareTest();
        TestSupport.waitUntil(() -> current() instanceof PrepareTestSubject && current().getView() != null);
        ListView list = (ListView) main.findViewById(R.id.subject_list);
        // Waits for at least two laid-out children, because the first test clicks children 0 and
        // 1.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 1);
        assertEquals(4, list.getAdapter().getCount());
        return list;
    }

    private void openQuestions(String categories) {
        Bundle args = new Bundle();
        // The keys are written exactly as PrepareQust receives them here, including the spelling
        // "CatagoryId".
        args.putString("CatagoryId", categories);
        args.putString("count", "25");
        PrepareQust questions = new PrepareQust();
        questions.setArguments(args);
        // commitNow attaches the fragment synchronously, so message() can poll for its dialog
        // straight away.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, questions).commitNow();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Waits for the message dialog, returns its text and presses OK. */
    static String message() {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return text;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView; ProfileTest reuses
     * this helper.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
