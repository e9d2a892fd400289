package com.bralevia.mcq;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.bralevia.common.CommonClass;
import com.bralevia.common.ConfirmDialog;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Utility;

/**
 * Home screen: a toolbar, a drawer listing every screen, and the container the screens open in.
 * WelcomeFragment always lies at the bottom of the back stack, so an empty back stack means the
 * home screen is showing.
 */
public class MainActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    // ScoreFragment registers its share dialog with this; onActivityResult hands results on to it.
    static CallbackManager callbackManager;

    LogInMCQ logInHelper;
    DatabaseHelper database;
    CommonClass common;
    Typeface typeface;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_main);

        logInHelper = new LogInMCQ(this);
        database = new DatabaseHelper(this);
        common = new CommonClass(this);
        typeface = Typeface.createFromAsset(getAssets(), "NotoSansGujarati-Regular.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item,
                getResources().getStringArray(R.array.nav_drawer_items)));
        drawerList.setOnItemClickListener(this);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new WelcomeFragment()).commit();
            // Page 4 comes from SubmitAnswerTask with the id of the test just submitted.
            if (getIntent().getIntExtra("page", 0) == Utility.ScreenType.SCORE) {
                Bundle bundle = new Bundle();
                bundle.putString("testID", getIntent().getStringExtra("testID"));
                Fragment scoreFragment = new ScoreFragment();
                scoreFragment.setArguments(bundle);
                openFragment(scoreFragment);
            }
        }

        // A push notification opens this screen with its message and, optionally, a link.
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            common.showPushMessage(message, getIntent().getStringExtra("url"), typeface);
        }

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdVisibilityListener2(this, adView));

        Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        t.setScreenName("MAIN ACTIVITY");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Shows the fragment in the container on top of the current one, so Back returns to it.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frame_container, fragment);
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.addToBackStack(null);
        trans.commit();
    }

    /**
     * Drawer rows, in the order of nav_drawer_items. Every screen opens straight above the home
     * screen, so Back from it returns home.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(drawerList);
        if (position == 12) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessageId(R.string.main_logout_msg);
            dialog.setTypeface(typeface);
            dialog.setPositiveButton(R.string.main_yes, new LogoutConfirmListener(this));
            dialog.setNegativeButton(R.string.main_no);
            dialog.show();
            return;
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (position) {
            case 1:
                openFragment(new SubjectFragment());
                break;
            case 2:
                openFragment(PrepareTestSubject.newInstance(this, this));
                break;
            case 3:
                openFragment(new ResultFragment());
                break;
            case 4:
                openFragment(new GraphFragment());
                break;
            case 5:
                openFragment(new EditProfileFragment());
                break;
            case 6:
                openFragment(new ChangePasswordFragment());
                break;
            case 7:
                openFragment(new InviteFriendsFragment());
                break;
            case 8:
                openFragment(new FeedbackFragment());
                break;
            case 9:
                openFragment(new AboutAppFragment());
                break;
            case 10:
                openFragment(new AboutUsFragment());
                break;
            case 11:
                openFragment(new DeclarationFragment());
                break;
            default:
                // Home: the pop above has already brought WelcomeFragment back.
                break;
        }
    }

    void openTakeExam() {
        openFragment(new SubjectFragment());
    }

    void openResult() {
        openFragment(new ResultFragment());
    }

    void openGraph() {
        openFragment(new GraphFragment());
    }

    void openPrepareTest() {
        openFragment(PrepareTestSubject.newInstance(this, this));
    }

    /**
     * Shows the no-internet screen in place of the screen that asked for it, so Back returns to
     * the screen below.
     */
    void showNoInternet() {
        getSupportFragmentManager().popBackStack();
        openFragment(new NoInternetFragment());
    }

    /**
     * Logs out without asking, as the drawer's confirmed Logout does.
     */
    void logOut() {
        new LogoutConfirmListener(this).onClick();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessageId(R.string.main_exit_msg);
            dialog.setTypeface(typeface);
            dialog.setPositiveButton(R.string.main_yes, new ExitConfirmListener(this));
            dialog.setNegativeButton(R.string.main_no);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Sends any queued analytics hits before the activity goes away.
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
