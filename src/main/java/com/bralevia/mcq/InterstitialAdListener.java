/*
 * Listens for events of the interstitial it was given and, when an ad finishes loading, calls that
 * interstitial's a method; other events keep the default behavior.
 */
package com.bralevia.mcq;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdListener extends AdListener {
    final QuestionActivity activity;
    final InterstitialAd interstitial;

    InterstitialAdListener(QuestionActivity activity,InterstitialAd interstitial) {
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        interstitial.a();
    }

}
