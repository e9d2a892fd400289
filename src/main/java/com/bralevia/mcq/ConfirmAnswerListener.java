/*
 * Second step of submitting: after the user accepts the confirmation message, it sends the
 * activity's category, user id and answers through a SubmitAnswerTask, or shows the network error.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.MessageDialog;

class ConfirmAnswerListener implements MessageDialog.onButtonClickListener{
    final SubmitConfirmListener parent;

    ConfirmAnswerListener(SubmitConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        // Connectivity is checked at the moment of the click, not when the dialog opened.
        if (parent.activity.utility.isNetworkAvailable()){
            Log.e(parent.activity.tag, "cat=> " + parent.activity.categoryId + " Login=> " + parent.activity.session.getUserId() + " ANSWER=> " + parent.activity.getAnswers());
            SubmitAnswerTask task = new SubmitAnswerTask(parent.activity, parent.activity.categoryId, "" + parent.activity.session.getUserId(), parent.activity.getAnswers());
            task.execute();
        }else{
            parent.activity.utility.showMessage(R.string.net_error,parent.activity.typeface);
        }
    }
}
