package com.bralevia.mcq;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the ad view from onAdLoaded() and hides it on load failure, so a failed ad takes no layout space.
 */
class AdVisibilityListener2 extends AdListener {
    final MainActivity activity;
    final AdView adView;

    AdVisibilityListener2(MainActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
    }
}
