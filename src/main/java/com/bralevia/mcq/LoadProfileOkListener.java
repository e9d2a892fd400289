/*
 * Used for the no user message; its button sends a back press to the profile fragment's activity.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class LoadProfileOkListener implements onButtonClickListener {
	final LoadProfileTask task;
	
	LoadProfileOkListener(LoadProfileTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick() {
		task.fragment.getActivity().onBackPressed();
	}

}
