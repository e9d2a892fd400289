/*
 * Handles the OK button of the confirm dialog RegisterTask shows for error code 102, opening
 * SignInActivity and closing the registration screen.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;

import com.bralevia.common.ConfirmDialog;

class AccountExistsListener implements ConfirmDialog.onButtonClickListener{
	final RegisterTask task;
	
	AccountExistsListener(RegisterTask task){
		this.task = task;
	}
	
	@Override
	public void onClick() {
		Intent signInIntent = new Intent(task.activity.getApplicationContext(),SignInActivity.class);
		task.activity.startActivity(signInIntent);
		task.activity.finish();
	}

}
