/*
 * Keeps the help screen's banner visible only while an ad is loaded: a successful load shows the
 * view and a failed load hides it.
 */
package com.bralevia.mcq.signin;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HelpAdListener extends AdListener {
    final HelpActivity activity;
    final AdView adView;

    HelpAdListener(HelpActivity helpactivity, AdView adview) {
        activity = helpactivity;
        adView = adview;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Any error code hides the view the same way.
        adView.setVisibility(View.GONE);
    }
}
