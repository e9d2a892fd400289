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
      task.message = Utility.getResponse(task.response);
      Log.e(task.fragment.logTag, "result=> " + task.message);
      if (Utility.isNotEmpty(task.message)) {
        JSONObject jsonObject = new JSONObject(task.message);
        task.errorCode = jsonObject.optInt("errorcode", 901);
        if (task.errorCode == 0) {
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
