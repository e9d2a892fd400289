/*
 * Click handler for a ConfirmDialog's second button. It dismisses the dialog before calling the
 * second-button callback; a null callback just closes the dialog.
 */
package com.bralevia.common;

import android.view.View;

class ConfirmDialogSecondButtonListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmDialogSecondButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.secondButtonListener != null){
            dialog.secondButtonListener.onClick();
        }
    }
}
