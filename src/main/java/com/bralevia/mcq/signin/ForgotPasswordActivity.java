/*
 * Lets a user ask for a password reset by e-mail or by a 10-character mobile number. onCreate
 * builds the toolbar and the form. It gives the radio group to RadioCheckListener, which shows
 * only the field for the chosen method. It gives the button to ForgotPasswordClickListener, which
 * calls validateInput before starting ForgotPasswordTask. The listeners read this activity's
 * package-private fields directly, so onCreate must set those fields before any tap or check
 * change can arrive. Opening the screen and tapping back are both reported to Google Analytics.
 */
package com.bralevia.mcq.signin;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.common.Utility;
import com.bralevia.mcq.R;

public class ForgotPasswordActivity extends ActionBarActivity {

    /**
     * Package-private so RadioCheckListener and ForgotPasswordClickListener can read the checked
     * id and the two inputs.
     */
    RadioGroup methodGroup;
    RadioButton emailRadio, mobileRadio;
    EditText emailInput, mobileInput;
    private Button submitButton;

    /**
     * Set in onCreate and shared with ForgotPasswordClickListener and ForgotPasswordTask, which
     * use it for the network check and for messages.
     */
    CommonClass common;
    /**
     * Font loaded once from assets and applied to every widget, the title and each message on this
     * screen.
     */
    Typeface typeface;
    /**
     * Log tag that RequestRunnable reads when it logs the server result.
     */
    String tag = "ForgotPassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        common = new CommonClass(this);
        typeface = Typeface.createFromAsset(this.getAssets(), "NotoSansGujarati-Regular.ttf");
        int colorPrimary = Color.parseColor("#1267DD");

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        // getSupportActionBar returns this toolbar's bar only after this call, and the calls below
        // all act on that bar.
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; taps on it arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        ColorDrawable colorDrawable = new ColorDrawable(colorPrimary);
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);


        actionBar.setTitle(common.getStyledText(R.string.title_forgot_password, typeface));

        methodGroup = (RadioGroup) findViewById(R.id.fp_method_group);
        emailRadio = (RadioButton) findViewById(R.id.fp_email_radio);
        emailRadio.setTypeface(typeface);
        mobileRadio = (RadioButton) findViewById(R.id.fp_mobile_radio);
        mobileRadio.setTypeface(typeface);
        // Registered before the initial visibility is set below; the block below handles the
        // layout's starting state, and the listener handles every later change.
        methodGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
        emailInput = (EditText) findViewById(R.id.input_email);
        emailInput.setTypeface(typeface);
        mobileInput = (EditText) findViewById(R.id.input_mobile);
        mobileInput.setTypeface(typeface);

        submitButton = (Button) findViewById(R.id.fp_button);
        submitButton.setTypeface(typeface);
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));

        // Takes the starting visibility from the layout's initial check; when nothing is checked,
        // the id is -1 and both fields stay hidden.
        if (methodGroup.getCheckedRadioButtonId() == emailRadio.getId()) {
            emailInput.setVisibility(View.VISIBLE);
            mobileInput.setVisibility(View.GONE);
        }
        else if (methodGroup.getCheckedRadioButtonId() == mobileRadio.getId()) {
            mobileInput.setVisibility(View.VISIBLE);
            emailInput.setVisibility(View.GONE);
        }
        else {
            mobileInput.setVisibility(View.GONE);
            emailInput.setVisibility(View.GONE);
        }

        // Sends one screen-view hit per creation, using a tracker built from the XML config.
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("FORGOT PASSWORD ACTIVITY");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Flushes locally queued hits before the activity goes away.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    /**
     * The event category is always the screen name, so ("Go", "Back") sends action Go with label
     * Back.
     */
    private void trackEvent(String action, String label) {
        // A new tracker is built from the XML config on each call.
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("FORGOT PASSWORD ACTIVITY");
        tracker.send(new HitBuilders.EventBuilder().setCategory("FORGOT PASSWORD ACTIVITY").setAction(action).setLabel(label).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the up tap as handled; any other item defers to the superclass.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The event is sent before onBackPressed so it is queued before the activity
                // closes.
                trackEvent("Go", "Back");
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    /**
     * Returns true only when the chosen method's field is acceptable. On the first failure it
     * shows one message, focuses that field and returns false. It is package-private and final so
     * ForgotPasswordClickListener can call it.
     */
    final boolean validateInput() {
        boolean valid = false;
        if (methodGroup.getCheckedRadioButtonId() == emailRadio.getId()) {
            // Whitespace-only text counts as blank because the length is taken after trim.
            if (emailInput.getText().toString().trim().length() <= 0) {
                common.showMessage(R.string.err_blank_email, typeface);
                emailInput.requestFocus();
            }
            else if (!Utility.isValidEmail(emailInput.getText().toString().trim())) {
                common.showMessage(R.string.err_incorrect_email, typeface);
                emailInput.requestFocus();
            }
            else
                valid = true;
        }
        else if (methodGroup.getCheckedRadioButtonId() == mobileRadio.getId()) {
            if (mobileInput.getText().toString().trim().length() <= 0) {
                common.showMessage(R.string.err_blank_mobile, typeface);
                mobileInput.requestFocus();
            }
            else if (mobileInput.getText().toString().trim().length() < 10 || mobileInput.getText().toString().trim().length() > 10) {
                common.showMessage(R.string.err_invalid_mobile, typeface);
                mobileInput.requestFocus();
            }
            else
                valid = true;
        }
        else {
            // Neither method is chosen, so focus moves to the group itself.
            common.showMessage(R.string.err_select_option, typeface);
            methodGroup.requestFocus();
        }
        return valid;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees the span when the activity is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
