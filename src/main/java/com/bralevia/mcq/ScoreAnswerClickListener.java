/*
 * Click handler for a score entry that opens the answers for one test. With a network connection
 * it starts loading an interstitial ad and, without waiting for it, replaces the main container
 * with a UserAnswerFragment that gets the test id in its arguments. Without a connection it only
 * shows a message.
 */
package com.bralevia.mcq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class ScoreAnswerClickListener implements View.OnClickListener {
  final String testId;
  final ScoreFragment fragment;

  ScoreAnswerClickListener(ScoreFragment fragment, String testId) {
    this.fragment = fragment;
    this.testId = testId;
  }

  @Override
  public void onClick(View v) {
    // The network is checked before anything is created, so an offline click neither requests an
    // ad nor changes fragments.
    if (fragment.commonClass.isNetworkAvailable()) {
      // The ad loads in the background and ScoreAdCloseListener reacts once it has loaded, while
      // the fragment switch below goes ahead at once.
      final InterstitialAd interstitial = new InterstitialAd(fragment.getActivity());
      interstitial.setAdUnitId(fragment
          .getString(R.string.admob_interstitial_ad_key));
      interstitial.loadAd(new AdRequest.Builder().build());
      interstitial.setAdListener(new ScoreAdCloseListener(this, interstitial));
      FragmentTransaction transaction = fragment.getActivity()
          .getSupportFragmentManager().beginTransaction();
      // Show the user's answers for this test in the main container
      // and add the transaction to the back stack
      Bundle data = new Bundle();
      data.putString("testID", testId);
      Fragment answerFragment = new UserAnswerFragment();
      answerFragment.setArguments(data);
      transaction.replace(R.id.frame_container, answerFragment);
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
      transaction.addToBackStack(null);
      transaction.commit();
    } else {
      fragment.commonClass.showMessage(R.string.connect_to_internet,
          fragment.typeface);
    }
  }
}
