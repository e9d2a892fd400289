/*
 * Runs on the worker thread that InviteFriendsTask starts. It sends the request the task built,
 * keeps the raw reply and sets the task's errorCode, which the task reads after joining the
 * thread.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONObject;

class InviteFriendsRunnable implements Runnable {
	final InviteFriendsTask task;
	
	InviteFriendsRunnable(InviteFriendsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.response = Utility.getResponse(task.request);
			Log.e(task.fragment.tag, "result=> " + task.response); 
			if (Utility.isNotEmpty(task.response)) {
				JSONObject json = new JSONObject(task.response);
				// Only errorcode is checked, 901 when missing; an empty reply gives 903.
				task.errorCode = json.optInt("errorcode", 901);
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
