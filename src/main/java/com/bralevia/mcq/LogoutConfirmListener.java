/*
 * Runs when the confirm dialog's button is pressed. It clears the stored login and the exams,
 * results and user tests tables, then shows the logged out message with a SignInRedirectListener.
 */
package com.bralevia.mcq;

import com.bralevia.common.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.onButtonClickListener {

    final MainActivity activity;

    LogoutConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.logInHelper.clear();
        activity.database.clearExams();
        activity.database.clearResults();
        activity.database.clearUserTests();
        activity.common.showMessageWithListener(R.string.logged_out_msg, activity.typeface, new SignInRedirectListener(this));
    }

}
