/*
 * Background task that passes the wrapped push key's value to Utility.handlePushKey. Checked and
 * runtime exceptions are printed rather than thrown out of run().
 */
package com.bralevia.common;

import java.net.ConnectException;

class PushKeyRunnable implements Runnable {

    final GCMIntentService.addPushKey key;

    PushKeyRunnable(GCMIntentService.addPushKey key) {
        this.key = key;
    }

    @Override
    public void run() {
        try {
            Utility.handlePushKey(key.value);
        } catch (ConnectException coE) {
            coE.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
