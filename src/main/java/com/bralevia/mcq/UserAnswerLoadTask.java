/*
 * Loads the user's answers for one test and binds them to the fragment's list. The constructor
 * builds the test details URL from the test id, user id and version code. doInBackground runs
 * UserAnswerLoadRunnable on a new thread and joins it. showResult then sets a UserAnswerAdapter or
 * shows a message: for 100, 903 and 902 the message's button leaves the screen, while 109 only
 * shows a message.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.util.Log;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.UserAnswerAdapter;

class UserAnswerLoadTask extends AsyncTask<Void, Void, Void> {
  private LoadingDialog dialog;
  String result, url;
  int errorCode = 0;
  final UserAnswerFragment fragment;

  public UserAnswerLoadTask(UserAnswerFragment fragment, String testId) {
    this.fragment = fragment;

    String appVersion = fragment.commonClass.getVersionCode();
    this.url = RestApi.testDetailsUri(testId,
        fragment.logIn.getUserId() + "", appVersion).toString();
    Log.e(fragment.logTag, "dataURL=> " + url);
  }

  protected Void runWorker(Void... params) {
    try {
      Thread thread = new Thread(new UserAnswerLoadRunnable(this));
      thread.start();
      thread.join();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  protected void showResult(Void result) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    // An empty answer list on success leaves the list without an adapter and shows no message.
    if (this.errorCode == 0) {
      if (fragment.answers != null && fragment.answers.size() > 0) {
        fragment.answerList.setAdapter(new UserAnswerAdapter(
            fragment.getActivity(), fragment.answers,
            fragment.typeface));
      }
    } else if (this.errorCode == 100) {
      fragment.commonClass.showMessageWithListener(R.string.empty,
          fragment.typeface, new UserAnswerErrorListener(this));
    } else if (this.errorCode == 109) {
      fragment.commonClass.showMessage(
          R.string.you_are_logged_out, fragment.typeface);
    } else if (this.errorCode == 903) {
      fragment.commonClass.showMessageWithListener(R.string.server_error,
          fragment.typeface, new UserAnswerServerErrorListener(this));
    } else if (this.errorCode == 902) {
      fragment.commonClass.showMessageWithListener(R.string.network_error_without_cancelled,
          fragment.typeface, new UserAnswerNetworkErrorListener(this));
    }
    // Codes with no branch, such as 901, only dismiss the loading dialog.
    super.onPostExecute(result);
  }

  @Override
  protected Void doInBackground(Void... params) {
    return runWorker(params);
  }

  @Override
  protected void onPostExecute(Void result) {
    showResult(result);
  }

  @Override
  protected void onPreExecute() {
    dialog = new LoadingDialog(fragment.getActivity());
    dialog.setCancelable(false);
    dialog.setTypeface(fragment.typeface);
    dialog.setMessageId(R.string.please_wait);
    dialog.show();
    super.onPreExecute();
  }
}
