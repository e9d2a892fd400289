/*
 * Submits the finished test. onPreExecute shows a loading dialog that cannot be cancelled, and
 * doInBackground runs AnswerSubmitRunnable on a joined thread. onPostExecute then either opens
 * MainActivity on the score page or shows a message chosen by errorCode. The runnable fills
 * errorCode and testId, and the join makes them readable on the main thread.
 */
package com.bralevia.mcq;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;

class SubmitAnswerTask extends AsyncTask<Void, Void, Void> {
    String result, testId, url;
    int errorCode = 0;
    private LoadingDialog dialog;
    final QuestionActivity activity;

    public SubmitAnswerTask(QuestionActivity activity,String category_id,String user_id,String answers) {
        this.activity = activity;
        Log.e(activity.tag, " " + answers);
        // The answers and the app version are built into the request URL, which is sent with a GET
        // request.
        url = RestApi.userAnswerUri("1",category_id,user_id,answers,activity.utility.getVersionCode()).toString();
        Log.e(activity.tag,"dataURL=>"+url);
    }

    protected Void doInBackground(Void... args) {
        try {
            Thread t = new Thread(new AnswerSubmitRunnable(this));

            t.start();
            // Waiting here keeps onPostExecute from reading errorCode and testId before the submit
            // finishes.
            t.join();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        dialog=new LoadingDialog(activity);
        dialog.setCancelable(false);
        dialog.setTypeface(activity.typeface);
        dialog.setMessageId(R.string.loading);
        dialog.show();
        super.onPreExecute();
    }

    protected void onPostExecute(Void result) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // Success also needs a test id, so a zero code with an empty id falls to the error branch,
        // where no message matches and nothing is shown.
        if (errorCode==0 && Utility.isNotEmpty(testId)){
            Intent intent=new Intent(activity.getApplicationContext(),MainActivity.class);
            intent.putExtra("page",Utility.ScreenType.SCORE);
            intent.putExtra("testID",testId);
            activity.startActivity(intent);
            // The intent carries the score page type and the test id; finishing the question
            // activity keeps Back from returning to the submitted test.
            activity.finish();
        }else {
            if (errorCode==100){
                activity.utility.showMessage(R.string.service_error, activity.typeface);
            }else if (errorCode==109){
                activity.utility.showMessage(R.string.session_error, activity.typeface);
            }else if (errorCode==903){
                activity.utility.showMessage(R.string.json_error, activity.typeface);
            }else if (errorCode==902){
                activity.utility.showMessage(R.string.net_error, activity.typeface);
            }

        }
        super.onPostExecute(result);
    }
}
