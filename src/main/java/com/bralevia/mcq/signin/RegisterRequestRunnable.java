/*
 * Runs the registration request on the worker thread that RegisterTask starts and joins. It stores
 * the raw reply in task.response and a result code in task.errorCode for onPostExecute to act on.
 */
package com.bralevia.mcq.signin;

import android.util.Log;

import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONObject;

class RegisterRequestRunnable implements Runnable {
	final RegisterTask task;
	
	RegisterRequestRunnable(RegisterTask task){
		this.task = task;
	}
	
	public void run() {
		try{
			task.response = Utility.getResponse(task.request);
			Log.e(task.activity.tag,"result=> "+task.response);
			
			if(Utility.isNotEmpty(task.response)){
				JSONObject jsonResult = new JSONObject(task.response);
				// A reply without "errorcode" yields 901, which onPostExecute shows as 903.
				task.errorCode = jsonResult.optInt("errorcode", 901);
				if (task.errorCode == 0){
					String jDataString = jsonResult.optString("data");
					// If data is not a JSON object, this constructor throws, and the catch below
					// turns the 0 into 903, so success also needs a parsable data object.
					JSONObject jDataObj = new JSONObject(jDataString);
					String userId = jDataObj.optString("user_id");
					Log.i(task.activity.tag, "user_id="+userId);
				}
		    } else {
				task.errorCode = 903;
		    }
		}
		catch(ConnectException e){
			task.errorCode = 902;
			e.printStackTrace();
		}
		catch(Exception e){
			task.errorCode = 903;
			e.printStackTrace();
		}
	}
}
