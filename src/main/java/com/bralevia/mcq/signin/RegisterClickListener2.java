/*
 * Click handler that swaps SignInActivity for RegisterActivity: it starts registration, then
 * finishes sign-in so that screen is not left underneath.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;
import android.view.View;

class RegisterClickListener2 implements
		View.OnClickListener {
	
	final SignInActivity activity;
	
	RegisterClickListener2(SignInActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent registerIntent = new Intent(activity.getApplicationContext(),RegisterActivity.class);
		activity.startActivity(registerIntent);
		activity.finish();
	}

}
