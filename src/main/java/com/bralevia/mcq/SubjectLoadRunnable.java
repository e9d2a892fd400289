/*
 * Fetches the subject list from task.url and appends each parsed Subject to
 * task.fragment.subjects. The outcome is left in task.errorCode. It holds the server's errorcode,
 * 901 if the JSON has none, 903 for an empty response or any other failure, and 902 for a refused
 * connection.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Subject;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class SubjectLoadRunnable implements Runnable {
  final SubjectLoadTask task;

  SubjectLoadRunnable(SubjectLoadTask task) {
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
          JSONArray jsonArray = new JSONArray(data);
          // The list is appended to without being cleared, so each run adds to whatever entries
          // are already there.
          for (int i = 0; i < jsonArray.length(); i++) {
            task.fragment.subjects
                .add(new Subject(jsonArray
                    .getJSONObject(i)));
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
