/*
 * Drives one sign-in attempt. The constructor builds the login URL and a LogInMCQ, and
 * onPreExecute shows a non-cancelable loading dialog. doInBackground waits on
 * SignInRequestRunnable in a separate thread, and onPostExecute opens MainActivity or shows an
 * error message.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;
import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.RestApi;
import com.bralevia.mcq.MainActivity;
import com.bralevia.mcq.R;

class SignInTask extends
		AsyncTask<Void, Void, Void> {
	final SignInActivity activity;
	
 	/**
 	 * Filled by SignInRequestRunnable on success; onPostExecute then checks isLoggedIn on it.
 	 */
 	LogInMCQ loginManager;
 	String request;
 	String response;
 	int errorCode = 0;
 	private LoadingDialog progressDialog;
 	
 	public SignInTask(SignInActivity activity, String userEmail, String password) {
 		this.activity = activity;
		loginManager = new LogInMCQ(activity);
		this.request = RestApi.loginUri(userEmail, password,activity.common.getVersionCode()).toString();
	}
	 
	@Override
	protected void onPreExecute() {
		this.progressDialog = new LoadingDialog(activity);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setTypeface(this.activity.typeface);
		this.progressDialog.setMessageId(R.string.str_progressmessage);
		this.progressDialog.show();
		
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
		   	Thread thread = new Thread(new SignInRequestRunnable(this));
			thread.start();
			// Waiting here makes the runnable's writes to errorCode and loginManager visible to
			// onPostExecute.
			thread.join();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return null;
	
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		if(this.progressDialog.isShowing())
			this.progressDialog.dismiss();
		
		if(errorCode == 0){
			// Code 0 alone is not enough: if isLoggedIn is false, no screen opens and no message
			// is shown.
			if(this.loginManager.isLoggedIn()){
				Intent homeIntent = new Intent(activity.getApplicationContext(),MainActivity.class);
				activity.startActivity(homeIntent);
				activity.finish();
			}
		}
		else if(errorCode == 100){
			activity.common.showMessage(R.string.str_parameter_mismatch, activity.typeface);
		}
		else if(errorCode == 101){
			activity.common.showMessage(R.string.str_signin_failed, activity.typeface);
		}
		else if(errorCode != 902){
			// 903 and codes with no branch of their own, such as 901.
			activity.common.showMessage(R.string.str_exception, activity.typeface);
		}
		else if(errorCode == 902){
			// Only 902 gets here, as every other unmatched code was caught by the previous branch.
			activity.common.showMessage(R.string.str_unknown_host, activity.typeface);
		}
		
		super.onPostExecute(result);
	}
}
