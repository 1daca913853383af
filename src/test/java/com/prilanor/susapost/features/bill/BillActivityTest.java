/*
 * Exercises the bill screen end to end against a server reset before each test. It covers opening
 * the screen from the main screen's search, updated list and menu, and the info page's rows and
 * messages. It also covers the update page's date picker, choice dialogs, photo upload and sends
 * for one or several codes. Most tests go through open, which signs in when no user code is
 * stored, builds the main screen, answers its location prompt, searches the codes and builds the
 * bill activity from the started intent. Assertions read what the server received, and await runs
 * the main looper until replies arrive.
 */
package com.prilanor.susapost.features.bill;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.update.UpdateBillPagerFragment;
import com.prilanor.susapost.features.main.activity.MainActivity;
import com.prilanor.susapost.helpers.DateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.prilanor.susapost.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records are read in arrival order; those sent by saveResult are counted too.
     */
    private StubServer server;
    /**
     * Set by open to the latest bill screen, so a test can drive its lifecycle.
     */
    private ActivityController<BillActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @Test
    public void searchRowAndDrawerOpenTheBillScreen() throws Exception {
        signedIn("courier1", "secret1");
        // Saving C3 as Return gives the updated list its one row, awaited below.
        saveResult("C3", "Return", "0");
        MainActivity main = main();
        ((SearchView) main.findViewById(R.id.search_view_main)).setQuery("A1, b2", true);
        // The query is split on commas, trimmed and upper-cased: "A1, b2" arrives as A1 and B2.
        assertEquals("[A1, B2]", codes(nextStarted(BillActivity.class)).toString());

        RecyclerView list = main.findViewById(R.id.recycler_view_bill_updated);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("[C3]", codes(nextStarted(BillActivity.class)).toString());

        RecyclerView menu = main.findViewById(R.id.recycler_view_menu);
        // The menu row is found by its label; it opens the bill screen with no codes, so the info
        // list starts empty.
        row(menu, R.id.text_view_name_menu_item, context.getString(R.string.update_receiver_name)).performClick();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, nextStarted(BillActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView info = bill.findViewById(R.id.recycler_view_bill_info);
        assertEquals(0, info.getAdapter().getItemCount());
        // Submitted twice before the first reply: one hide per reply leaves no spinner.
        find(bill.getWindow().getDecorView(), SearchView.class).setQuery("b2", true);
        find(bill.getWindow().getDecorView(), SearchView.class).setQuery("b2", true);
        // A found bill fills five info rows; row 3 holds the receiver.
        await(() -> info.getChildCount() == 5);
        assertEquals("Minh Le", text(info.getChildAt(3)));
        // Fails after ten seconds if any shown dialog is still open.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void infoPageListsTheBillSaysAssignedAndMovesToUpdate() throws Exception {
        signedIn("courier1", "secret1");
        // A saved Assigned result makes the info page show the assigned snackbar.
        saveResult("A1", "Assigned", "0");
        BillActivity bill = open("A1");
        RecyclerView info = bill.findViewById(R.id.recycler_view_bill_info);
        await(() -> info.getChildCount() == 5);
        // The five info rows, expected in this order.
        String[] values = {"12 Green Street, North Town", "2024-05-02 08:00:00", "5 River Road, South Town", "Lan Tran", "0901000001"};
        for (int i = 0; i < values.length; i++)
            assertEquals(values[i], text(info.getChildAt(i)));
        assertEquals(context.getString(R.string.message_bill_assigned), snackbar(bill));
        TabLayout tabs = find(bill.getWindow().getDecorView(), TabLayout.class);
        assertEquals(context.getString(R.string.update_bill), tabs.getTabAt(1).getText().toString());
        assertEquals(context.getString(R.string.delivery_address_param, values[2]),
                ((TextView) bill.findViewById(R.id.text_view_delivery_address_bill_update_note)).getText().toString());

        // The button switches the pager to the update page.
        bill.findViewById(R.id.button_update_now_bill_info).performClick();
        assertEquals(BillPagerFragment.UPDATE_BILL_INDEX, find(bill.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
    }

    @Test
    public void newUpdatePicksTheDateSendsSetdataAndCloses() {
        // No explicit sign-in: open signs in as courier1 through main.
        BillActivity bill = open("A1");
        UpdateBillPagerFragment update = page(bill);
        // A new update starts with this default status and a prefilled receiving date.
        await(() -> "Phát thành công".equals(status(update)));
        assertFalse(text(field(update, R.string.date_received)).isEmpty());

        field(update, R.string.date_received).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Picker months count from zero, so 4 is May; the Calendar below uses the same numbering.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 4, 20);
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(9);
        time.setMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Calendar picked = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, which the picker cannot set, so both times
        // compare equal to the minute.
        picked.clear();
        picked.set(2024, 4, 20, 9, 30);
        await(() -> DateHelper._stringForDisplay(picked.getTime()).equals(text(field(update, R.string.date_received))));

        // No receiver name yet, so the send is refused with an alert and nothing reaches the
        // server.
        click(bill, R.id.button_update_bill_update);
        assertEquals(context.getString(R.string.message_please_enter_all_fields), alertMessage(bill));
        assertTrue(server.getRecords().isEmpty());

        type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Lan Tran");
        click(bill, R.id.button_update_bill_update);
        await(() -> server.getRecords().size() == 1);
        Map<String, String> record = server.getRecords().get(0);
        // The default status goes out as Assigned, with the signed-in user code NV101, bill_image
        // 0 (no photo was uploaded) and the picked time in server form.
        assertEquals("A1 Assigned Lan Tran NV101 0 " + DateHelper._stringForServer(picked.getTime()),
                String.join(" ", record.get("name"), record.get("status"), record.get("receiver_name"),
                        record.get("user_code"), record.get("bill_image"), record.get("date_receive")));
        await(() -> context.getString(R.string.update_bill_success).equals(snackbar(bill)));
        // Five seconds of looper time let the delayed close after the snackbar run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(bill.isFinishing());
    }

    @Test
    public void savedResultAutofillsAndEditSendsEditsm() throws Exception {
        signedIn("courier1", "secret1");
        saveResult("A1", "Return", "0");
        BillActivity bill = open("A1");
        UpdateBillPagerFragment update = page(bill);
        TextView button = bill.findViewById(R.id.button_update_bill_update);
        // The saved Return result fills the status and turns the button into the edit button.
        await(() -> "Hoàn thư".equals(status(update)));
        assertEquals(context.getString(R.string.edit_bill), button.getText().toString());

        choose(update, R.string.reason, "Lạc tuyến");
        click(bill, R.id.button_update_bill_update);
        // The edit replaces the record saved for A1 instead of adding one, so the count stays one
        // and the status stays Return.
        await(() -> "Lạc tuyến".equals(server.getRecords().get(0).get("reason")));
        assertEquals(1, server.getRecords().size());
        assertEquals("Return", server.getRecords().get(0).get("status"));
        await(() -> context.getString(R.string.edit_bill_success).equals(snackbar(bill)));
    }

    @Test
    public void severalBillsSendOneSendToMultiWithoutNoteAndPhoto() {
        // Two codes; open signs in through main.
        BillActivity bill = open("A1, b2");
        TextView button = bill.findViewById(R.id.button_update_bill_update);
        await(() -> ((RecyclerView) bill.findViewById(R.id.recycler_view_bill_info)).getChildCount() == 5);
        click(bill, R.id.button_update_now_bill_info);
        // The button text counts the valid bills, here two.
        await(() -> context.getString(R.string.update_param_valid_bill, 2).equals(button.getText().toString()));
        // With several codes the note and photo sections are hidden.
        assertEquals(View.GONE, bill.findViewById(R.id.layout_note_bill_update_note).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.layout_upload_photo_bill_update).getVisibility());

        type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Front desk");
        click(bill, R.id.button_update_bill_update);
        // One record per code, in query order, each with the same status and receiver name.
        await(() -> server.getRecords().size() == 2);
        for (Map<String, String> record : server.getRecords())
            assertEquals("Assigned Front desk", record.get("status") + " " + record.get("receiver_name"));
        assertEquals("A1 B2", server.getRecords().get(0).get("name") + " " + server.getRecords().get(1).get("name"));
        // The user leaves before the snackbar closes the screen.
        await(() -> context.getString(R.string.update_bill_success).equals(snackbar(bill)));
        // The screen is destroyed before its delayed close; the looper then runs that close, and
        // the test fails if it throws.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void photoIsTakenUploadedPreviewedAndReported() throws Exception {
        BillActivity bill = open("A1");
        // Waits for the update page to fill in before using it.
        await(() -> !status(page(bill)).isEmpty());
        // The upload button asks for the camera permission first, so a permission prompt is
        // pending.
        click(bill, R.id.image_button_upload_photo_bill_update);
        // Only the camera is granted; the location was granted earlier by main.
        grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult camera = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] photo = {1, 2, 3, 4};
        // Plays the camera app by writing the photo bytes to the file named by EXTRA_OUTPUT.
        Files.write(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        shadowOf(bill).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The photo is uploaded under the bill code plus .jpg.
        await(() -> server.getPhotos().containsKey("A1.jpg"));
        assertArrayEquals(photo, server.getPhotos().get("A1.jpg"));
        await(() -> context.getString(R.string.upload_photo_param, context.getString(R.string.updated))
                .equals(((TextView) bill.findViewById(R.id.text_view_status_upload_photo_bill_update)).getText().toString()));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.card_view_uploaded_photo_bill_update).getVisibility());

        type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Lan Tran");
        click(bill, R.id.button_update_bill_update);
        await(() -> server.getRecords().size() == 1);
        // After an upload bill_image is 1 instead of 0.
        assertEquals("1", server.getRecords().get(0).get("bill_image"));
    }

    @Test
    public void statusAndReasonShowTheirExtraFieldsAndMissingOnesAreRefused() {
        BillActivity bill = open("A1");
        UpdateBillPagerFragment update = page(bill);
        View receiver = bill.findViewById(R.id.layout_receiver_name_bill_edit_item_bill_update);
        View reasonOther = bill.findViewById(R.id.layout_reason_other_bill_edit_item_bill_update);
        await(() -> !status(update).isEmpty());
        assertEquals(View.VISIBLE, receiver.getVisibility());
        // No reason row until the status is a return.
        assertNull(field(update, R.string.reason));
        type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Lan Tran");

        // Choosing the return status hides the receiver name row.
        choose(update, R.string.bill_status, "Hoàn thư");
        assertEquals(View.GONE, receiver.getVisibility());
        click(bill, R.id.button_update_bill_update);
        // A return with no reason is refused.
        assertEquals(context.getString(R.string.message_please_enter_all_fields), alertMessage(bill));

        // The other-reason choice shows its free text row, which must also be filled.
        choose(update, R.string.reason, "Nguyên nhân khác");
        assertEquals(View.VISIBLE, reasonOther.getVisibility());
        click(bill, R.id.button_update_bill_update);
        // Still refused while that text is empty: nothing was sent.
        assertTrue(server.getRecords().isEmpty());

        type(bill, R.id.layout_reason_other_bill_edit_item_bill_update, "Gate locked");
        click(bill, R.id.button_update_bill_update);
        await(() -> server.getRecords().size() == 1);
        Map<String, String> record = server.getRecords().get(0);
        // The receiver name goes out empty because its row is hidden for a return, even though Lan
        // Tran was typed earlier: the joined value ends with a bare separator.
        assertEquals("Return|Nguyên nhân khác|Gate locked|", String.join("|", record.get("status"),
                record.get("reason"), record.get("description"), record.get("receiver_name")));
    }

    @Test
    public void severalCodesSendToMultiEvenWithASavedResultAndCountOnlyValidOnes() throws Exception {
        signedIn("courier1", "secret1");
        // Both saves are records 0 and 1.
        saveResult("A1", "Return", "0");
        saveResult("B2", "Assigned", "0");
        // Z9 is unknown, so an alert shows besides the info rows.
        BillActivity bill = open("A1, B2, Z9");
        TextView button = bill.findViewById(R.id.button_update_bill_update);
        await(() -> ((RecyclerView) bill.findViewById(R.id.recycler_view_bill_info)).getChildCount() == 5 && alertMessage(bill) != null);
        click(bill, R.id.button_update_now_bill_info);
        // Of the three codes, the button counts one as valid.
        await(() -> context.getString(R.string.update_param_valid_bill, 1).equals(button.getText().toString()));

        type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Front desk");
        click(bill, R.id.button_update_bill_update);
        await(() -> server.getRecords().size() == 4);
        // The several-code send adds new records 2 and 3 and leaves the saved Return record as it
        // was.
        assertEquals("Return", server.getRecords().get(0).get("status"));
        assertEquals("A1 Assigned, B2 Assigned", server.getRecords().get(2).get("name") + " " + server.getRecords().get(2).get("status")
                + ", " + server.getRecords().get(3).get("name") + " " + server.getRecords().get(3).get("status"));
    }

    @Test
    public void serverErrorsOnEditUpdateAndMultiShowAnAlert() throws Exception {
        signedIn("courier1", "secret1");
        // A saved result without a status autofills the default one.
        saveResult("A1", null, "0");
        // Each case is a query with the button text it should show: edit for the saved A1, update
        // for the new C3, and the valid count for two new codes.
        String[][] cases = {{"A1", context.getString(R.string.edit_bill)}, {"C3", context.getString(R.string.update_bill)},
                {"C3, D4", context.getString(R.string.update_param_valid_bill, 2)}};
        for (String[] query : cases) {
            BillActivity bill = open(query[0]);
            TextView button = bill.findViewById(R.id.button_update_bill_update);
            // Each pass opens a new main and bill screen; main signs in only on the first pass.
            await(() -> query[1].equals(button.getText().toString()) && !status(page(bill)).isEmpty());
            // The default status shows even for A1, whose saved result has no status.
            assertEquals("Phát thành công", status(page(bill)));
            type(bill, R.id.layout_receiver_name_bill_edit_item_bill_update, "Lan Tran");
            // The click and the wait both run while the port answers 500, so the failing reply is
            // what produces the alert.
            withServerError(() -> {
                click(bill, R.id.button_update_bill_update);
                await(() -> alertMessage(bill) != null);
            });
            // Edit, single update and several-code sends all show the same alert on a server
            // error.
            assertEquals(context.getString(R.string.error_missing_output_data), alertMessage(bill));
        }
    }

    @Test
    public void anUnknownBillShowsTheNotFoundAlert() {
        BillActivity bill = open("Z9");
        await(() -> alertMessage(bill) != null);
        assertEquals(context.getString(R.string.error_bill_info_not_found), alertMessage(bill));
    }

    /** The main screen of a signed-in courier who allowed the location only. */
    private MainActivity main() {
        // Tests that already called signedIn are not signed in twice.
        if (UserStorage._userCode(context).isEmpty())
            signedIn("courier1", "secret1");
        // Checked before the screen is built, because building it asks for the location only when
        // not yet granted; later calls in the same test skip the prompt.
        boolean asked = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (asked)
            grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return main;
    }

    /** The bill screen opened by the codes searched on the main screen. */
    private BillActivity open(String query) {
        ((SearchView) main().findViewById(R.id.search_view_main)).setQuery(query, true);
        // The controller is kept so a test can drive the screen's lifecycle.
        controller = Robolectric.buildActivity(BillActivity.class, nextStarted(BillActivity.class)).setup();
        return controller.get();
    }

    private static void click(BillActivity bill, int id) {
        bill.findViewById(id).performClick();
        // Runs the work the click posted on the main looper before the caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    private static ArrayList<String> codes(Intent intent) {
        ArrayList<String> codes = new ArrayList<>();
        // The bill screen's intent carries the codes under CODE_BILL_KEY.
        for (CodeBill code : CodeBill._convertStringArrayToCodeBillList(intent.getStringArrayListExtra("CODE_BILL_KEY")))
            codes.add(code.getCode());
        return codes;
    }

    /**
     * Returns null until the update page fragment has been added.
     */
    private static UpdateBillPagerFragment page(BillActivity bill) {
        for (Fragment fragment : bill.getSupportFragmentManager().getFragments())
            if (fragment instanceof UpdateBillPagerFragment)
                return (UpdateBillPagerFragment) fragment;
        return null;
    }

    /** The edit text of the update page's row with that name, or null. */
    private static TextView field(UpdateBillPagerFragment page, int nameId) {
        // Only rows laid out as children are searched, so a row that is not laid out is reported
        // as absent.
        RecyclerView rows = page.getView().findViewById(R.id.recycler_view_bill_update);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextInputLayout layout = rows.getChildAt(i).findViewById(R.id.text_input_layout_bill_edit_item);
            // String.valueOf turns a null hint into "null", which matches no row name.
            if (page.getString(nameId).equals(String.valueOf(layout.getHint())))
                return layout.findViewById(R.id.edit_text_bill_edit_item);
        }
        return null;
    }

    /** The status shown on the update page, "" before it is filled in. */
    private static String status(UpdateBillPagerFragment page) {
        TextView status = field(page, R.string.bill_status);
        return status == null ? "" : text(status);
    }

    /** Taps the update page's row with that name and picks the choice in the master-data dialog. */
    private static void choose(UpdateBillPagerFragment page, int nameId, String choice) {
        field(page, nameId).performClick();
        shadowOf(getMainLooper()).idle();
        // The choices appear in a dialog fragment added to the page's child fragment manager under
        // this tag.
        RecyclerView list = page.getChildFragmentManager().findFragmentByTag("MasterDataDialogFragment").getView().findViewById(R.id.recycler_view_master_data);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row has a view holder only once laid out, so each position is scrolled into view
            // first.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (choice.equals(((TextView) row.findViewById(R.id.text_view_name_master_data_item)).getText().toString())) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    private static View row(RecyclerView list, int textId, String text) {
        // Only laid-out rows are searched; no match fails the test.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString()))
                return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private static String text(View view) {
        // Accepts either the text view itself or a bill edit item holding one.
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(R.id.edit_text_bill_edit_item);
        return text.getText().toString();
    }

    /**
     * Depth-first, root first; returns the first view of the type, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
