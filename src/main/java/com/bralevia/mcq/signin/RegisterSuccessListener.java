/*
 * Button handler for the success message after registration: it reopens SignInActivity with the
 * page extra set to SIGNED_UP, then finishes the RegisterActivity that ran the task.
 */
package com.bralevia.mcq.signin;

import android.content.Intent;

import com.bralevia.common.MessageDialog;
import com.bralevia.common.Utility;

class RegisterSuccessListener implements MessageDialog.onButtonClickListener{
	final RegisterTask task;
	
	RegisterSuccessListener(RegisterTask task){
		this.task = task;
	}

	@Override
	public void onClick() {
		Intent signInIntent = new Intent(task.activity.getApplicationContext(),SignInActivity.class);
		signInIntent.putExtra("page",Utility.ScreenType.SIGNED_UP);
		task.activity.startActivity(signInIntent);
		task.activity.finish();
	}
}
