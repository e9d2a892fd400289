/*
 * Countdown for the splash screen that does nothing on each tick. When it runs out, it opens
 * MainActivity for a logged-in user or SignInActivity otherwise, and finishes the splash activity
 * in both cases.
 */
package com.bralevia.mcq;

import android.content.Intent;
import android.os.CountDownTimer;

import com.bralevia.mcq.signin.SignInActivity;

class SplashTimer extends CountDownTimer {
  final SplashActivity activity;

  SplashTimer(SplashActivity activity, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    if (activity.logIn.isLoggedIn()) {
      Intent i = new Intent(activity.getApplicationContext(),
          MainActivity.class);
      activity.startActivity(i);
      // Finishing removes the splash screen, so back does not return to it.
      activity.finish();
    } else {
      Intent i = new Intent(activity.getApplicationContext(),
          SignInActivity.class);
      activity.startActivity(i);
      activity.finish();
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
  }
}
