/*
 * Dialog button callback that finishes the task's activity when the user dismisses the message.
 */
package com.bralevia.mcq.signin;

import com.bralevia.common.MessageDialog;

class ForgotPasswordSuccessListener implements MessageDialog.onButtonClickListener {
    final ForgotPasswordTask task;

    ForgotPasswordSuccessListener(ForgotPasswordTask forgotpasswordtask) {
        task = forgotpasswordtask;
    }

    @Override
    public void onClick() {
        task.activity.finish();
    }
}
