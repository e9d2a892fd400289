/*
 * Click handler that opens HelpActivity from SignInActivity without finishing the sign-in screen,
 * so it stays beneath the help screen.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements
		View.OnClickListener {
	
	final SignInActivity activity;
	
	HelpClickListener(SignInActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent helpIntent = new Intent(activity.getApplicationContext(),HelpActivity.class);
		activity.startActivity(helpIntent);
	}

}
