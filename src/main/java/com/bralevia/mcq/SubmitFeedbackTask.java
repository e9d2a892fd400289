/*
 * Sends the user's feedback together with device and app details, then thanks the user or shows an
 * error. The constructor builds the request URI, and onPreExecute shows a loading dialog that
 * cannot be cancelled. A SubmitFeedbackRunnable on a joined thread sets errorCode, and
 * handleResult dismisses the dialog and picks the message.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class SubmitFeedbackTask extends AsyncTask<Void, Void, Void> {
	final FeedbackFragment fragment;
	int errorCode = 0;
	private LoadingDialog progressDialog;
	String request, response;
	
	public SubmitFeedbackTask(FeedbackFragment fragment, String fullName, String email, 
			String contact, String feedback) {
		this.fragment = fragment;
		
		// Besides the four user values, the URI carries the platform name, the device name, a
		// version label and the version code; with version name 2.1 and code 7 the label is "2.1
		// (7)".
		request = RestApi.sendFeedbackUri(String.valueOf(fragment.login.getUserId()), fullName, 
				email, contact, feedback, "Android", fragment.deviceName(), 
				fragment.common.getVersionName() + " (" + fragment.common.getVersionCode() + ")", 
				fragment.common.getVersionCode()).toString();
	}
	
	// runs the request on its own thread and waits for it
    protected Void runInBackground(Void... params) {
		try {
			Thread t = new Thread(new SubmitFeedbackRunnable(this));
			t.start();
			t.join();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }


	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}


	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(fragment.getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setTypeface(fragment.typeface);
		progressDialog.setMessageId(R.string.loading_msg);	
		progressDialog.show();
		super.onPreExecute();
	}


	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
	
	protected void handleResult(Void result) {
		if (progressDialog.isShowing())
        	progressDialog.dismiss();
		if (errorCode == 0) {
			// Only the thank-you message leaves the screen, through its listener's back press;
			// error messages keep the typed feedback for another try.
			fragment.common.showMessageWithListener(R.string.feedback_thank_msg, fragment.typeface, new SubmitFeedbackDialogListener(this));
		} else if (errorCode == 100) {
			fragment.common.showMessage(R.string.no_user_msg, fragment.typeface);
		} else if (errorCode == 903) {	
			fragment.common.showMessage(R.string.internal_error_msg, fragment.typeface);
		} else if (errorCode == 902) {
			fragment.common.showMessage(R.string.server_connection_msg, fragment.typeface);
		}
		super.onPostExecute(result);
	} 
}
