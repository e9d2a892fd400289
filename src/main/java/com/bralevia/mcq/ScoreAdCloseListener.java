/*
 * Ad listener that ScoreAnswerClickListener sets on the interstitial it creates. When that ad
 * reports it has loaded, the listener runs the default handling and then calls the interstitial's
 * a().
 */
package com.bralevia.mcq;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class ScoreAdCloseListener extends AdListener {
  final InterstitialAd interstitial;
  final ScoreAnswerClickListener listener;

  ScoreAdCloseListener(ScoreAnswerClickListener listener,
      InterstitialAd interstitial) {
    this.listener = listener;
    this.interstitial = interstitial;
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    interstitial.a();
  }
}
