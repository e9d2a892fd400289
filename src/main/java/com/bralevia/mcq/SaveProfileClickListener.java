/*
 * On click, validates the profile form and starts an UpdateProfileTask with the seven field
 * values, or shows the network alert when no network is available.
 */
package com.bralevia.mcq;

import android.view.View;

class SaveProfileClickListener implements View.OnClickListener {
	final EditProfileFragment fragment;
	
	SaveProfileClickListener(EditProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.common.isNetworkAvailable()) {
			// without an e-mail only the basic fields are validated
			if (fragment.email.getText().toString().isEmpty() || 
					fragment.email.getText().toString() == null) {
				// validateBasic decides this branch, and the empty e-mail is still sent as the
				// second value.
				if (fragment.validateBasic())
					new UpdateProfileTask(fragment, 
							fragment.fullName.getText().toString(),
        					fragment.email.getText().toString(), 
        					fragment.mobile.getText().toString(), 
        					fragment.extraField1.getText().toString(), 
    						fragment.extraField2.getText().toString(), 
    						fragment.extraField3.getText().toString(), 
    						fragment.extraField4.getText().toString()).execute();
			} else {
				// With an e-mail present, validateAll must pass; the task gets the same seven
				// values in the same order: name, e-mail, mobile, then the four extra fields.
				if (fragment.validateAll())
					new UpdateProfileTask(fragment, 
							fragment.fullName.getText().toString(),
        					fragment.email.getText().toString(), 
        					fragment.mobile.getText().toString(), 
        					fragment.extraField1.getText().toString(), 
    						fragment.extraField2.getText().toString(), 
    						fragment.extraField3.getText().toString(), 
    						fragment.extraField4.getText().toString()).execute();
			}
		} else {
			fragment.common.showMessage(R.string.network_alert_msg, fragment.typeface);
		}
	}
}
