/*
 * Exercises the main screen. One test lists updated bills newest first with each row field shown
 * or hidden, along with the drawer header and menu. Another covers the confirmations that guard
 * back, exit and sign-out. The last covers two failures: no stored user, and a reload after the
 * server stops. Bills are stored by sending update requests through the app's service in record,
 * before the activity is built. Drawer state is checked only after settle, because the slide does
 * not finish on its own under Robolectric.
 */
package com.prilanor.susapost.features.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.account.signin.SignInActivity;
import com.prilanor.susapost.features.bill.update.request.UpdateBillRequest;
import com.prilanor.susapost.networks.router.AppRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.prilanor.susapost.AppTestSupport.alertMessage;
import static com.prilanor.susapost.AppTestSupport.answerAlert;
import static com.prilanor.susapost.AppTestSupport.answerPermissions;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.nextStarted;
import static com.prilanor.susapost.AppTestSupport.saveResult;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Started before each test; the third test calls server() again and stops what it returns
        // to make the next reload fail.
        server();
    }

    @Test
    public void showsTheUpdatedBillsNewestFirstAndTheDrawer() throws Exception {
        signedIn("courier1", "secret1");
        // A1 is recorded before B2, so B2 appearing at index 0 shows the newest entry comes first.
        record("A1", "Assigned", "late", "Lan Tran", "1");
        record("B2", "Return", "", "", "0");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> status(activity).equals(context.getString(R.string.message_has_number_bill_updated, 2)));
        RecyclerView list = activity.findViewById(R.id.recycler_view_bill_updated);
        View b2 = list.getChildAt(0);
        View a1 = list.getChildAt(1);
        assertEquals("B2 - Return", text(b2, R.id.text_view_title_bill_item));
        // B2 was saved with an empty reason and image "0", so its reason line and photo icon are
        // hidden.
        assertEquals(View.GONE, b2.findViewById(R.id.text_view_reason_bill_item).getVisibility());
        assertEquals(View.GONE, b2.findViewById(R.id.image_view_image_uploaded_bill_item).getVisibility());
        assertEquals("A1 - Assigned", text(a1, R.id.text_view_title_bill_item));
        // The entry date is stamped when the bill is saved, so only the label and a year starting
        // with "20" are checked.
        assertTrue(text(a1, R.id.text_view_date_entered_bill_item).startsWith(context.getString(R.string.date_entered) + ": 20"));
        // The received date is the fixed value set in record.
        assertEquals(context.getString(R.string.date_received) + ": 2024-06-01 10:00", text(a1, R.id.text_view_date_received_bill_item));
        assertEquals(context.getString(R.string.reason) + ": late", text(a1, R.id.text_view_reason_bill_item));
        assertEquals(context.getString(R.string.receiver_name) + ": Lan Tran", text(a1, R.id.text_view_receiver_name_bill_item));
        assertEquals(View.VISIBLE, a1.findViewById(R.id.image_view_image_uploaded_bill_item).getVisibility());

        assertEquals("courier1", text(activity.getWindow().getDecorView(), R.id.text_view_username_menu));
        RecyclerView menu = activity.findViewById(R.id.recycler_view_menu);
        // The menu has five entries, with sign-out last at index 4.
        assertEquals(5, menu.getChildCount());
        assertEquals(context.getString(R.string.sign_out), text(menu.getChildAt(4), R.id.text_view_name_menu_item));
    }

    @Test
    public void signOutAsksFirstAndBackClosesTheDrawerThenAsksBeforeExit() {
        signedIn("courier1", "secret1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answers the start-up location request so later alerts are not mixed with it.
        answerPermissions(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_main);

        activity.findViewById(R.id.image_button_menu_main).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back only closes the open drawer and raises no alert; the second back asks
        // about exiting.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(alertMessage(activity));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.message_are_you_sure_exit_app), alertMessage(activity));
        // Declining the exit question keeps the activity running.
        answerAlert(activity, false);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.image_button_menu_main).performClick();
        settle(drawer);
        RecyclerView menu = activity.findViewById(R.id.recycler_view_menu);
        menu.getChildAt(4).performClick();
        settle(drawer);
        assertEquals(context.getString(R.string.message_are_you_sure_sign_out), alertMessage(activity));
        answerAlert(activity, true);
        Intent intent = nextStarted(SignInActivity.class);
        // The intent's flags are exactly NEW_TASK and CLEAR_TASK, so the sign-in screen replaces
        // the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        // Back still asks before exiting after sign-out, and confirming finishes the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        answerAlert(activity, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStoredUserAsksForInputAndAFailedReloadSaysNotFound() throws Exception {
        // No signedIn call has been made yet, so the screen finds no stored user and alerts about
        // missing input.
        MainActivity noUser = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.error_missing_input_data), alertMessage(noUser));

        signedIn("courier1", "secret1");
        saveResult("A1", "Assigned", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> status(controller.get()).equals(context.getString(R.string.message_has_number_bill_updated, 1)));
        // The activity is paused and stopped before the server goes down, so only the reload
        // triggered by restart hits the dead server.
        controller.pause().stop();
        server().stop();
        controller.restart();
        await(() -> status(controller.get()).equals(context.getString(R.string.error_bill_updated_list_not_found)));
        // A failed reload reports through the status text alone and raises no alert.
        assertNull(alertMessage(controller.get()));
    }

    /** A setdata of the signed-in courier with every field the row shows. */
    private void record(String code, String status, String reason, String receiver, String image) throws Exception {
        // The request takes the stored credentials from UserStorage, so signedIn must run before
        // record.
        UpdateBillRequest request = new UpdateBillRequest(code, UserStorage._username(context), UserStorage._userPassword(context));
        request.setStatus(status);
        request.setReason(reason);
        request.setCustomer(receiver);
        // A fixed received date, which the first test expects to see verbatim.
        request.setDateReceive("2024-06-01 10:00");
        request.setBillImage(image);
        // The call's response is discarded, so a failed save only shows up later as a wrong row
        // count.
        AppRouter._appService()._updateBill(request).execute();
    }

    /** Ends the drawer's slide: Robolectric draws no frames, and drawing is what moves it. */
    private static void settle(DrawerLayout drawer) {
        // One second of looper time lets the drawer's pending timers run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll moves the drawer to where its scroller says it should be, which normally
        // happens during a draw.
        drawer.computeScroll();
        // Runs any callbacks that the final position posted, such as open or close notifications.
        ShadowLooper.idleMainLooper();
    }

    private static String status(MainActivity activity) {
        // Looked up through the decor view so the same helper works whichever layout holds the
        // status text.
        return text(activity.getWindow().getDecorView(), R.id.text_view_status_bill_updated_list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
