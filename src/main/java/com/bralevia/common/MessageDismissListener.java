/*
 * MessageDialog button callback that clears the app's push notification through GCMIntentService,
 * using the stored context.
 */
package com.bralevia.common;

import android.content.Context;

final class MessageDismissListener implements MessageDialog.onButtonClickListener {

    final Context context;

    MessageDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick() {
        GCMIntentService.clearNotification(context);
    }
}
