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
    String response;

    public ForgotPasswordTask(ForgotPasswordActivity forgotpasswordactivity, String s, String s1) {
        super();
        errorCode = 0;
        byEmail = false;
        activity = forgotpasswordactivity;
        String s2 = forgotpasswordactivity.common.getVersionCode();
        // byEmail depends on whether the e-mail text is non-empty; the click listener passes it
        // empty unless the e-mail method is selected.
        if (Utility.isNotEmpty(s))
            byEmail = true;
        // The request body is built here, on the calling thread, before execute. RequestRunnable
        // requests this URL.
        response = RestApi.forgotPasswordUri(s, s1, s2).toString();
    }

    protected void showResult(Void void1) {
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
        super.onPostExecute(void1);
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        // execute(new Void[0]) passes a Void[], so this cast holds. Any other array type would
        // throw ClassCastException.
        return requestInBackground((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResult((Void) obj);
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

    protected Void requestInBackground(Void avoid[]) {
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
