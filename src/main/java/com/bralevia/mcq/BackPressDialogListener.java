/*
 * Handles a message dialog's button by sending a back press to the activity holding the task's
 * fragment.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class BackPressDialogListener implements onButtonClickListener {
	final ChangePasswordTask helper;
	
	BackPressDialogListener(ChangePasswordTask helper) {
		this.helper = helper;
	}

	@Override
	public void onClick() {
		helper.fragment.getActivity().onBackPressed();
	}

}
