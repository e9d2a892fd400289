/*
 * Loads the history list for a ResultFragment and switches the fragment between its list view and
 * a message view. The constructor builds the history URL from the logged-in user id and the
 * version code. doInBackground runs ResultLoadRunnable on its own thread and joins it, so the
 * runnable's writes to errorCode and fragment.tests are done before onPostExecute calls
 * showResult. A loading dialog covers the whole request.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.view.View;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class ResultLoadTask extends AsyncTask<Void, Void, Void> {
  private LoadingDialog dialog;
  String result, url;
  /**
   * Written by ResultLoadRunnable; 0 means success.
   */
  int errorCode = 0;
  final ResultFragment fragment;

  public ResultLoadTask(ResultFragment fragment) {
    this.fragment = fragment;

    String appVersion = fragment.commonClass.getVersionCode();
    this.url = RestApi.historyUri(fragment.logInMCQ.getUserId() + "",
        appVersion).toString();
  }

  protected Void runWorker(Void... params) {
    try {
      Thread thread = new Thread(new ResultLoadRunnable(this));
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
    // Every outcome other than 0 hides the list and shows the message view. Codes 100, 109 and 902
    // have their own text.
    if (this.errorCode == 0) {
      // With zero tests the list is still made visible but no new adapter is set, so it keeps
      // whatever adapter it had.
      if (fragment.tests != null && fragment.tests.size() > 0) {
        fragment.resultList.setAdapter(new ResultAdapter(
            fragment, fragment.getActivity(),
            fragment.tests, fragment.typeface));
      }
      fragment.messageView.setVisibility(View.GONE);
      fragment.resultList.setVisibility(View.VISIBLE);
    } else if (this.errorCode == 100) {
      fragment.messageView
          .setText(R.string.empty);
      fragment.messageView.setVisibility(View.VISIBLE);
      fragment.resultList.setVisibility(View.GONE);
    } else if (this.errorCode == 109) {
      fragment.messageView.setText(
          R.string.you_are_logged_out_result);
      fragment.messageView.setVisibility(View.VISIBLE);
      fragment.resultList.setVisibility(View.GONE);
    } else if (this.errorCode != 902) {
      // 903 and codes with no branch of their own, such as 901.
      fragment.messageView
          .setText(R.string.server_error);
      fragment.messageView.setVisibility(View.VISIBLE);
      fragment.resultList.setVisibility(View.GONE);
    } else if (this.errorCode == 902) {
      fragment.messageView.setText(
          R.string.network_error_without_cancelled);
      fragment.messageView.setVisibility(View.VISIBLE);
      fragment.resultList.setVisibility(View.GONE);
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
