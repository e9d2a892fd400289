/*
 * Runs a password change request off the UI thread and reports the outcome in a dialog.
 * onPreExecute shows a loading dialog that cannot be cancelled. doInBackground hands the work to a
 * FetchResultRunnable on a separate thread and waits for it. onPostExecute then dismisses the
 * dialog and picks a message from errorCode. errorCode and result are package-private so the
 * runnable can write them before the join returns, and the URL is built once in the constructor.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.RestApi;

class ChangePasswordTask extends AsyncTask<Void, Void, Void> {
  private LoadingDialog dialog;
  private LogInMCQ login;
  /**
   * Starts at 0, so a run that never changes it is treated as a success.
   */
  int errorCode = 0;
  String result, url;
  final ChangePasswordFragment fragment;

  public ChangePasswordTask(ChangePasswordFragment fragment,
      String oldPass, String newPass) {
    this.fragment = fragment;

    login = new LogInMCQ(fragment.getActivity());
    // The user id becomes text by concatenation with an empty string; it goes into the URI with
    // the old and new passwords and the app version code.
    this.url = RestApi
        .changePasswordUri(login.getUserId() + "", oldPass, newPass,
            fragment.common.getVersionCode()).toString();
  }

  protected Void runWorker(Void... params) {
    try {
      // join() blocks this background thread until the runnable finishes, so errorCode is settled
      // before onPostExecute reads it.
      Thread thread = new Thread(new FetchResultRunnable(this));
      thread.start();
      thread.join();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * dialog is created in onPreExecute, so this relies on that callback having run first.
   */
  protected void showResult(Void result) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    // Only code 0 gets a message with a listener (BackPressDialogListener). Codes 110, 100, 903
    // and 902 each map to a plain message, and any other code only dismisses the loading dialog.
    if (this.errorCode == 0) {
      fragment.common.showMessageWithListener(
          R.string.password_changed_successfully,
          fragment.typeface, new BackPressDialogListener(this));
    } else if (this.errorCode == 110) {
      fragment.common.showMessage(
          R.string.incorrect_current_password, fragment.typeface);
    } else if (this.errorCode == 100) {
      fragment.common.showMessage(
          R.string.empty, fragment.typeface);
    } else if (this.errorCode == 903) {
      fragment.common.showMessage(
          R.string.server_error, fragment.typeface);
    } else if (this.errorCode == 902) {
      fragment.common.showMessage(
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
