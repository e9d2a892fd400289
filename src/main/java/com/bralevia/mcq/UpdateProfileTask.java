/*
 * Saves the edited profile fields to the server and reports the outcome. The constructor builds
 * the request URI from the user id, the seven field values and the version code, and onPreExecute
 * shows a loading dialog that cannot be cancelled. An UpdateProfileRunnable on a joined thread
 * sets errorCode, and handleResult dismisses the dialog and shows a message.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class UpdateProfileTask extends AsyncTask<Void, Void, Void> {
	final EditProfileFragment fragment;
	int errorCode = 0;
	private LoadingDialog progressDialog;
	String request, response;
	
	public UpdateProfileTask(EditProfileFragment fragment, String fullName, String email, String contact, 
			String address, String city, String state, String country) {
		this.fragment = fragment;
		request = RestApi.editProfileUri(String.valueOf(fragment.login.getUserId()), fullName, email, contact, 
				address, city, state, country, fragment.common.getVersionCode()).toString();
	}
	
	// runs the request on its own thread and waits for it
    protected Void runInBackground(Void... params) {
		try {
			Thread t = new Thread(new UpdateProfileRunnable(this));
			t.start();
			// join makes errorCode, as the runnable left it, visible to handleResult.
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
		// An empty reply gives 903, which the last branch shows.
		if (errorCode == 0) {
			// On success the message's button goes through UpdateProfileDialogListener, which
			// calls logOut and then sends a back press.
			fragment.common.showMessageWithListener(R.string.profile_updated_msg, fragment.typeface, new UpdateProfileDialogListener(this));
		} else if (errorCode == 100) {
			fragment.common.showMessage(R.string.no_user_msg, fragment.typeface);
		} else if (errorCode == 902) {	
			fragment.common.showMessage(R.string.server_connection_msg, fragment.typeface);
		} else {
			fragment.common.showMessage(R.string.internal_error_msg, fragment.typeface);
		}
		super.onPostExecute(result);
	} 
}
