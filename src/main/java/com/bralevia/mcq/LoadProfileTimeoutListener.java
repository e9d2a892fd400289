/*
 * Used for the server connection message; its button sends a back press to the profile fragment's
 * activity.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class LoadProfileTimeoutListener implements onButtonClickListener {
	final LoadProfileTask task;
	
	LoadProfileTimeoutListener(LoadProfileTask task) {
		this.task = task;
	}

	@Override
	public void onClick() {
		task.fragment.getActivity().onBackPressed();
	}

}
