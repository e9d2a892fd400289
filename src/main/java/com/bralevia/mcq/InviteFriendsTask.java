/*
 * Sends a friend invitation request in the background and reports the outcome in a message. The
 * constructor builds the request URI once from the stored user id, the five addresses and the app
 * version code. onPreExecute shows a loading dialog that cannot be cancelled. doInBackground runs
 * an InviteFriendsRunnable on its own thread and waits for it, then onPostExecute dismisses the
 * dialog and maps errorCode to a message.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.RestApi;

class InviteFriendsTask extends AsyncTask<Void, Void, Void> {
	final InviteFriendsFragment fragment;
	/**
	 * Stays 0 unless the runnable sets it, and handleResult reads 0 as success.
	 */
	int errorCode = 0;
	private LogInMCQ login;
	private LoadingDialog progressDialog;
	String request, response;
	
	public InviteFriendsTask(InviteFriendsFragment fragment, 
			String friendEmail1, String friendEmail2, String friendEmail3, 
			String friendEmail4, String friendEmail5) {
		this.fragment = fragment;
		login = new LogInMCQ(fragment.getActivity());
		// Concatenating with the empty string turns the user id into text for the URI.
		request = RestApi.inviteFriendsUri("" + login.getUserId(), friendEmail1, 
				friendEmail2, friendEmail3, friendEmail4, friendEmail5, fragment.common.getVersionCode()).toString();
	}
	
	// runs the request on its own thread and waits for it
    protected Void runInBackground(Void... params) {
		try {
			Thread t = new Thread(new InviteFriendsRunnable(this));
			t.start();
			// join makes the fields the runnable wrote visible here before onPostExecute reads
			// them.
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
			fragment.common.showMessage(R.string.invite_thank_msg, fragment.typeface);
			// The inputs are cleared only on success, so after an error the addresses stay for
			// another try; a code with no branch, such as 901, shows no message.
			fragment.clearInputs();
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
