package com.bralevia.mcq.signin;

import android.content.Intent;

import com.bralevia.common.MessageDialog;

/**
 * OK on the success message reopens sign-in with extra "page" set to 6 and finishes registration.
 */
class RegisterSuccessListener implements MessageDialog.onButtonClickListener{
	final RegisterTask task;
	
	RegisterSuccessListener(RegisterTask task){
		this.task = task;
	}

	@Override
	public void onClick() {
		Intent homeIntent = new Intent(task.activity.getApplicationContext(),SignInActivity.class);
		homeIntent.putExtra("page",6);
		task.activity.startActivity(homeIntent);
		task.activity.finish();
	}
}
