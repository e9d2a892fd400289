/*
 * Fetches the user's profile on LoadProfileTask's worker thread and sets the task's errorCode. On
 * code 0 it builds a UserProfile from the first element of the reply's data array.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.UserProfile;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadProfileRunnable implements Runnable {
	final LoadProfileTask task;
	
	LoadProfileRunnable(LoadProfileTask task) {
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
					String data = json.optString("data");
					JSONArray profileArray = new JSONArray(data);
					// Only index 0 is read; an empty array makes getJSONObject throw, which gives
					// 903 and leaves profile null.
					task.profile = new UserProfile(profileArray.getJSONObject(0));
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
