/*
 * Runs a multiple-choice quiz over questions stored in the local database, one question with four
 * radio options at a time. onCreate loads the questions and their count from DatabaseHelper, wires
 * the views, applies the saved text size and shows the first question. The previous and next
 * buttons go to listeners that receive this activity. Each move through showNextQuestion or
 * showPreviousQuestion first saves the checked option to the question and the database, and
 * showQuestion restores any saved choice. Passing the last question opens a submit confirmation,
 * getAnswers builds the answers as JSON, and the activity loads banner and interstitial ads and
 * sends Google Analytics hits.
 */
package com.bralevia.mcq;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.common.ConfirmDialog;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Question;
import com.bralevia.common.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionActivity extends ActionBarActivity {

    private TextView counterView;
    private TextView questionNumberView;
    private TextView questionView;
    private RadioGroup optionGroup;
    private RadioButton optionOne;
    private RadioButton optionTwo;
    private RadioButton optionThree;
    private RadioButton optionFour;
    private Button previousButton;
    private Button nextButton;
    int primaryColor;

    /**
     * Taken from DatabaseHelper.getQuestionCount, not from questions.size(). showQuestion, the
     * navigation bounds and getAnswers all index questions up to this count, so the two must
     * agree.
     */
    private int questionCount = 0;
    /**
     * saveCurrentAnswer writes to the question at this index, so it may change only after the old
     * answer is saved; the navigation methods save first, then call showQuestion, which updates
     * it.
     */
    private int currentIndex = 0;
    private ArrayList<Question> questions = new ArrayList<Question>();

    CommonClass utility;
    DatabaseHelper databaseHelper;
    Typeface typeface;
    String categoryId, tag = "Question";

    LogInMCQ session;

    /**
     * Persists the size before applying it in sp to the question and its four options, so later
     * reads through Utility.getTextSize return the same value. The counter and number views keep
     * their own size.
     */
    private void applyTextSize(float textSize) {
        Utility.saveTextSize(this, textSize);

        questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        optionFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void showQuestion(int index) {
        // Recorded first so later saves and the last-question check refer to the question now on
        // screen.
        currentIndex = index;

        questionNumberView.setText("" + (index + 1));
        // Display is 1-based: index 2 of 10 questions shows 3 and "3 / 10".
        counterView.setText((index + 1) + " / " + questionCount);

        questionView.setText(questions.get(index).getText());
        Log.e(tag, "SIZE-=>" + questions.get(index).getOptions().size());
        for (int i = 0; i < questions.get(index).getOptions().size(); i++) {
            Log.e(tag, "SIZE-=>" + questions.get(index).getOptions().get(i).getText());
        }
        // Options 0 to 3 are read by position, so every question needs at least four options or
        // get throws IndexOutOfBoundsException.
        optionOne.setText(questions.get(index).getOptions().get(0).getText());
        optionTwo.setText(questions.get(index).getOptions().get(1).getText());
        optionThree.setText(questions.get(index).getOptions().get(2).getText());
        optionFour.setText(questions.get(index).getOptions().get(3).getText());
        int savedAnswer = databaseHelper.getSavedAnswer(questions.get(index).getId());
        Log.e(tag, "SavedAnswer=>" + questions.get(index).getId() + " YourAnswer=>" + savedAnswer);
        // A saved value above zero is compared with each option id parsed as an integer. A stored
        // value matching none of the four leaves all buttons unchecked, and zero or less clears
        // the group. An option id that is not numeric makes Integer.valueOf throw
        // NumberFormatException.
        if (savedAnswer > 0) {
            if (savedAnswer == Integer.valueOf(questions.get(index).getOptions().get(0).getId())) {
                optionOne.setChecked(true);
                optionTwo.setChecked(false);
                optionThree.setChecked(false);
                optionFour.setChecked(false);
            } else if (savedAnswer == Integer.valueOf(questions.get(index).getOptions().get(1).getId())) {
                optionOne.setChecked(false);
                optionTwo.setChecked(true);
                optionThree.setChecked(false);
                optionFour.setChecked(false);
            } else if (savedAnswer == Integer.valueOf(questions.get(index).getOptions().get(2).getId())) {
                optionOne.setChecked(false);
                optionTwo.setChecked(false);
                optionThree.setChecked(true);
                optionFour.setChecked(false);
            } else if (savedAnswer == Integer.valueOf(questions.get(index).getOptions().get(3).getId())) {
                optionOne.setChecked(false);
                optionTwo.setChecked(false);
                optionThree.setChecked(false);
                optionFour.setChecked(true);
            } else {
                optionOne.setChecked(false);
                optionTwo.setChecked(false);
                optionThree.setChecked(false);
                optionFour.setChecked(false);
            }
        } else {
            optionGroup.clearCheck();
        }


        // With a single question the first branch wins, so its next button keeps the next label;
        // pressing it still reaches the submit dialog because index 1 is past questionCount. The
        // background colors are set by hand in each branch, so the disabled previous button is
        // greyed explicitly.
        if (index == 0) {
            if (previousButton.isEnabled()) previousButton.setEnabled(false);
            previousButton.setBackgroundColor(Color.parseColor("#a7a7a7"));
            if (!nextButton.isEnabled()) nextButton.setEnabled(true);
            nextButton.setBackgroundColor(primaryColor);
            nextButton.setText(R.string.q_next);
        } else if (index == questionCount - 1) {
            if (!previousButton.isEnabled()) previousButton.setEnabled(true);
            previousButton.setBackgroundColor(primaryColor);
            if (!nextButton.isEnabled()) nextButton.setEnabled(true);
            nextButton.setBackgroundColor(primaryColor);
            nextButton.setText(R.string.q_submit);
        } else {
            if (!previousButton.isEnabled()) previousButton.setEnabled(true);
            previousButton.setBackgroundColor(primaryColor);
            if (!nextButton.isEnabled()) nextButton.setEnabled(true);
            nextButton.setBackgroundColor(primaryColor);
            nextButton.setText(R.string.q_next);
        }

    }

    /**
     * The event category is always "QUESTION ACTIVITY". A new tracker is built on every call.
     */
    private void trackEvent(String action, String label) {
        Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        t.setScreenName("QUESTION ACTIVITY");

        t.send(new HitBuilders.EventBuilder()
                .setCategory("QUESTION ACTIVITY")
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Saving before moving keeps the choice on the current screen. The bounds check sends the step
     * past the last question to the submit confirmation instead of indexing beyond the list.
     */
    final void showNextQuestion() {
        saveCurrentAnswer();

        int index = currentIndex + 1;
        if (index >= 0 && index < questionCount) {
            showQuestion(index);
        } else {
            //Last question completed.
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessageId(R.string.confirm_submit);
            dialog.setCancelable(false);
            dialog.setTypeface(typeface);
            // Only yes carries a listener, a SubmitConfirmListener given this activity; no is set
            // without one, and the last question stays shown.
            dialog.setPositiveButton(R.string.q_yes, new SubmitConfirmListener(this));

            dialog.setNegativeButton(R.string.q_no);
            dialog.show();
        }
    }

    /**
     * Saves first, as showNextQuestion does. From index 0 it only toasts "First Question",
     * although showQuestion normally disables the previous button there.
     */
    final void showPreviousQuestion() {
        saveCurrentAnswer();

        int index = currentIndex - 1;
        if (index >= 0 && index < questionCount) {
            showQuestion(index);
        } else {
            utility.showToast("First Question");
        }
    }

    /**
     * Maps the checked radio button back to the id of the option at the same position; with
     * nothing checked the value stays "0". The id goes into the question's secondary text, which
     * getAnswers later reads from the in-memory list. The whole question is then passed to
     * saveAnswer so showQuestion can restore the choice.
     */
    private void saveCurrentAnswer() {
        String option = "0";
        if (optionGroup.getCheckedRadioButtonId() != -1) {

            if (optionGroup.getCheckedRadioButtonId() == optionOne.getId()) {
                option = questions.get(currentIndex).getOptions().get(0).getId();
            } else if (optionGroup.getCheckedRadioButtonId() == optionTwo.getId()) {
                option = questions.get(currentIndex).getOptions().get(1).getId();
            } else if (optionGroup.getCheckedRadioButtonId() == optionThree.getId()) {
                option = questions.get(currentIndex).getOptions().get(2).getId();
            } else if (optionGroup.getCheckedRadioButtonId() == optionFour.getId()) {
                option = questions.get(currentIndex).getOptions().get(3).getId();
            }
        }

        if (!Utility.isEmpty(option)) {
            questions.get(currentIndex).setSecondaryText(option);
            databaseHelper.saveAnswer(questions.get(currentIndex));
        }
    }

    /**
     * Builds one object per question with keys q_id and answer, so two questions give a string
     * like [{"q_id":…,"answer":…},{"q_id":…,"answer":…}]. The loop bound is read from the database
     * on each pass, while the values come from the in-memory questions. Any exception is printed
     * and null is returned.
     */
    final String getAnswers() {
        String answersJSON = null;
        try {
            JSONArray answers = new JSONArray();

            for (int i = 0; i < databaseHelper.getQuestionCount(); i++) {
                JSONObject answerJSON = new JSONObject();
                answerJSON.put("q_id", questions.get(i).getId());
                answerJSON.put("answer", questions.get(i).getSecondaryText());
                answers.put(answerJSON);
            }
            answersJSON = answers.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return answersJSON;
    }

    /**
     * Shows the answer_not_selected toast and returns false when no option is checked; it saves
     * nothing.
     */
    final boolean isAnswerSelected() {
        boolean valid = false;
        if (optionGroup.getCheckedRadioButtonId() == -1) {
            utility.showToast(R.string.answer_not_selected, typeface);
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * With no questions this compares currentIndex with -1, so it is never true.
     */
    private boolean isLastQuestion() {
        return (currentIndex == (questionCount - 1));
    }

    @Override
    public void onBackPressed() {
        // On the last question, back goes straight to MainActivity; anywhere else it asks first.
        // The yes label sits on the negative button and carries ExitToMainListener, while the no
        // label on the positive button has no listener.
        if (isLastQuestion()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            super.onBackPressed();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);

            dialog.setMessageId(R.string.confirm_exit);
            dialog.setCancelable(false);
            dialog.setTypeface(typeface);
            dialog.setNegativeButton(R.string.q_yes, new ExitToMainListener(this));

            dialog.setPositiveButton(R.string.q_no);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        utility = new CommonClass(this);
        // Must exist before questions are read. questions and questionCount are both loaded before
        // showQuestion(currentIndex) below; with an empty database that call throws on
        // questions.get(0).
        databaseHelper = new DatabaseHelper(this);
        categoryId = getIntent().getStringExtra("categoryId");
        Log.e(tag, "categoryId=> " + categoryId);
        typeface = Typeface.createFromAsset(getAssets(), "NotoSansGujarati-Regular.ttf");

        session = new LogInMCQ(this);


        questions = databaseHelper.getQuestions();
        questionCount = databaseHelper.getQuestionCount();

        // Set before showQuestion, which paints the enabled buttons with it; the action bar uses
        // the same color.
        primaryColor = Color.parseColor("#1267DD");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(utility.getStyledText(R.string.title_activity_question, typeface));

        // The back arrow drawable is tinted white with SRC_ATOP so it shows on the colored bar.
        Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        counterView = (TextView) findViewById(R.id.question_counter_text);
        questionNumberView = (TextView) findViewById(R.id.question_number_text);
        questionView = (TextView) findViewById(R.id.question_text);
        questionView.setTypeface(typeface);

        optionGroup = (RadioGroup) findViewById(R.id.question_option_group);
        optionOne = (RadioButton) findViewById(R.id.question_option_one);
        optionOne.setTypeface(typeface);
        optionTwo = (RadioButton) findViewById(R.id.question_option_two);
        optionTwo.setTypeface(typeface);
        optionThree = (RadioButton) findViewById(R.id.question_option_three);
        optionThree.setTypeface(typeface);
        optionFour = (RadioButton) findViewById(R.id.question_option_four);
        optionFour.setTypeface(typeface);

        previousButton = (Button) findViewById(R.id.question_previous_button);
        previousButton.setTypeface(typeface);
        // Both button listeners receive this activity. The previous and next actions run through
        // them, not through methods here.
        previousButton.setOnClickListener(new ConnectedClickListener(this));


        nextButton = (Button) findViewById(R.id.question_next_button);
        nextButton.setTypeface(typeface);
        nextButton.setOnClickListener(new ValidatedClickListener(this));


        // Runs after every view is found, since both calls write to them; currentIndex is still 0,
        // so the first question is shown.
        applyTextSize(Utility.getTextSize(this));
        showQuestion(currentIndex);

        final AdView adView = (AdView) findViewById(R.id.question_ad);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // The banner starts hidden; AdVisibilityListener receives this activity and the view.
        adView.setAdListener(new AdVisibilityListener(this, adView));
        adView.setVisibility(View.GONE);

        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_interstitial_unit));

        AdRequest adRequestInterstitial = new AdRequest.Builder().build();

        interstitial.loadAd(adRequestInterstitial);

        // The interstitial is loaded here and its listener is given the ad object; nothing in this
        // class shows it directly.
        interstitial.setAdListener(new InterstitialAdListener(this, interstitial));

        // One screen-view hit is sent per onCreate; trackEvent builds its own tracker for menu
        // events.
        Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("QUESTION ACTIVITY");

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_question, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Flushes queued analytics hits before the activity is destroyed.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_smaller_font:
                trackEvent("Menu", "Text Size Decrease");
                // Steps are 2 sp. A smaller size applies only if above 10, so 14 goes to 12 but 12
                // is refused with a toast. The larger case accepts up to 40, so 38 goes to 40 and
                // 40 is refused.
                float smallerFontSize = Utility.getTextSize(this) - 2.0f;
                if (smallerFontSize > 10.0f) {
                    applyTextSize(smallerFontSize);
                } else {
                    Toast.makeText(getApplicationContext(), "Already Smaller", Toast.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_larger_font:
                trackEvent("Menu", "Text Size Increase");
                float biggerFontSize = Utility.getTextSize(this) + 2.0f;
                if (biggerFontSize <= 40.0f) {
                    applyTextSize(biggerFontSize);
                } else {
                    Toast.makeText(getApplicationContext(), "Already Larger", Toast.LENGTH_LONG).show();
                }
                return true;

            // The up button goes through onBackPressed, so it gets the same exit handling as the
            // back key.
            case android.R.id.home:
                trackEvent("Go", "Back");
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so the activity's visible time is reported.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
