/*
 * Loads the subjects a user can pick and binds them to the fragment's list. The constructor builds
 * the category URL from the fixed first argument "1", the user id and the version code.
 * doInBackground runs SubjectLoadRunnable on a new thread and waits for it. showResult then sets a
 * SubjectAdapter2 on success or shows a message for a known error code.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.util.Log;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class SubjectLoadTask extends AsyncTask<Void, Void, Void> {
  private LoadingDialog dialog;
  String result, url;
  int errorCode = 0;
  final SubjectFragment fragment;

  public SubjectLoadTask(SubjectFragment fragment) {
    this.fragment = fragment;

    String appVersion = fragment.commonClass.getVersionCode();
    this.url = RestApi.categoryUri("1",
        fragment.logIn.getUserId() + "", appVersion).toString();
    // Logs the built URL under the fragment's tag.
    Log.e(fragment.logTag, "dataURL=> " + url);
  }

  protected Void runWorker(Void... params) {
    try {
      Thread thread = new Thread(new SubjectLoadRunnable(this));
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
    // Codes 100, 109, 903 and 902 each show a message; other non-zero codes, such as 901, only
    // dismiss the loading dialog.
    if (this.errorCode == 0) {
      // Zero subjects on success leaves the list without a new adapter and shows no message.
      if (fragment.subjects != null && fragment.subjects.size() > 0) {
        fragment.subjectList.setAdapter(new SubjectAdapter2(
            fragment, fragment.getActivity(),
            fragment.subjects, fragment.typeface));
      }
    } else if (this.errorCode == 100) {
      fragment.commonClass.showMessage(
          R.string.empty, fragment.typeface);
    } else if (this.errorCode == 109) {
      fragment.commonClass.showMessage(
          R.string.you_are_logged_out, fragment.typeface);
    } else if (this.errorCode == 903) {
      fragment.commonClass.showMessage(
          R.string.server_error, fragment.typeface);
    } else if (this.errorCode == 902) {
      fragment.commonClass.showMessage(
          R.string.network_error_without_cancelled,
          fragment.typeface);
    }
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
