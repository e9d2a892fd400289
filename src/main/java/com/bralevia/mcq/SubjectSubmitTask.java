/*
 * Fetches a new question set and asks the user to start the test. onPreExecute opens the database
 * and calls deleteQuestions on the UI thread before the loading dialog appears.
 * SubjectSubmitRunnable then fills the database on a separate thread that doInBackground joins.
 * showResult counts the stored questions and, if there are any, shows a confirm dialog whose yes
 * button runs SubjectStartConfirmListener.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.ConfirmDialog;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;

class SubjectSubmitTask extends AsyncTask<Void, Void, Void> {
  private LoadingDialog dialog;
  /**
   * categoryId is the comma-separated subject id list, kept for SubjectStartConfirmListener.
   */
  String url, result, categoryId, jsonData;
  int errorCode = 0;
  /**
   * Opened in onPreExecute and written by the runnable, so it is only usable after execute() has
   * started the task.
   */
  DatabaseHelper database;

  final SubjectFragment fragment;

  public SubjectSubmitTask(SubjectFragment fragment,
      String categoryId, int size) {
    this.fragment = fragment;

    String appVersion = fragment.commonClass.getVersionCode();
    String userId = fragment.logIn.getUserId() + "";
    this.categoryId = categoryId;
    // size is the question count chosen by radio button (10, 25, 50 or 100), sent as text.
    this.url = RestApi
        .questionUri("1", categoryId, size + "", userId,
            appVersion).toString();
  }

  protected Void runWorker(Void... params) {
    try {
      Thread thread = new Thread(new SubjectSubmitRunnable(this));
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
    // Success needs both code 0 and a non-empty data string; if the count is then 0, nothing is
    // shown.
    if (this.errorCode == 0 && Utility.isNotEmpty(jsonData)) {
      int countQuestions = database.getQuestionCount();
      if (countQuestions > 0) {
        ConfirmDialog confirmDialog = new ConfirmDialog(
            fragment.getActivity());
        confirmDialog.setMessageId(R.string.start_new_test);
        confirmDialog.setCancelable(false);
        confirmDialog.setTypeface(fragment.typeface);
        confirmDialog.setPositiveButton(R.string.yes,
            new SubjectStartConfirmListener(this));
        confirmDialog.setNegativeButton(R.string.no);
        confirmDialog.show();
      }
    } else if (this.errorCode == 112) {
      fragment.commonClass.showMessage(
          R.string.categories_are_empty, fragment.typeface);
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
    database = new DatabaseHelper(fragment.getActivity());
    database.open();
    // Runs here, before the request starts, so it always precedes the inserts made by the
    // runnable.
    database.deleteQuestions();
    dialog = new LoadingDialog(fragment.getActivity());
    dialog.setCancelable(false);
    dialog.setTypeface(fragment.typeface);
    dialog.setMessageId(R.string.please_wait);
    dialog.show();
    super.onPreExecute();
  }
}
