/*
 * Keeps the forgot-password form showing only the input for the chosen method, and hides both
 * inputs when no button is checked, such as after the group is cleared.
 */
package com.bralevia.mcq.signin;

import android.view.View;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ForgotPasswordActivity activity;

    RadioCheckListener(ForgotPasswordActivity forgotpasswordactivity) {
        activity = forgotpasswordactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
        // E-mail is matched against the id passed in. The mobile branch reads the group's current
        // check, which holds the same id during this callback.
        if (checkedId == activity.emailRadio.getId()) {
            activity.emailInput.setVisibility(View.VISIBLE);
            activity.mobileInput.setVisibility(View.GONE);
        }
        else if (activity.methodGroup.getCheckedRadioButtonId() == activity.mobileRadio.getId()) {
            activity.mobileInput.setVisibility(View.VISIBLE);
            activity.emailInput.setVisibility(View.GONE);
        }
        else {
            activity.mobileInput.setVisibility(View.GONE);
            activity.emailInput.setVisibility(View.GONE);
        }
    }
}
