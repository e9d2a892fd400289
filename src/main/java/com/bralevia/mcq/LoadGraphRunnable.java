/*
 * Fetches the user's tests on LoadGraphTask's worker thread and sets its errorCode. On code 0 it
 * replaces both the stored user tests and the fragment's tests list with UserTest objects parsed
 * from the reply's data array, in reply order.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadGraphRunnable implements Runnable {
	final LoadGraphTask task;
	
	LoadGraphRunnable(LoadGraphTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.response = Utility.getResponse(task.request);
			Log.e(task.fragment.screenName, "result=> " + task.response); 
			if (Utility.isNotEmpty(task.response)) {
				JSONObject json = new JSONObject(task.response);
				task.errorCode = json.optInt("errorcode", 901);
				if (task.errorCode == 0) {
					// A missing data field gives an empty string, which the JSONArray constructor
					// rejects, so the reply ends as 903.
					String data = json.optString("data");
					task.fragment.database.clearUserTests();
					JSONArray array = new JSONArray(data);
					task.fragment.tests.clear();
					for (int i = 0; i < array.length(); i++) {
						UserTest t = new UserTest(array.getJSONObject(i));
						task.fragment.database.insertUserTest(t);
						task.fragment.tests.add(t);						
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
