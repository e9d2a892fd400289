/*
 * Empties the feedback text box and puts the focus back in it when the attached view is clicked.
 */
package com.bralevia.mcq;

import android.view.View;

class ClearFeedbackClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;
	
	ClearFeedbackClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.feedbackText.setText("");
		fragment.feedbackText.requestFocus();		
	}
}
