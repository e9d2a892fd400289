/*
 * Moves the question activity back one question when a network connection is available; otherwise
 * it shows the network error message and stays on the current question.
 */
package com.bralevia.mcq;

import android.view.View;

class ConnectedClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ConnectedClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.utility.isNetworkAvailable()){
            activity.showPreviousQuestion();
        }else{
            activity.utility.showMessage(R.string.net_error,activity.typeface);
        }

    }
}
