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
            // keeps the ConnectException handler below valid for the compiler
            if (false) {
                throw (ConnectException) null;
            }
            Utility.handlePushKey(key.value);
        } catch (ConnectException coE) {
            coE.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
