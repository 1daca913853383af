/*
 * Drives MainActivity's location tracking end to end under Robolectric: a simulated GPS fix, the
 * permission answer, posts reaching the stub server, the last-update toast, the tracking switch
 * and its turn-off confirmation. Before each test the default time zone is set to
 * Asia/Ho_Chi_Minh, courier1 is signed in and the GPS time config is set to 10. Time moves only
 * through ShadowLooper. The helpers at the end find the confirmation dialog among the activity's
 * fragments and give a late post time to reach the server before counts are checked.
 */
package com.prilanor.susapost.features.tracker.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.main.activity.MainActivity;
import com.prilanor.susapost.helpers.DateHelper;
import com.prilanor.susapost.utilities.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.prilanor.susapost.AppTestSupport.alertMessage;
import static com.prilanor.susapost.AppTestSupport.answerPermissions;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of the platform LocationManager, through which the tests feed fixes and
     * switch location services on or off.
     */
    private final ShadowLocationManager gps = shadowOf(context.getSystemService(LocationManager.class));
    /**
     * Read when the class loads, before any setUp changes it, so tearDown can give later tests the
     * machine's own zone back.
     */
    private static final TimeZone DEFAULT_ZONE = TimeZone.getDefault();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fixed zone keeps the expected toast text the same on every machine that runs the
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        server = server();
        signedIn("courier1", "secret1");
        // The first test shows this 10 to be minutes of looper time: after 9 minutes there is no
        // new post, and the tenth minute brings one.
        AppConfig.saveConfigGPSTime(context, 10);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(DEFAULT_ZONE);
    }

    @Test
    public void postsThePositionNowAndEveryIntervalUntilSwitchedOff() throws Exception {
        // Simulated before the activity starts, so a fix already exists when tracking begins.
        gps.simulateLocation(fix(10.762, 106.660));
        // The permission prompt covers the screen as on a device: paused until answered.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        answerPermissions(true);
        controller.resume();
        MainActivity main = controller.get();

        // Posted on the answer and again on resume.
        await(() -> server.getLocations().size() == 2);
        // The expected "106.66" for a fix of 106.660 shows the coordinate is sent in the double's
        // shortest string form.
        Map<String, String> first = server.getLocations().get(0);
        assertEquals("gps_tracker", first.get("action"));
        assertEquals("courier1", first.get("username"));
        assertEquals("NV101", first.get("user_code"));
        assertEquals("10.762", first.get("latitude"));
        assertEquals("106.66", first.get("longitude"));
        // Sent in GMT as the server's other times, shown in the device's zone.
        Date fixTime = DateHelper._dateFromServer(first.get("gpstime"));
        // The fix was stamped with the current time just before start, so one minute of slack
        // suffices. If gpstime were read in the device zone instead of GMT, it would be off by
        // seven hours here and fail this bound.
        assertTrue(Math.abs(fixTime.getTime() - System.currentTimeMillis()) < 60000);
        // The same instant must appear in the toast, formatted by DateHelper for the zone set in
        // setUp.
        await(() -> ShadowToast.showedToast(context.getString(R.string.message_last_update, DateHelper._stringForDisplay(fixTime))));
        SwitchCompat tracking = main.findViewById(R.id.switch_compat_delivery_tracker_menu);
        assertTrue(tracking.isChecked());

        // This new fix has to reach the third post, which the latitude check of 10.8 below
        // confirms.
        gps.simulateLocation(fix(10.8, 106.7));
        // Nine of the ten minutes: no post is due yet, so the count stays at the two from
        // start-up.
        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        settle();
        assertEquals(2, server.getLocations().size());
        // One loop however often the screen resumed.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        await(() -> server.getLocations().size() == 3);
        // A second tracking loop would add a fourth post during settle, so the count must still be
        // 3.
        settle();
        assertEquals(3, server.getLocations().size());
        // Index 2 is the post made at the tenth minute, after the new fix.
        assertEquals("10.8", server.getLocations().get(2).get("latitude"));

        tracking.setChecked(false);
        // The positive button confirms turning tracking off.
        answerTurnOff(main, R.id.button_positive_dialog_alert);
        assertFalse(tracking.isChecked());
        // Three full intervals pass after turning off, and the count must still be 3.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        settle();
        assertEquals(3, server.getLocations().size());
    }

    @Test
    public void startNeedsPermissionAndLocationServicesAndCancelKeepsTracking() throws Exception {
        // Location services stay off until the second half of the test, so the settings-screen
        // branch can be reached.
        gps.setLocationEnabled(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SwitchCompat tracking = main.findViewById(R.id.switch_compat_delivery_tracker_menu);
        answerPermissions(false);
        // Half a second lets the refusal alert appear; its text must mention GPS, and the switch
        // stays off.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(alertMessage(main).contains("GPS"));
        assertFalse(tracking.isChecked());

        // Granted, but location services are off: the settings screen opens, nothing runs.
        controller.pause().resume();
        answerPermissions(true);
        // getNextStartedActivity takes the intent off the queue, so it cannot be mistaken for a
        // later start.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(tracking.isChecked());

        gps.setLocationEnabled(true);
        gps.simulateLocation(fix(10.5, 106.5));
        // With permission granted and services on, resuming starts tracking; the one post carries
        // the fix simulated just above.
        controller.pause().resume();
        await(() -> server.getLocations().size() == 1);
        assertTrue(tracking.isChecked());
        // Turning the switch off and answering cancel keeps tracking.
        tracking.setChecked(false);
        answerTurnOff(main, R.id.button_negative_dialog_alert);
        assertTrue(tracking.isChecked());
        // Ten minutes is one interval, which gives the second post.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        // The application ending ends tracking (once the replies have arrived).
        await(() -> server.getLocations().size() == 2 && ShadowToast.shownToastCount() == 2);
        ((Application) context).onTerminate();
        // Terminating the application must leave no location listener registered with the manager.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        // One more interval with no listener: the count must stay at 2.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        settle();
        assertEquals(2, server.getLocations().size());
    }

    /**
     * Builds a GPS fix stamped with the current wall time, so the reported gpstime can be compared
     * with now.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Answers the "turn off location updates?" confirmation with the given button. */
    private void answerTurnOff(MainActivity main, int buttonId) {
        String question = context.getString(R.string.message_turn_off_update_location);
        // The dialog shows up asynchronously after the switch changes, so the test waits until it
        // is found before clicking.
        await(() -> dialog(main, question) != null);
        dialog(main, question).findViewById(buttonId).performClick();
        // An always-true wait lets the click's pending work run before the caller checks the
        // switch.
        await(() -> true);
    }

    /**
     * Returns the root view of the first fragment whose alert message equals the text, or null;
     * fragments without a view are skipped.
     */
    private static View dialog(MainActivity main, String message) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            TextView text = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.text_view_message_dialog_alert);
            if (text != null && text.getText().toString().equals(message)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Lets a post that should not happen reach the server if it was sent. */
    private static void settle() throws InterruptedException {
        await(() -> true);
        // This is wall-clock time, not looper time: a post already sent may still need real time
        // to reach the server.
        Thread.sleep(300);
    }
}
