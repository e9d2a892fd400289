/*
 * Drives the app through Robolectric and prints what it shows instead of asserting anything.
 * launch starts the splash, advances the main looper by one second and opens whatever activity the
 * splash started. With a login given, it fills the sign-in fields, clicks and polls until an
 * activity starts or a non-progress dialog shows. open, show and print form one path: set up the
 * activity from the class named in its intent, drain the looper, then walk the view tree
 * depth-first.
 */
package com.bralevia.mcq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevia.common.RestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the launcher would: not a test. Run it with
 * mvn -q test -Dtest=AppLauncher -Dquiz.url=http://127.0.0.1:PORT/ws/ [-Dquiz.login=USER -Dquiz.password=PWD]
 * It sets RestApi.baseUrl from quiz.url, starts SplashActivity, lets the splash timer run and
 * prints the activity that shows then with its visible texts. Given quiz.login and
 * quiz.password, it types them into the sign-in screen and presses Sign in, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        if (System.getProperty("quiz.url") != null) {
            // Set before the splash starts, so the app's requests go to the given base URL.
            RestApi.baseUrl = System.getProperty("quiz.url");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(splash);
        // Moves the paused main looper's clock forward one second so delayed work posted by the
        // splash runs and its next activity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity next = open(shadowOf(splash).getNextStartedActivity());
        String login = System.getProperty("quiz.login");
        if (login != null) {
            ((TextView) next.findViewById(R.id.input_email)).setText(login);
            ((TextView) next.findViewById(R.id.input_password)).setText(System.getProperty("quiz.password", ""));
            next.findViewById(R.id.signin_button).performClick();
            Intent started = null;
            // Polls up to 500 times at 20 ms, about ten seconds, because sign-in waits on a
            // network reply. Each pass drains the main looper so posted results run, and the loop
            // stops early on a started activity or a shown dialog.
            for (int i = 0; i < 500 && started == null && !isDialogShown(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(next).getNextStartedActivity();
            }
            // If the loop ended on a dialog or timed out, the sign-in screen is printed as it
            // stands; a dialog's texts were already printed by isDialogShown.
            if (started != null) {
                open(started);
            } else {
                show(next);
            }
        }
    }

    private static boolean isDialogShown() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Progress dialogs are ignored so a spinner does not end the wait; any other dialog that
        // is showing is printed and ends it.
        if (dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog)) {
            print(dialog.getWindow().getDecorView(), "  dialog: ");
            return true;
        }
        return false;
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("Showing " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Hidden views prune their whole subtree. Every visible TextView with text, buttons
        // included, prints on its own line with the same indent, so nesting is not shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
