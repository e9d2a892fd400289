/*
 * Runs on the worker thread that SubmitAnswerTask starts and joins: it fetches the submit URL,
 * parses the reply, and leaves errorCode and testId on the task for onPostExecute to read.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONObject;

class AnswerSubmitRunnable implements Runnable {
    final SubmitAnswerTask task;

    AnswerSubmitRunnable(SubmitAnswerTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.result = Utility.getResponse(task.url);
            Log.e(task.activity.tag, "result=> " + task.result);
            if (Utility.isNotEmpty(task.result)) {
                JSONObject json = new JSONObject(task.result);
                // A reply without "errorcode" gets 901, for which SubmitAnswerTask shows no
                // message.
                task.errorCode = json.optInt("errorcode", 901);
                if (task.errorCode == 0) {
                    String data = json.optString("data");
                    JSONArray array = new JSONArray(data);
                    // Only the first element of data is used; an empty array makes getJSONObject
                    // throw, which ends as 903.
                    UserTest userTest = new UserTest(array.getJSONObject(0));
                    task.activity.databaseHelper.insertUserTest(userTest);
                    task.testId=userTest.getTestId();
                }
            } else {
                task.errorCode = 903;
            }
        }catch (HttpHostConnectException e) {
            task.errorCode = 902;
            e.printStackTrace();
        } catch (Exception e) {
            task.errorCode = 903;
            e.printStackTrace();
        }
    }
}
