/*
 * Confirm handler that opens MainActivity and finishes the question activity.
 */
package com.bralevia.mcq;

import android.content.Intent;

import com.bralevia.common.ConfirmDialog;

class ExitToMainListener implements ConfirmDialog.onButtonClickListener{
    final QuestionActivity activity;

    ExitToMainListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(mainIntent);
        // Finishing removes the question screen from the back stack, so Back does not return to
        // it.
        activity.finish();
    }

}
