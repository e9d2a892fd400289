/*
 * Confirm-dialog button handler that only finishes the SignInActivity it holds, starting no other
 * screen.
 */
package com.bralevia.mcq.signin;

import com.bralevia.common.ConfirmDialog;

class FinishActivityListener implements ConfirmDialog.onButtonClickListener{
	final SignInActivity activity;
	
	FinishActivityListener(SignInActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick() {
		this.activity.finish();
	}

}
