/*
 * Splash screen. On create it shows the logo layout and shifts two stored dates: the older slot
 * gets the previous launch's value and the newer slot gets the current date. It then starts a
 * SplashTimer and reports a screen view to Google Analytics. WelcomeFragment later compares the
 * two slots to pick its greeting. onStart and onStop report visibility to analytics, and onDestroy
 * cancels the timer and sends queued hits.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Utility;

// Splash Class
public class SplashActivity extends Activity {
    LogInMCQ logIn;
    private String logTag = "Splash";
    private SplashTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fr_logo);
        logIn = new LogInMCQ(this);

        String lastDate1 = Utility.getLastDate1(SplashActivity.this);
        String lastDate2 = Utility.getLastDate2(SplashActivity.this);
        Log.e(logTag, "OLD lastDate1=>" + lastDate1 + " lastDate2=>"
                + lastDate2);
        // Order matters here: lastDate2 is copied into lastDate1 before it is overwritten with the
        // current date. In the other order, both slots would hold the same value after every
        // launch.
        Utility.setLastDate1(SplashActivity.this, lastDate2);
        Utility.setLastDate2(SplashActivity.this,
                Utility.getCurrentDate());
        Log.e(logTag, "NEW lastDate1=>" + lastDate2 + " lastDate2=>"
                + Utility.getCurrentDate());
        timer = new SplashTimer(this, 1000, 1000);
        timer.start();

        Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        t.setScreenName("SPLASH ACTIVITY");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Back during the splash must not open the next screen after the user left.
        timer.cancel();
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
