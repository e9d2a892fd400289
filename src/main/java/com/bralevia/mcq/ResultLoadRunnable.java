/*
 * Fetches the user's test history from task.url and, on success, refills both the local database
 * copy and the fragment's in-memory list with the parsed tests. The outcome is left in
 * task.errorCode for ResultLoadTask.showResult. It holds the server's errorcode, 901 if the JSON
 * has none, 903 for an empty response or any parse or other failure, and 902 for a refused
 * connection.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class ResultLoadRunnable implements Runnable {
  final ResultLoadTask task;

  ResultLoadRunnable(ResultLoadTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.result = Utility.getResponse(task.url);
      Log.e(task.fragment.logTag, "result=> " + task.result);
      if (Utility.isNotEmpty(task.result)) {
        JSONObject jsonObject = new JSONObject(task.result);
        task.errorCode = jsonObject.optInt("errorcode", 901);
        if (task.errorCode == 0) {
          String data = jsonObject.optString("data");
          // Both stores are cleared only when errorcode is 0, so an error response keeps the tests
          // loaded earlier.
          task.fragment.databaseHelper.clearUserTests();
          task.fragment.tests.clear();
          UserTest test;
          JSONArray jsonArray = new JSONArray(data);
          // Each element goes into the database and the list in the same order, keeping the two in
          // step.
          for (int i = 0; i < jsonArray.length(); i++) {
            test = new UserTest(jsonArray.getJSONObject(i));
            task.fragment.databaseHelper.insertUserTest(test);
            task.fragment.tests.add(test);
          }
        }
      } else {
        task.errorCode = 903;
      }
    } catch (ConnectException e) {
      task.errorCode = 902;
      e.printStackTrace();
    } catch (Exception e) {
      task.errorCode = 903;
      e.printStackTrace();
    }
  }
}
