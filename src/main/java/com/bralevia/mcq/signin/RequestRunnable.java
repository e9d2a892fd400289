package com.bralevia.mcq.signin;

import android.util.Log;

import com.bralevia.common.Utility;

import java.net.ConnectException;

import org.json.JSONObject;

/**
 * Sends the request and stores the raw result and error code on the task. Codes are 901 when the
 * JSON has no "errorcode", 902 when no connection can be made, and 903 for any other failure,
 * including an empty result and unparsable JSON.
 */
class RequestRunnable implements Runnable {
    final ForgotPasswordTask task;

    RequestRunnable(ForgotPasswordTask forgotpasswordtask) {
        task = forgotpasswordtask;
    }

    @Override
    public void run() {
        try {
            task.result = Utility.getResponse(task.request);
            Log.e(task.activity.tag, "result=> " + task.result);
            // An empty result gives 903.
            if (Utility.isNotEmpty(task.result)) {
                JSONObject jsonobject = new JSONObject(task.result);
                task.errorCode = jsonobject.optInt("errorcode", 901);
            } else {
                task.errorCode = 903;
            }
        }
        catch (ConnectException connectexception) {
            task.errorCode = 902;
            connectexception.printStackTrace();
        }
        catch (Exception exception) {
            task.errorCode = 903;
            exception.printStackTrace();
        }
    }
}
