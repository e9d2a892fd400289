/*
 * Robolectric tests for the push path. A registration intent handled by GCMIntentService must
 * reach the quiz service as a pushnotification.php request carrying the id. A received message
 * must post exactly one notification, and tapping it opens MainActivity with a dialog. A plain
 * message shows a MessageDialog whose OK clears notifications; a message with a URL shows a
 * ConfirmDialog whose OK starts a VIEW intent for it. A second test checks that opening a link
 * offline shows the no-internet toast and starts nothing.
 */
package com.bralevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.bralevia.mcq.MainActivity;
import com.bralevia.mcq.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Push registration and push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the receive intent with message and url extras, runs it synchronously through
     * handleIntent and returns the posted notification. The check for exactly one notification
     * means earlier ones must be cleared before this is called again.
     */
    private Notification deliverMessage(String message, String url) {
        Intent intent = new Intent(GCMIntentService.ACTION_RECEIVE)
                .putExtra("message", message).putExtra("url", url);
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Opens what the notification's tap opens and returns the dialog it shows. */
    private Dialog open(Notification notification) {
        // Reads the intent saved inside the notification's PendingIntent and checks that it
        // targets MainActivity. It then starts MainActivity with that intent, so the activity
        // handles the push extras as a real tap would.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registrationReachesServiceAndMessagesOpenTheirDialogs() throws Exception {
        TestSupport.startQuizService();
        Intent registration = new Intent(GCMIntentService.ACTION_REGISTRATION)
                .putExtra("registration_id", "reg-42");
        Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
        // Registration is sent in the background, so the recorded requests are polled until one
        // carries the registration id as pkey.
        TestSupport.waitUntil(() -> TestSupport.requests().stream()
                .anyMatch(line -> line.contains("pushnotification.php") && line.contains("pkey=reg-42")));

        Dialog dialog = open(deliverMessage("Exam results are out", null));
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals("Exam results are out",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must cancel the notification; otherwise the next deliverMessage call
        // sees two notifications and fails its check.
        dialog.findViewById(android.R.id.button1).performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // A non-null url makes the message open a ConfirmDialog instead of a MessageDialog.
        dialog = open(deliverMessage("New questions", "http://example.com/news"));
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(android.R.id.button1).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());
    }

    @Test
    public void openingALinkOfflineShowsNoInternet() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        new OpenUrlClickListener(app, "http://example.com/news").onClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No activity may start, so the link is never opened while offline.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
