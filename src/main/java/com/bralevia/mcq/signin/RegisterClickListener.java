/*
 * Handles the register tap. With a network connection and a passing validateInput, it starts
 * RegisterTask with the name, e-mail, mobile and password text. Without a connection it shows the
 * connection-lost message and skips validation.
 */
package com.bralevia.mcq.signin;

import android.view.View;

import com.bralevia.mcq.R;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.common.isNetworkAvailable()) {
            if (activity.validateInput()) {
                (new RegisterTask(activity, activity.nameInput.getText().toString(), activity.emailInput
                        .getText().toString(), activity.mobileInput.getText().toString(), activity.passwordInput
                        .getText().toString())).execute(new Void[0]);
            }
        }
        else {
            activity.common.showMessage(R.string.err_connection_lost, activity.typeface);
        }
    }
}
