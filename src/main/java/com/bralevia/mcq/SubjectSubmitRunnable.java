/*
 * Downloads the questions for the chosen subjects from task.url and passes each to
 * task.database.insertQuestion, using the database that SubjectSubmitTask opened beforehand.
 * task.jsonData keeps the raw data string for showResult. HttpHostConnectException and
 * SocketException both become 902, an empty response or any other failure becomes 903, and 901
 * marks a response with no errorcode.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Question;
import com.bralevia.common.Utility;

import java.net.SocketException;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONObject;

class SubjectSubmitRunnable implements Runnable {
  final SubjectSubmitTask task;

  SubjectSubmitRunnable(SubjectSubmitTask task) {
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
          // Set only on success; showResult checks that it is not empty before counting the stored
          // questions.
          task.jsonData = jsonObject.optString("data");
          JSONArray jsonArray = new JSONArray(task.jsonData);
          for (int i = 0; i < jsonArray.length(); i++) {
            task.database.insertQuestion(new Question(
                jsonArray.getJSONObject(i)));
          }
        }
      } else {
        task.errorCode = 903;
      }
    } catch (HttpHostConnectException e) {
      task.errorCode = 902;
      e.printStackTrace();
    } catch (SocketException e) {
      task.errorCode = 902;
      e.printStackTrace();
    } catch (Exception e) {
      task.errorCode = 903;
      e.printStackTrace();
    }
  }
}
