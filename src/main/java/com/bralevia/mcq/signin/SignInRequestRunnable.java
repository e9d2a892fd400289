/*
 * Worker-thread body of SignInTask. It fetches the reply for task.request and sets task.errorCode
 * from the reply's errorcode field, using 901 when that field is absent. On code 0 it copies the
 * user fields from data into task.loginManager.
 */
package com.bralevia.mcq.signin;

import android.util.Log;

import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONObject;

class SignInRequestRunnable implements Runnable {
	final SignInTask task;
	
	SignInRequestRunnable(SignInTask task){
		this.task = task;
	}
	
	public void run() {
		try{
			
			task.response = Utility.getResponse(task.request);
			Log.e(task.activity.tag,"result=> "+task.response);
			
			if(Utility.isNotEmpty(task.response)){
				JSONObject jsonResult = new JSONObject(task.response);
				task.errorCode = jsonResult.optInt("errorcode", 901);

				if (task.errorCode == 0){

					String jDataString = jsonResult.optString("data");
					JSONObject jDataObj = new JSONObject(jDataString);

					// A non-numeric user_id makes parseInt throw before any setter runs, and the
					// catch then turns the 0 into 903.
					task.loginManager.setUserId(Integer.parseInt(jDataObj.optString("user_id")));
					task.loginManager.setUserName(jDataObj.optString("name"));
					task.loginManager.setUserEmail(jDataObj.optString("email"));
					task.loginManager.setUserPhone(jDataObj.optString("phone"));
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
