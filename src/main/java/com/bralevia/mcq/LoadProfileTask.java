/*
 * Loads the signed-in user's profile into the edit profile form. The constructor builds the
 * request URI from the user id and version code, and onPreExecute shows a loading dialog that
 * cannot be cancelled. A LoadProfileRunnable on a joined thread sets errorCode and profile.
 * handleResult then fills the seven text fields, or shows an error message whose button sends a
 * back press.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.UserProfile;

class LoadProfileTask extends AsyncTask<Void, Void, Void> {
	final EditProfileFragment fragment;
	int errorCode = 0;
	private LoadingDialog progressDialog;
	String request, response;
	/**
	 * Set by the runnable only when the reply carries errorcode 0 and a non-empty data array.
	 */
	UserProfile profile;
	
	public LoadProfileTask(EditProfileFragment fragment) {
		this.fragment = fragment;
		request = RestApi.userProfileUri(String.valueOf(fragment.login.getUserId()), fragment.common.getVersionCode()).toString();
	}
	
	// runs the request on its own thread and waits for it
    protected Void runInBackground(Void... params) {
		try {
			Thread t = new Thread(new LoadProfileRunnable(this));
			t.start();
			// join orders the runnable's writes to errorCode and profile before handleResult reads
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
		// Code 0 with a null profile fills nothing.
		if (errorCode == 0 && profile != null) {			
			fragment.fullName.setText(profile.getName());
			fragment.email.setText(profile.getEmail());
			fragment.mobile.setText(profile.getPhone());
			fragment.extraField1.setText(profile.getAddress());
			fragment.extraField2.setText(profile.getCity());
			fragment.extraField3.setText(profile.getState());
			fragment.extraField4.setText(profile.getCountry());			
		} else if (errorCode == 100) {
			fragment.common.showMessageWithListener(R.string.no_user_msg, fragment.typeface, new LoadProfileOkListener(this));
		} else if (errorCode == 903) {	
			fragment.common.showMessageWithListener(R.string.internal_error_msg, fragment.typeface, new LoadProfileErrorListener(this));
		} else if (errorCode == 902) {
			fragment.common.showMessageWithListener(R.string.server_connection_msg, fragment.typeface, new LoadProfileTimeoutListener(this));
		}
		super.onPostExecute(result);
	} 
}
