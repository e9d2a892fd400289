package com.bralevia.mcq;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps a reference to the interstitial so the callback below can call it.
 */
class InterstitialAdListener extends AdListener {
    final QuestionActivity activity;
    final com.google.android.gms.ads.j interstitial;

    InterstitialAdListener(QuestionActivity activity,com.google.android.gms.ads.j interstitial) {
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void a() {
        super.a();
        interstitial.a();
    }

}
