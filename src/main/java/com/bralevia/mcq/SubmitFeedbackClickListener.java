/*
 * On click, sends feedback once a network is available and validateFeedback passes. The name,
 * e-mail and phone come from the stored login, not from the form, and all four values are trimmed.
 */
package com.bralevia.mcq;

import android.view.View;

class SubmitFeedbackClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;
	
	SubmitFeedbackClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.common.isNetworkAvailable()) {
			if (fragment.validateFeedback())
				new SubmitFeedbackTask(fragment, fragment.login.getUserName().trim(), 
						fragment.login.getUserEmail().trim(), fragment.login.getUserPhone().trim(), 
						fragment.feedbackText.getText().toString().trim()).execute();
		} else {
			fragment.common.showMessage(R.string.network_alert_msg, fragment.typeface);
		}
	}
}
