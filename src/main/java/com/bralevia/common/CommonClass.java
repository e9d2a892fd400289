package com.bralevia.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.Toast;

/**
 * Helpers shared by the screens: network state, toasts and message dialogs in the app's
 * typeface, and facts about the installed app.
 */
public class CommonClass {

	private Context context;

	public CommonClass(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showToast(int messageId, Typeface typeface) {
		showToast(context.getString(messageId), typeface);
	}

	public void showToast(String message, Typeface typeface) {
		Toast.makeText(context, getStyledText(message, typeface), Toast.LENGTH_SHORT).show();
	}

	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(int messageId, Typeface typeface) {
		new MessageDialog(context).setMessageId(messageId).setTypeface(typeface).show();
	}

	public void showMessageText(String message, Typeface typeface) {
		new MessageDialog(context).setMessageText(message).setTypeface(typeface).show();
	}

	public void showMessageWithListener(int messageId, Typeface typeface,
			MessageDialog.onButtonClickListener listener) {
		new MessageDialog(context).setMessageId(messageId).setTypeface(typeface)
				.setButtonListener(listener).show();
	}

	/**
	 * Shows a push message that MainActivity was opened with: a plain message, or with a url a
	 * question whose yes opens it.
	 */
	public void showPushMessage(String message, String url, Typeface typeface) {
		if (Utility.isNotEmpty(url)) {
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setMessageText(message);
			dialog.setTypeface(typeface);
			dialog.setPositiveButton(R.string.dialog_yes, new OpenUrlClickListener(context, url));
			dialog.setNegativeButton(R.string.dialog_no);
			dialog.show();
		} else {
			new MessageDialog(context).setMessageText(message).setTypeface(typeface)
					.setButtonListener(new MessageDismissListener(context)).show();
		}
	}

	private PackageInfo getPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Cannot happen for the app's own package.
			throw new IllegalStateException(e);
		}
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	/** The app's version code as text, sent to the quiz service as the app version. */
	public String getVersionCode() {
		return String.valueOf(getPackageInfo().versionCode);
	}

	/** The string in the given typeface, e.g. for an action bar title. */
	public CharSequence getStyledText(int textId, Typeface typeface) {
		return getStyledText(context.getString(textId), typeface);
	}

	private CharSequence getStyledText(String text, Typeface typeface) {
		SpannableString styled = new SpannableString(text);
		styled.setSpan(new TypefaceSpan(typeface), 0, styled.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return styled;
	}

	public boolean isAppInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** App version and device, for the help text. */
	public String getSupportInfo() {
		return "Version " + getVersionName() + " (" + getVersionCode() + "), "
				+ Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
	}

	private static class TypefaceSpan extends MetricAffectingSpan {

		private final Typeface typeface;

		TypefaceSpan(Typeface typeface) {
			this.typeface = typeface;
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			paint.setTypeface(typeface);
		}

		@Override
		public void updateDrawState(TextPaint paint) {
			paint.setTypeface(typeface);
		}
	}
}
