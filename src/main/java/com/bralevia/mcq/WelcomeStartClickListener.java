/*
 * On click, calls openTakeExam on the main activity if a network is available. A null mainActivity
 * makes the click do nothing, and with no network it shows the network alert.
 */
package com.bralevia.mcq;

import android.view.View;

class WelcomeStartClickListener implements View.OnClickListener {
	final WelcomeFragment fragment;
	
	WelcomeStartClickListener(WelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.commonClass.isNetworkAvailable()) {
            if (fragment.mainActivity != null) {
                fragment.mainActivity.openTakeExam();
            }
        } else {
            fragment.commonClass.showMessage(R.string.network_alert_msg, fragment.typeface);
        }
	}
}
