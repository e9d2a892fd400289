/*
 * Handles the submit tap on the forgot-password screen. It needs a network connection and then a
 * passing validateInput before it starts ForgotPasswordTask with the chosen field's text.
 */
package com.bralevia.mcq.signin;

import android.view.View;

import com.bralevia.mcq.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordClickListener(ForgotPasswordActivity forgotpasswordactivity) {
        activity = forgotpasswordactivity;
    }

    @Override
    public void onClick(View view) {
        // Without a network, validation is skipped and only the connection-lost message is shown.
        if (activity.common.isNetworkAvailable()) {
            // Only the chosen method's text is sent; the hidden field may still hold text.
            boolean byEmail = activity.emailRadio.isChecked();
            if (activity.validateInput())
                (new ForgotPasswordTask(activity, byEmail ? activity.emailInput.getText().toString() : "", byEmail ? "" : activity.mobileInput.getText().toString())).execute(new Void[0]);
        }
        else
            activity.common.showMessage(R.string.err_connection_lost, activity.typeface);
    }
}
