package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONObject;

class FetchResultRunnable implements Runnable {
	final ChangePasswordTask task;
	
	FetchResultRunnable(ChangePasswordTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// The request goes out as task.url and the raw reply lands in task.result; an empty
			// reply gives 903.
			task.result = Utility.getResponse(task.url);
			Log.e(task.fragment.screenName, "result=> " + task.result); 
			if (Utility.isNotEmpty(task.result)) {
				JSONObject json = new JSONObject(task.result);
				// 901 marks a reply without an errorcode field.
				task.errorCode = json.optInt("errorcode", 901);
				
			} else {
				task.errorCode = 903;
			}
			
		} catch (ConnectException e1) {
			task.errorCode = 902;
			e1.printStackTrace();
		} catch (Exception e1) {
			task.errorCode = 903;
			e1.printStackTrace();
		}
	}

}
