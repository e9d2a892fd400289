/*
 * Runs on the worker thread that LoadSubjectsTask starts and joins. It turns each element of the
 * reply's data array into a Subject appended to subjectList and leaves the outcome in
 * task.errorCode.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Subject;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectFetchRunnable implements Runnable {
    final LoadSubjectsTask task;

    SubjectFetchRunnable(LoadSubjectsTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.result = Utility.getResponse(task.url);
            Log.e(task.subject.tag, "result=> " + task.result);
            if (Utility.isNotEmpty(task.result)) {
                JSONObject json = new JSONObject(task.result);
                // A reply with no "errorcode" gets 901, which LoadSubjectsTask passes over without
                // a message.
                task.errorCode = json.optInt("errorcode", 901);
                if (task.errorCode == 0) {
                    String data = json.optString("data");
                    JSONArray array = new JSONArray(data);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Subject subject = new Subject(object);
                        task.subject.subjectList.add(subject);
                    }
                }
            } else {
                task.errorCode = 903;
            }
        }catch (ConnectException e) {
            task.errorCode = 902;
            e.printStackTrace();
        } catch (Exception e) {
            task.errorCode = 903;
            e.printStackTrace();
        }
    }
}
