/*
 * Collects a name, an optional e-mail, a mobile number and a password for a new account.
 * validateInput checks them in a fixed order, and RegisterClickListener sends them through
 * RegisterTask. The inputs, common and typeface are package-private so the listener can read them.
 * Back, whether from the hardware key or the up arrow, starts SignInActivity and closes this
 * screen.
 */
package com.bralevia.mcq.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.common.Utility;
import com.bralevia.mcq.R;

import java.util.regex.Pattern;

public class RegisterActivity extends ActionBarActivity {

    /**
     * Package-private so RegisterClickListener can read the values it sends; confirmPasswordInput
     * is only compared inside this class.
     */
    EditText nameInput, emailInput, mobileInput, passwordInput;
    private EditText confirmPasswordInput;

    /**
     * Set in onCreate and used for the network check and for every validation message.
     */
    CommonClass common;
    Typeface typeface;
    /**
     * Log tag for the account scan in onCreate.
     */
    String tag = "Register";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        common = new CommonClass(this);
        typeface = Typeface.createFromAsset(this.getAssets(), "NotoSansGujarati-Regular.ttf");

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; its taps arrive in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setTitle(common.getStyledText(R.string.title_register, typeface));

        TextView topText = (TextView) findViewById(R.id.register_topText);
        topText.setTypeface(typeface);

        // Logs that a device account's name looks like an e-mail address, without the address
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            AccountManager accountManager = AccountManager.get(this);
            // If reading the accounts throws, the catch below lets onCreate go on to build the
            // form.
            Account accounts[] = accountManager.getAccounts();
            for (Account ac : accounts) {
                if (emailPattern.matcher(ac.name).matches()) {
                    Log.e(tag, "OLD possibleEmail found");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        nameInput = (EditText) findViewById(R.id.input_name);
        nameInput.setTypeface(typeface);
        emailInput = (EditText) findViewById(R.id.input_register_email);
        emailInput.setTypeface(typeface);
        mobileInput = (EditText) findViewById(R.id.input_mobile);
        mobileInput.setTypeface(typeface);
        passwordInput = (EditText) findViewById(R.id.input_password);
        passwordInput.setTypeface(typeface);
        confirmPasswordInput = (EditText) findViewById(R.id.input_confirm_password);
        confirmPasswordInput.setTypeface(typeface);

        Button registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setTypeface(typeface);
        // The listener runs validateInput and then sends the form.
        registerButton.setOnClickListener(new RegisterClickListener(this));

        // Sends one screen-view hit each time the activity is created.
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("REGISTER ACTIVITY");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Flushes locally queued hits before the activity is destroyed.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    /**
     * The category is always "REGISTER ACTIVITY", e.g. ("Go", "Back") sends action Go with label
     * Back.
     */
    private void trackEvent(String action, String label) {
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("REGISTER ACTIVITY");
        tracker.send(new HitBuilders.EventBuilder().setCategory("REGISTER ACTIVITY").setAction(action).setLabel(label).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                trackEvent("Go", "Back");
                // This calls the override below, so the up arrow also leads to SignInActivity.
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    /**
     * Starts SignInActivity and finishes this screen, so back always lands on sign-in, whether or
     * not sign-in was below this screen in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Checks the fields from top to bottom and stops at the first problem, showing its message and
     * focusing that field. It returns true only when every check passes. Every length is taken
     * after trim.
     */
    final boolean validateInput() {
        boolean valid = false;

        if (nameInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_name, typeface);
            nameInput.requestFocus();
        }
        else if (nameInput.getText().toString().trim().length() < 3) {
            common.showMessage(R.string.err_incorrect_name, typeface);
            nameInput.requestFocus();
        }
        else if (emailInput.getText().toString().trim().length() > 0 && !Utility.isValidEmail(emailInput.getText().toString().trim())) {
            common.showMessage(R.string.err_incorrect_email, typeface);
            emailInput.requestFocus();
        }
        else if (mobileInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_mobile, typeface);
            mobileInput.requestFocus();
        }
        else if (mobileInput.getText().toString().trim().length() != 10 || !Utility.isValidMobile(mobileInput.getText().toString().trim())) {
            common.showMessage(R.string.err_invalid_mobile, typeface);
            mobileInput.requestFocus();
        }
        else if (passwordInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_password, typeface);
            passwordInput.requestFocus();
        }
        else if (passwordInput.getText().toString().trim().length() < 6 || passwordInput.getText().toString().trim().length() > 15) {
            common.showMessage(R.string.err_invalid_password, typeface);
            passwordInput.requestFocus();
        }
        else if (confirmPasswordInput.getText().toString().trim().length() <= 0) {
            common.showMessage(R.string.err_blank_confirm_password, typeface);
            confirmPasswordInput.requestFocus();
        }
        else if (confirmPasswordInput.getText().toString().trim().length() < 6 || confirmPasswordInput.getText().toString().trim().length() > 15) {
            common.showMessage(R.string.err_invalid_confirm_password, typeface);
            confirmPasswordInput.requestFocus();
        }
        else if (!confirmPasswordInput.getText().toString().trim().equals(passwordInput.getText().toString().trim())) {
            common.showMessage(R.string.err_password_not_matched, typeface);
            confirmPasswordInput.requestFocus();
        }
        else
            valid = true;
        return valid;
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
