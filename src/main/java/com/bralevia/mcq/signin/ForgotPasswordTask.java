package com.bralevia.mcq.signin;

import android.os.AsyncTask;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;
import com.bralevia.mcq.R;

/**
 * Raw AsyncTask whose typed work is done in requestInBackground and showResult.
 */
class ForgotPasswordTask extends AsyncTask {
    final ForgotPasswordActivity activity;
    int errorCode;
    private boolean byEmail;
    private LoadingDialog loadingDialog;
    String result;
    String request;

    public ForgotPasswordTask(ForgotPasswordActivity forgotpasswordactivity, String userEmail, String userMobile) {
        super();
        errorCode = 0;
        byEmail = false;
        activity = forgotpasswordactivity;
        String appVersion = forgotpasswordactivity.common.getVersionCode();
        // byEmail depends on whether the e-mail text is non-empty; the click listener passes it
        // empty unless the e-mail method is selected.
        if (Utility.isNotEmpty(userEmail))
            byEmail = true;
        // The request body is built here, on the calling thread, before execute. RequestRunnable
        // requests this URL.
        request = RestApi.forgotPasswordUri(userEmail, userMobile, appVersion).toString();
    }

    protected void showResult(Void result) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Error code 0 counts as success; an empty server result gives 903. Codes with no branch of
        // their own, such as 901, show the same message as 903.
        if (errorCode == 0) {
            if (byEmail)
                activity.common.showMessageWithListener(R.string.fp_check_email, activity.typeface, new ForgotPasswordSuccessListener(this));
            else
                activity.common.showMessageWithListener(R.string.fp_warn_finish, activity.typeface, new ForgotPasswordFailureListener(this));
        }
        else if (errorCode == 100)
            activity.common.showMessage(R.string.err_email_not_registered, activity.typeface);
        else if (errorCode == 106)
            activity.common.showMessage(R.string.err_invalid_request, activity.typeface);
        else if (errorCode == 107)
            activity.common.showMessage(R.string.err_invalid_email, activity.typeface);
        else if(errorCode != 902)
            activity.common.showMessage(R.string.err_error_try, activity.typeface);
        else if(errorCode == 902)
            activity.common.showMessage(R.string.err_connection_server, activity.typeface);
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // execute(new Void[0]) passes a Void[], so this cast holds. Any other array type would
        // throw ClassCastException.
        return requestInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = new LoadingDialog(activity);
        // Not cancelable, so the form cannot be used again until showResult dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setTypeface(activity.typeface);
        loadingDialog.setMessageId(R.string.progress_wait);
        loadingDialog.show();
        super.onPreExecute();
    }

    protected Void requestInBackground(Void params[]) {
        try {
            // join() waits for the request, so result and errorCode are set before onPostExecute
            // reads them. An interruption is only logged.
            Thread thread = new Thread(new RequestRunnable(this));
            thread.start();
            thread.join();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
