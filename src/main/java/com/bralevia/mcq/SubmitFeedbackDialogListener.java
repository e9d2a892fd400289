/*
 * Used for the feedback thank-you message; its button sends a back press to the fragment's
 * activity.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog.onButtonClickListener;

class SubmitFeedbackDialogListener implements onButtonClickListener {
	final SubmitFeedbackTask task;
	
	SubmitFeedbackDialogListener(SubmitFeedbackTask task) {
		this.task = task;
	}

	@Override
	public void onClick() {
		task.fragment.getActivity().onBackPressed();
	}
}
