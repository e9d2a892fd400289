/*
 * After a profile update succeeds, its button calls logOut on the main activity and then sends a
 * back press.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class UpdateProfileDialogListener implements onButtonClickListener {

	final UpdateProfileTask task;
	
	UpdateProfileDialogListener(UpdateProfileTask task) {
		this.task = task;
	}

	@Override
	public void onClick() {
        task.fragment.activity.logOut();
        task.fragment.getActivity().onBackPressed();
	}
	
}
