/*
 * Click handler for a ConfirmDialog's first button. It dismisses the dialog, then runs the
 * dialog's first-button callback only if one is set.
 */
package com.bralevia.common;

import android.view.View;

class ConfirmDialogFirstButtonListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmDialogFirstButtonListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.firstButtonListener != null){
            dialog.firstButtonListener.onClick();
        }
    }
}
