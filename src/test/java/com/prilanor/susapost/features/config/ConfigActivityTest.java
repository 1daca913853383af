/*
 * Checks that the settings screen opens with the twenty-item list size and the thirty GPS interval
 * selected, that new choices survive a restart, and that they then drive the main screen. Eleven
 * results are saved, but only ten are listed. Location reports repeat on the chosen interval. The
 * settings must be saved before MainActivity is built, because the main screen is expected to read
 * them when it starts.
 */
package com.prilanor.susapost.features.config;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.prilanor.susapost.AppTestSupport.alertMessage;
import static com.prilanor.susapost.AppTestSupport.answerAlert;
import static com.prilanor.susapost.AppTestSupport.answerPermissions;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.saveResult;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    /**
     * The Robolectric application, used for resource strings and for the location service whose
     * last known fix is planted below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the stub server is ready before any screen is built; the
        // reference is kept to count the location reports it receives.
        server = server();
    }

    @Test
    public void savedChoicesSizeTheListAndTimeTheTracker() throws Exception {
        signedIn("courier1", "secret1");
        // Eleven results, one more than the ten-item choice made below, so a status count of 10
        // shows the list was capped rather than showing every stored result.
        for (int i = 0; i < 11; i++) {
            saveResult("A1", "Assigned", "");
        }

        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // These are the defaults before anything has been saved.
        assertTrue(checked(config, R.id.radio_button_bill_visible_twenty_config));
        assertTrue(checked(config, R.id.radio_button_gps_time_thirty_config));
        config.findViewById(R.id.radio_button_bill_visible_ten_config).performClick();
        config.findViewById(R.id.radio_button_gps_time_ten_config).performClick();
        config.findViewById(R.id.button_save_config).performClick();
        // Running the main looper lets the save finish and post its alert before the message is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.message_update_config_success), alertMessage(config));
        // Confirming the success alert is what closes the settings screen.
        answerAlert(config, true);
        assertTrue(config.isFinishing());
        // A second, fresh settings screen reads the choices back from storage, proving they were
        // persisted and not just held in views.
        ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertTrue(checked(again, R.id.radio_button_bill_visible_ten_config));
        assertTrue(checked(again, R.id.radio_button_gps_time_ten_config));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.77);
        here.setLongitude(106.7);
        // The fix is planted before MainActivity starts, so the tracker has a location to send as
        // soon as permission is granted.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerPermissions(true);
        TextView status = main.findViewById(R.id.text_view_status_bill_updated_list);
        // The status reports 10 of the 11 saved results, which is the list-size choice taking
        // effect.
        await(() -> status.getText().toString().equals(context.getString(R.string.message_has_number_bill_updated, 10)));
        // One report is expected soon after start, before any time is advanced.
        await(() -> server.getLocations().size() == 1);
        // Advancing the main looper ten minutes covers one interval of the ten choice, so exactly
        // one more report falls due.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        await(() -> server.getLocations().size() >= 2);
        // Waiting for at least two and then asserting exactly two catches an extra report that a
        // shorter interval would have produced.
        assertEquals(2, server.getLocations().size());
    }

    /**
     * The id must name a RadioButton, or the cast throws ClassCastException.
     */
    private static boolean checked(ConfigActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }
}
