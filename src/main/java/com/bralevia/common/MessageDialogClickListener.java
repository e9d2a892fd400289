/*
 * Button click handler for a MessageDialog. It dismisses the dialog first, then calls its button
 * callback only when one has been set.
 */
package com.bralevia.common;

import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    MessageDialogClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.buttonListener != null) {
            dialog.buttonListener.onClick();
        }
    }
}
