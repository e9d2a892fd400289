/*
 * On click, starts an InviteFriendsTask with the five friend inputs in order, but only when a
 * network is available and the fragment's inputs pass validation. Without a network it only shows
 * the network alert message.
 */
package com.bralevia.mcq;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final InviteFriendsFragment fragment;
	
	InviteClickListener(InviteFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.common.isNetworkAvailable()) {
				// When validateInputs returns false, no task is created here.
				if (fragment.validateInputs())
					new InviteFriendsTask(fragment,
                            fragment.friendInput1.getText().toString(),
                            fragment.friendInput2.getText().toString(),
                            fragment.friendInput3.getText().toString(),
                            fragment.friendInput4.getText().toString(), 
                            fragment.friendInput5.getText().toString()).execute();
			
		} else {
			fragment.common.showMessage(R.string.network_alert_msg, fragment.typeface);
		}
	}

}
