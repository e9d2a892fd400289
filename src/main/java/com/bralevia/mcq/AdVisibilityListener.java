/*
 * Shows the banner ad view once an ad has loaded and removes it from the layout when loading
 * fails, so a failed ad leaves no empty space.
 */
package com.bralevia.mcq;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdVisibilityListener extends AdListener {
    final QuestionActivity activity;
    final AdView adView;

    AdVisibilityListener(QuestionActivity activity,AdView adView) {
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
