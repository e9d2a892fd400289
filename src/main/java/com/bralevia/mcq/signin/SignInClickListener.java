/*
 * Sign-in button handler. With no network it shows the no-network message; otherwise, only if
 * validateInput passes, it starts a SignInTask with the text of the login and password fields.
 */
package com.bralevia.mcq.signin;

import android.view.View;

import com.bralevia.mcq.R;

class SignInClickListener implements
		View.OnClickListener {
	
	final SignInActivity activity;
	
	SignInClickListener(SignInActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		if(activity.common.isNetworkAvailable()){
			
			if(activity.validateInput()) {
				SignInTask signInTask = new SignInTask(
		    			activity,
		    			activity.loginInput.getText().toString(),
		    			activity.passwordInput.getText().toString());
		    	signInTask.execute();
			}
		}else{
			activity.common.showMessage(R.string.str_nonetwork, activity.typeface);
		}
	}

}
