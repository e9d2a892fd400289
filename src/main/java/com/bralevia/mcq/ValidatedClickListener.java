/*
 * Advances to the next question only when a network connection is available and isAnswerSelected
 * returns true; without a connection it shows the network error, and otherwise it does nothing.
 */
package com.bralevia.mcq;

import android.view.View;

class ValidatedClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ValidatedClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.utility.isNetworkAvailable()){
            if (activity.isAnswerSelected()){
                activity.showNextQuestion();
            }
        }else{
            activity.utility.showMessage(R.string.net_error,activity.typeface);
        }

    }
}
