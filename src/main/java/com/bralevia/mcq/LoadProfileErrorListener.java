/*
 * Used for the internal error message; its button sends a back press to the profile fragment's
 * activity.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class LoadProfileErrorListener implements onButtonClickListener {
	final LoadProfileTask task;
	
	LoadProfileErrorListener(LoadProfileTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick() {
		task.fragment.getActivity().onBackPressed();
	}

}
