/*
 * ConfirmDialog button callback that clears the push notification and then opens the stored URL
 * with an ACTION_VIEW intent. If GCMIntentService reports no network, it shows a short no-internet
 * toast instead.
 */
package com.bralevia.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class OpenUrlClickListener implements ConfirmDialog.onButtonClickListener {

    final Context context;
    final String url;

    OpenUrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick() {
        // This runs before the network check, so the notification is cleared on both branches.
        GCMIntentService.clearNotification(context);
        if (GCMIntentService.isNetworkAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
