/*
 * Drives one registration attempt from RegisterActivity. The constructor builds the request URL,
 * and onPreExecute shows a non-cancelable loading dialog. doInBackground runs
 * RegisterRequestRunnable on a further thread and waits for it. onPostExecute dismisses the dialog
 * and maps errorCode to a message or to a confirm dialog whose OK handler returns to
 * SignInActivity. request, response and errorCode are package fields shared with the runnable.
 */
package com.bralevia.mcq.signin;

import android.os.AsyncTask;

import com.bralevia.common.ConfirmDialog;
import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.mcq.R;

class RegisterTask extends
		AsyncTask<Void, Void, Void> {
	
	final RegisterActivity activity;
	
 	String request;
 	String response;
 	/**
 	 * Result code written by RegisterRequestRunnable: 0 is success, 902 is a connection failure,
 	 * 903 is an empty reply or a parse error, and other values come from the reply's errorcode
 	 * field.
 	 */
 	int errorCode = 0;
 	private LoadingDialog progressDialog;
 	
 	
 	public RegisterTask(
 			RegisterActivity activity, 
 			String userName, 
 			String userEmail,
 			String userPhone,
 			String password) 
 	{
 		this.activity = activity;
		// The request string is built once here on the caller's thread, and the worker only reads
		// it.
		this.request = RestApi.registrationUri(
 				userName, 
 				userEmail, 
 				userPhone, 
 				password, 
 				activity.common.getVersionCode()).toString();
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
	protected Void doInBackground(Void... arg0) {
		try {
			
			 Thread thread = new Thread(
					 new RegisterRequestRunnable(this));
			 thread.start();
			 // join blocks this background thread until the runnable ends, so its writes to
			 // response and errorCode are visible when onPostExecute runs.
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
		
		// An empty response gives 903. Codes with no branch of their own, such as 901, show the
		// same message as 903.
		if(errorCode == 0){
			activity.common.showMessageWithListener(
					R.string.str_signup_success,
					activity.typeface, 
					new RegisterSuccessListener(this)
			);
		}
		else if(errorCode == 114){ 
			
			activity.common.showMessage(R.string.str_service_invalid, activity.typeface);
		}
		else if(errorCode == 100){
			activity.common.showMessage(R.string.str_parameter_mismatch, activity.typeface);
		}
		else if(errorCode == 102){
			// Code 102 gets a confirm dialog whose OK goes to sign-in through
			// AccountExistsListener; the cancel button has no listener attached here.
			ConfirmDialog cd=new ConfirmDialog(activity);
			cd.setMessageId(R.string.str_signup_failed_exists);
			cd.setCancelable(false);
			cd.setTypeface(activity.typeface);
			cd.setPositiveButton(R.string.str_ok, new AccountExistsListener(this));
			cd.setNegativeButton(R.string.str_cancel);
			cd.show();
		}
		else if(errorCode == 103){
			ConfirmDialog cd=new ConfirmDialog(activity);
			cd.setMessageId(R.string.str_signup_failed);
			cd.setCancelable(false);
			cd.setTypeface(activity.typeface);
			cd.setPositiveButton(R.string.str_ok, new RegisterFailedListener(this));
			cd.setNegativeButton(R.string.str_cancel);
			cd.show();
		}
		else if(errorCode == 104){
			ConfirmDialog cd=new ConfirmDialog(activity);
			cd.setMessageId(R.string.str_signup_failed_network);
			cd.setCancelable(false);
			cd.setTypeface(activity.typeface);
			cd.setPositiveButton(R.string.str_ok, new RegisterNetworkErrorListener(this));
			cd.setNegativeButton(R.string.str_cancel);
			cd.show();
		}
		else if(errorCode == 105){
			activity.common.showMessage(R.string.str_invalid_email, activity.typeface);
		}
		else if(errorCode == 114){
			
			activity.common.showMessage(R.string.str_service_invalid, activity.typeface);
		}
		else if(errorCode != 902){
			activity.common.showMessage(R.string.str_exception, activity.typeface);
		}
		else if(errorCode == 902){
			activity.common.showMessage(R.string.str_unknown_host, activity.typeface);
		}
		
		
		super.onPostExecute(result);
	}
}
