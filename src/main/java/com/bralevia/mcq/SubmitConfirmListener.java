/*
 * First confirmation step: accepting the confirm dialog opens a second message asking to submit,
 * whose button hands off to ConfirmAnswerListener.
 */
package com.bralevia.mcq;

import com.bralevia.common.ConfirmDialog;

class SubmitConfirmListener implements ConfirmDialog.onButtonClickListener{
    final QuestionActivity activity;

    SubmitConfirmListener(QuestionActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick() {
        activity.utility.showMessageWithListener(R.string.submit_confirm, activity.typeface, new ConfirmAnswerListener(this));
    }

}
