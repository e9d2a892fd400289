/*
 * Dialog button callback that closes the forgot-password screen by finishing the activity held by
 * the task.
 */
package com.bralevia.mcq.signin;

import com.bralevia.common.MessageDialog;

class ForgotPasswordFailureListener implements MessageDialog.onButtonClickListener {
    final ForgotPasswordTask task;

    ForgotPasswordFailureListener(ForgotPasswordTask forgotpasswordtask) {
        task = forgotpasswordtask;
    }

    @Override
    public void onClick() {
        task.activity.finish();
    }
}
