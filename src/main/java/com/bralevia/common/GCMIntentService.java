package com.bralevia.common;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.bralevia.mcq.MainActivity;

/**
 * Handles the push service's intents: a registration id is sent to the quiz service, a
 * message (with an optional "url") is posted as a notification whose tap opens MainActivity
 * with both as extras; MainActivity shows them through CommonClass.showPushMessage.
 */
public class GCMIntentService extends IntentService {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String CHANNEL_ID = "push";
	private static final int NOTIFICATION_ID = 1;

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (ACTION_REGISTRATION.equals(intent.getAction())) {
			new addPushKey(intent.getStringExtra("registration_id")).execute();
		} else if (ACTION_RECEIVE.equals(intent.getAction())) {
			showNotification(intent.getStringExtra("message"), intent.getStringExtra("url"));
		}
	}

	private void showNotification(String message, String url) {
		Intent open = new Intent(this, MainActivity.class);
		open.putExtra("message", message);
		open.putExtra("url", url);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/** Removes the push message's notification. */
	public static void clearNotification(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}

	public static boolean isNetworkAvailable(Context context) {
		return new CommonClass(context).isNetworkAvailable();
	}

	/** Sends a registration id to the quiz service through PushKeyRunnable. */
	static class addPushKey extends AsyncTask<Void, Void, Void> {

		final String value;

		addPushKey(String value) {
			this.value = value;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread thread = new Thread(new PushKeyRunnable(this));
				thread.start();
				thread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
