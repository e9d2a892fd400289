/*
 * Click handler that opens ForgotPasswordActivity from SignInActivity. Unlike the register
 * handler, it does not finish the sign-in screen, so that screen stays on the back stack.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener2 implements
		View.OnClickListener {
	
	final SignInActivity activity;
	
	ForgotPasswordClickListener2(SignInActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent forgotPasswordIntent = new Intent(activity.getApplicationContext(),ForgotPasswordActivity.class);
		activity.startActivity(forgotPasswordIntent);
	}

}
