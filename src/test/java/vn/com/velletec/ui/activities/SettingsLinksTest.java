/*
 * Drives SettingsActivity's link rows by clicking them and reading the next intent the shadow
 * activity recorded. It covers the store pages for rating and the pro version, mail feedback, a
 * share chooser, and the more-app lookup against a MockWebServer on the port that
 * BuildConfig.MORE_APP_URL names. It also covers back navigation and which listener
 * ConnectionReceiver holds as activities start and pause.
 */
package vn.com.velletec.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.com.velletec.ui.activities.SettingsScreenTest.launch;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.com.photoeditorsdk.R;
import vn.com.velletec.sdk.utils.ConnectionReceiver;

@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {
    /**
     * Returns null when the click started no activity, and several tests assert that.
     */
    static Intent tap(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateBuyProFeedbackAndShareStartTheirIntents() {
        SettingsActivity activity = launch();
        Intent rate = tap(activity, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=vn.com.velletec", rate.getDataString());
        // The pro id is the standard id with .pro appended, matching BuildConfig.VersionType.PRO.
        assertEquals("market://details?id=vn.com.velletec.pro", tap(activity, R.id.buy_pro).getDataString());

        Intent mail = tap(activity, R.id.feedback);
        assertEquals("mailto:support@app.example", mail.getDataString());
        assertEquals("HD Camera Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent chooser = tap(activity, R.id.share);
        assertEquals("Choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("HD Camera", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nTake better photos with this camera:\n\nvn.com.velletec\n\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Runs the main looper until the more-app call has answered and the dialog is gone. */
    static Intent moreApp(SettingsActivity activity) throws InterruptedException {
        activity.findViewById(R.id.more_app).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 200 times at 20 ms each, about four seconds, because the HTTP call finishes
        // on another thread and RetrofitBase posts its callback to the main looper, which runs
        // only when idled.
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if no answer closed the dialog within the polling window.
        assertFalse(loading.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreAppsAsksTheServerOnceAndOpensItsAnswer() throws Exception {
        // The static cache is cleared so that an id left by an earlier test cannot bypass the
        // server.
        SettingsActivity.sIDMoreApp = "";
        try (MockWebServer server = new MockWebServer()) {
            // Three answers are queued in order (a 404, a dropped connection, then a good body),
            // and each tap that reaches the server uses one of them.
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
            server.enqueue(new MockResponse().setBody("{\"moreapp\": \"dev?id=42\"}"));
            // Port 8765 matches BuildConfig.MORE_APP_URL, so the app's client reaches this server.
            server.start(8765);
            SettingsActivity activity = launch();
            // A 404 closes the dialog and opens nothing.
            assertNull(moreApp(activity));
            assertEquals("/moreapp?package=vn.com.velletec", server.takeRequest().getPath());
            // A dropped connection also opens nothing and leaves the cached id empty.
            assertNull(moreApp(activity));
            assertEquals("", SettingsActivity.sIDMoreApp);

            assertEquals("market://dev?id=42", moreApp(activity).getDataString());
            assertEquals("dev?id=42", SettingsActivity.sIDMoreApp);
            // With the id cached, the tap opens the store at once; the request count staying at 3
            // shows that no fourth call was made.
            assertEquals("market://dev?id=42", tap(activity, R.id.more_app).getDataString());
            assertEquals(3, server.getRequestCount());
        }
    }

    @Test
    public void moreAppsOfflineAsksToCheckTheConnection() {
        SettingsActivity.sIDMoreApp = "";
        SettingsActivity activity = launch();
        // With no active network, the tap shows a toast instead of calling the server.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(tap(activity, R.id.more_app));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowAndBackKeyFinish() {
        SettingsActivity activity = launch();
        activity.findViewById(R.id.back).performClick();
        // Both the arrow and the key set mIsBack before finishing.
        assertTrue(activity.mIsBack && activity.isFinishing());

        activity = launch();
        // The back key is sent as a full press, down then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.mIsBack && activity.isFinishing());
    }

    @Test
    public void connectivityChangesReachTheListenerWhileRegistered() {
        List<Boolean> changes = new ArrayList<>();
        // Launching replaces this listener with the activity's own, so the first broadcast adds
        // nothing to changes.
        ConnectionReceiver.registerListener(changes::add);
        SettingsActivity activity = launch();
        broadcast(activity);
        // Registering again takes the single slot back; the next broadcasts add true, then false
        // once the network is gone, because ConnectionReceiver treats a null network as
        // disconnected.
        ConnectionReceiver.registerListener(changes::add);
        broadcast(activity);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        broadcast(activity);
        assertEquals(List.of(true, false), changes);

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ConnectionReceiver.registerListener(changes::add);
        // After the pause, the broadcast no longer reaches changes, so the size stays at 2.
        controller.pause();
        broadcast(activity);
        assertEquals(2, changes.size());
    }

    static void broadcast(SettingsActivity activity) {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the queued broadcast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
