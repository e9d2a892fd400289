/*
 * Shows a help screen with a toolbar, a tinted back arrow, two help texts and a banner ad. The
 * second text is filled with support details from common. The ad view is hidden right after
 * loading starts, and HelpAdListener shows it only once an ad arrives, so a failed load leaves no
 * empty banner. Opening the screen and tapping back go to Google Analytics, and onStart and onStop
 * report when the activity is visible.
 */
package com.bralevia.mcq.signin;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.mcq.R;

public class HelpActivity extends ActionBarActivity {

    private CommonClass common;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        common = new CommonClass(this);
        typeface = Typeface.createFromAsset(this.getAssets(), "NotoSansGujarati-Regular.ttf");
        int colorPrimary = Color.parseColor("#1267DD");

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Shows the up arrow; its taps reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        ColorDrawable colorDrawable = new ColorDrawable(colorPrimary);
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);


        // The title is drawn with the same typeface through common.getStyledText.
        getSupportActionBar().setTitle(common.getStyledText(R.string.title_help, typeface));

        //Back icon color
        Drawable icon= getResources().getDrawable( R.drawable.ic_arrow_back_white_24dp );
        icon.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        TextView introText = (TextView) findViewById(R.id.help_text);
        introText.setTypeface(typeface);
        introText.setText(R.string.help_helpText);
        TextView helpText = (TextView) findViewById(R.id.help_text2);
        helpText.setTypeface(typeface);
        // getString fills the format placeholder in help_text with the value of
        // common.getSupportInfo().
        helpText.setText(getString(R.string.help_text, common.getSupportInfo()));

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener decides the final visibility once the ad request completes.
        adView.setAdListener(new HelpAdListener(this, adView));
        // Ad callbacks run on the main thread after onCreate returns, so this hide always comes
        // first and onAdLoaded can still show the view.
        adView.setVisibility(View.GONE);

        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("HELP ACTIVITY");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        // Flushes locally queued hits before the activity is destroyed.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
        super.onDestroy();
    }

    /**
     * The category is always "HELP ACTIVITY".
     */
    private void trackEvent(String action, String label) {
        Tracker tracker= GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.setScreenName("HELP ACTIVITY");
        tracker.send(new HitBuilders.EventBuilder().setCategory("HELP ACTIVITY").setAction(action).setLabel(label).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the up tap as handled; other items go to the superclass.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Logged before leaving so the back tap is queued first.
                trackEvent("Go", "Back");
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
