package com.bralevia.mcq;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Reports the outcome of a share started from ScoreFragment as a toast, one message each for
 * success, cancel and error. Each toast uses the fragment's commonClass helper and typeface, and
 * the error's own details are not shown.
 */
class ShareResultCallback implements FacebookCallback<Sharer.Result> {
  final ScoreFragment fragment;

  ShareResultCallback(ScoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Sharer.Result result) {
    fragment.commonClass.showToast(R.string.share_success, fragment.typeface);
  }

  @Override
  public void onCancel() {
    fragment.commonClass.showToast(R.string.share_cancelled, fragment.typeface);
  }

  @Override
  public void onError(FacebookException error) {
    fragment.commonClass.showToast(R.string.share_error, fragment.typeface);
  }
}
