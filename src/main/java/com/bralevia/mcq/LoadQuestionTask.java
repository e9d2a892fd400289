/*
 * Loads practice questions for the chosen categories. onPreExecute shows a loading dialog that
 * cannot be cancelled, and doInBackground runs QuestionFetchRunnable on a separate thread and
 * waits for it. onPostExecute then either fills the fragment's recycler view from
 * fragment.preparations or shows a message picked by errorCode. The runnable writes result, data,
 * errorCode and the question list, and the join makes those writes visible before onPostExecute
 * reads them.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.util.Log;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.PrepareAnswerAdapter;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;

class LoadQuestionTask extends AsyncTask<Void,Void, Void> {

  
    String result,data, url;
    int errorCode = 0;
    private LoadingDialog dialog;
    private String categoryId;
    final PrepareQust fragment;

    public LoadQuestionTask(PrepareQust fragment,String categoryId,int count) {
        this.fragment = fragment;

        this.categoryId = categoryId;

         // The count is passed as text, so a count of 50 becomes "50".
         url = RestApi.testPrepareUri("1", categoryId,""+count).toString();
        Log.e(fragment.tag, "DATAURL : " + url);
    }

    protected Void doInBackground(Void... args) {
        try {
            Thread t = new Thread(new QuestionFetchRunnable(this));

            t.start();
            // join holds doInBackground until the fetch ends, so onPostExecute runs only after the
            // runnable has set its fields.
            t.join();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    protected void onPreExecute() {
        Log.e(fragment.tag, "PreExecution GetQuestion");
        dialog=new LoadingDialog(fragment.getActivity());
        dialog.setCancelable(false);
        dialog.setTypeface(fragment.typeface);
        dialog.setMessageId(R.string.loading);
        dialog.show();
        Log.e(fragment.tag, "PreExecution GetQuestion end");
        super.onPreExecute();
    }

    protected void onPostExecute(Void result) {

        Log.e(fragment.tag, "PostExecution getQuestion");
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // Questions are shown only when errorCode is 0 and the data text is non-empty. An empty
        // reply gives 903.
        if (errorCode==0 && Utility.isNotEmpty(data)) {

                // A successful reply that yields no questions sets no adapter and shows no
                // message.
                if (fragment.preparations != null && fragment.preparations.size() > 0) {
                    PrepareAnswerAdapter adapter = new PrepareAnswerAdapter(fragment.getActivity(),fragment.preparations,fragment.typeface);
                    fragment.recyclerView.setAdapter(adapter);
                }

        } else {
            // Only the listed codes show a message; 901 from a reply without "errorcode", or any
            // other code, leaves the screen as it is.
            if (errorCode==112){
                fragment.utility.showMessage(R.string.zero_question, fragment.typeface);
            }else if (errorCode==100){
                fragment.utility.showMessage(R.string.service_error, fragment.typeface);
            }else if (errorCode==109){
                fragment.utility.showMessage(R.string.session_error, fragment.typeface);
            }else if (errorCode==903){
                fragment.utility.showMessage(R.string.json_error, fragment.typeface);
            }else if (errorCode==902){
                fragment.utility.showMessage(R.string.net_error, fragment.typeface);
            }
        }
        super.onPostExecute(result);
    }

}
