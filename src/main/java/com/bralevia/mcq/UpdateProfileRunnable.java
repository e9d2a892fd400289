/*
 * Sends the profile update on UpdateProfileTask's worker thread and sets its errorCode. On code 0
 * it reads the first profile in the reply's data array and stores its name in the login data.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.UserProfile;
import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdateProfileRunnable implements Runnable {
	final UpdateProfileTask task;
	
	UpdateProfileRunnable(UpdateProfileTask task) {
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
					// A missing or empty data array throws here and turns the success into 903, so
					// the stored name changes only when a profile came back.
					JSONArray profileArray = new JSONArray(data);
					UserProfile profile = new UserProfile(profileArray.getJSONObject(0));
					task.fragment.login.setUserName(profile.getName());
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
