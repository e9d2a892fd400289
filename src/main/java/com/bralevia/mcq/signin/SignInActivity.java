/*
 * Builds the sign-in screen: a login field that takes an e-mail address or mobile number, a
 * password field, and buttons for sign-in, help, registration and password recovery. Each button
 * gets its own listener object that is given this activity. The page extra from the starting
 * intent decides whether the card and the new-user text are shown. Back opens a confirmation
 * dialog instead of closing at once, and both the hardware key and the up arrow end there.
 */
package com.bralevia.mcq.signin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.common.ConfirmDialog;
import com.bralevia.common.Utility;
import com.bralevia.mcq.R;

public class SignInActivity extends ActionBarActivity {

    /**
     * Package-private and typed as TextView, so listener classes in this package can read them.
     */
    TextView loginInput, passwordInput;
    private CardView pageCard;

    CommonClass common;
    Typeface typeface;

    /**
     * Log tag for this screen.
     */
    String tag = "SignIn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        common = new CommonClass(this);
        typeface = Typeface.createFromAsset(this.getAssets(), "NotoSansGujarati-Regular.ttf");
        // Defaults to 0 when the intent carries no page extra.
        int page = getIntent().getIntExtra("page", 0);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; its taps reach onOptionsItemSelected and then the confirmation
        // dialog.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setTitle(common.getStyledText(R.string.title_sign_in, typeface));

        pageCard = (CardView) findViewById(R.id.sign_card);

        TextView signinText = (TextView) findViewById(R.id.sign_signinText);
        signinText.setTypeface(typeface);
        TextView helpText = (TextView) findViewById(R.id.sign_helpText);
        helpText.setTypeface(typeface);
        TextView adminText = (TextView) findViewById(R.id.sign_admin_text);
        adminText.setTypeface(typeface);
        TextView newUserText = (TextView) findViewById(R.id.sign_new_user_text);
        newUserText.setTypeface(typeface);
        TextView forgotPasswordText = (TextView) findViewById(R.id.sign_forgot_password_text);
        forgotPasswordText.setTypeface(typeface);

        loginInput = (TextView) findViewById(R.id.input_email);
        loginInput.setTypeface(typeface);
        passwordInput = (TextView) findViewById(R.id.input_password);
        passwordInput.setTypeface(typeface);

        Button helpButton = (Button) findViewById(R.id.sign_help_button);
        helpButton.setTypeface(typeface);
        helpButton.setOnClickListener(new HelpClickListener(this));

        Button signinButton = (Button) findViewById(R.id.signin_button);
        signinButton.setTypeface(typeface);
        signinButton.setOnClickListener(new SignInClickListener(this));

        Button registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setTypeface(typeface);
        registerButton.setOnClickListener(new RegisterClickListener2(this));

        Button forgotPasswordButton = (Button) findViewById(R.id.signin_forgot_password_button);
        forgotPasswordButton.setTypeface(typeface);
        forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener2(this));

        // Utility.ScreenType.hidesCard decides from page: when it returns true, the card and the
        // new-user text are both hidden, and otherwise both are shown.
        if (Utility.ScreenType.hidesCard(page)) {
            pageCard.setVisibility(View.GONE);
            newUserText.setVisibility(View.GONE);
        }
        else {
            pageCard.setVisibility(View.VISIBLE);
            newUserText.setVisibility(View.VISIBLE);
        }

        // Sends one screen-view hit each time the activity is created.
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("SIGNIN ACTIVITY");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Flushes locally queued hits before the activity is destroyed.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    /**
     * The category is always "SIGNIN ACTIVITY".
     */
    private void trackEvent(String action, String label) {
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("SIGNIN ACTIVITY");
        tracker.send(new HitBuilders.EventBuilder().setCategory("SIGNIN ACTIVITY").setAction(action).setLabel(label).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                trackEvent("Go", "Back");
                // This calls the override below, so the up arrow also asks for confirmation.
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    /**
     * The first failing check shows its message, focuses its field and leaves the result false.
     * The login must be non-blank after trim and pass either the e-mail check or the mobile check.
     * The password only has to be non-blank; there is no length rule here.
     */
    final boolean validateInput() {
        boolean valid = false;
        if (loginInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_login, typeface);
            loginInput.requestFocus();
        }
        else if (loginInput.getText().toString().trim().length() > 0 && !Utility.isValidEmail(loginInput.getText().toString().trim()) && !Utility.isValidMobile(loginInput.getText().toString().trim())) {
            common.showMessage(R.string.err_invalid_login, typeface);
            loginInput.requestFocus();
        }
        else if (passwordInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_password, typeface);
            passwordInput.requestFocus();
        }
        else
            valid = true;
        return valid;
    }

    /**
     * super.onBackPressed is not called, so the activity stays open until a dialog button's
     * listener acts.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageId(R.string.cd_do_you_want);
        confirmDialog.setCancelable(false);
        confirmDialog.setTypeface(typeface);
        confirmDialog.setNegativeButton(R.string.ok_text);
        // FinishActivityListener is attached only to the positive button, whose label is no_text;
        // the ok_text button gets no listener here.
        confirmDialog.setPositiveButton(R.string.no_text, new FinishActivityListener(this));
        confirmDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
