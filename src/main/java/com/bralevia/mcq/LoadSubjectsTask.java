/*
 * Loads the subject list for the logged-in user. onPreExecute empties subjectList and shows a
 * loading dialog, and SubjectFetchRunnable fills the list on a joined worker thread. onPostExecute
 * then binds a SubjectAdapter or shows a message chosen by errorCode.
 */
package com.bralevia.mcq;

import android.os.AsyncTask;
import android.util.Log;

import com.bralevia.common.LoadingDialog;
import com.bralevia.common.RestApi;

class LoadSubjectsTask extends AsyncTask<Void, Void, Void> {
    String result, url;
    int errorCode = 0;
    private LoadingDialog dialog;
    final PrepareTestSubject subject;

    public LoadSubjectsTask(PrepareTestSubject subject) {
        this.subject = subject;
        String appVersion = subject.utility.getVersionCode();
        // The URL includes the user id and the app's version code.
        url = RestApi.categoryUri("1","" + subject.logInMCQ.getUserId(),
                appVersion).toString();

        Log.e(subject.tag,"dataURL=> "+url);

    }

    protected Void doInBackground(Void... args) {
        try {
            Thread t = new Thread(new SubjectFetchRunnable(this));

            t.start();
            t.join();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Clearing before the fetch keeps a repeated load from appending the same subjects twice.
        subject.subjectList.clear();
        dialog=new LoadingDialog(subject.getActivity());
        dialog.setCancelable(false);
        dialog.setTypeface(subject.typeface);
        dialog.setMessageId(R.string.loading);
        dialog.show();
        super.onPreExecute();
    }

    protected void onPostExecute(Void result) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }

        if (errorCode==0){
            // An empty list on success leaves the list view's adapter unchanged.
            if (subject.subjectList != null && subject.subjectList.size() > 0) {
                // The adapter gets subjectList itself, so checkbox changes made through it land on
                // the same Subject objects that StartTestClickListener later reads.
                SubjectAdapter adapter = new SubjectAdapter(subject,PrepareTestSubject.appContext,subject.subjectList,subject.typeface);
                subject.listView.setAdapter(adapter);
            }
        }else {
            // Codes other than the four listed, including 901, show no message.
            if (errorCode==100){
                subject.utility.showMessage(R.string.service_error, subject.typeface);
            }else if (errorCode==109){
                subject.utility.showMessage(R.string.session_error, subject.typeface);
            }else if (errorCode==903){
                subject.utility.showMessage(R.string.json_error, subject.typeface);
            }else if (errorCode==902){
                subject.utility.showMessage(R.string.net_error, subject.typeface);
            }
        }
        super.onPostExecute(result);
    }
}
