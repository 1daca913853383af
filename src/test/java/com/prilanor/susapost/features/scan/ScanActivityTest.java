/*
 * Tests barcode scanning. Codes passed to onRetrieved are normalized, merged when equal, and
 * checked. Each becomes a chip colored as valid, assigned or error and counted in status cards.
 * Leaving the screen returns only the valid codes, which MainActivity passes on to the bill
 * screen. A second test shows that a removed code keeps its result when scanned again, and that
 * tapping a chip returns just that code.
 */
package com.prilanor.susapost.features.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.bill.BillActivity;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.prilanor.susapost.AppTestSupport.answerPermissions;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.grantPermissions;
import static com.prilanor.susapost.AppTestSupport.nextStarted;
import static com.prilanor.susapost.AppTestSupport.saveResult;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The same setup runs for every test: a stub server, a signed-in courier, and B2 saved as
        // Assigned, so scanning B2 reads as already assigned.
        server();
        signedIn("courier1", "secret1");
        saveResult("B2", "Assigned", "0");
    }

    @Test
    public void scannedCodesAreCheckedCountedAndOpenTheBillScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.image_button_scan_bar_code_main).performClick();
        // Answers the permission request raised by the scan button before ScanActivity is
        // launched.
        answerPermissions(true);
        // The request intent is kept so the scan result can be delivered back to MainActivity by
        // hand.
        Intent request = nextStarted(ScanActivity.class);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, request).setup().get();

        // "a1" and "A1" collapse into one chip, so four inputs give three chips.
        for (String code : new String[]{"a1", "A1", "B2", "X9"}) {
            scan.onRetrieved(barcode(code));
        }
        // Valid, assigned, error.
        await(() -> chipColor(scan, 0) == color(R.color.colorAccentX) && chipColor(scan, 1) == color(R.color.colorAccentXXX)
                && chipColor(scan, 2) == color(R.color.colorAccentXXXXX));
        assertEquals("A1 B2 X9 ", chips(scan));
        assertEquals(context.getString(R.string.param_bill_error, 1), text(scan, R.id.text_view_two_bill_code_status_counter));
        assertEquals(context.getString(R.string.param_bill_valid, 1), text(scan, R.id.text_view_one_bill_code_status_counter));
        assertEquals(context.getString(R.string.param_bill_assigned, 1), text(scan, R.id.text_view_three_bill_code_status_counter));
        // The update button counts only valid codes: 1, for A1.
        assertEquals(context.getString(R.string.update_param_valid_bill, 1), text(scan, R.id.text_view_update_bill_scan));

        chip(scan, 2).findViewById(R.id.image_button_remove_bill_code_item).performClick();
        await(() -> chips(scan).equals("A1 B2 "));
        // Removing X9 drops the error count to zero, and its counter card is hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.card_view_two_bill_code_status_counter).getVisibility());

        scan.findViewById(R.id.card_view_update_bill_scan).performClick();
        assertTrue(scan.isFinishing());
        // Robolectric does not route results between activities, so the scan result is handed to
        // MainActivity explicitly. That activity then opens BillActivity.
        shadowOf(main).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ArrayList<String> codes = nextStarted(BillActivity.class).getStringArrayListExtra("CODE_BILL_KEY");
        // Only A1 is passed on; the assigned B2 is left out.
        assertEquals(1, codes.size());
        assertEquals("A1", CodeBill._convertStringArrayToCodeBillList(codes).get(0).getCode());
    }

    @Test
    public void aRemovedCodeKeepsItsResultAndATapReturnsOnlyThatCode() {
        // Built without a request intent; the result is read straight from the shadow.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        scan.onRetrieved(barcode("X9"));
        await(() -> chipColor(scan, 0) == color(R.color.colorAccentXXXXX));
        // No valid code: the update card leaves the screen open.
        scan.findViewById(R.id.card_view_update_bill_scan).performClick();
        // With no valid code the update card does nothing, so the screen stays open.
        assertFalse(scan.isFinishing());

        // " c 3" becomes "C3": the spaces are dropped and the letter upper-cased.
        scan.onRetrieved(barcode(" c 3"));
        await(() -> chips(scan).equals("X9 C3 ") && chipColor(scan, 1) == color(R.color.colorAccentX));
        chip(scan, 1).findViewById(R.id.image_button_remove_bill_code_item).performClick();
        // With C3 removed, only the error code X9 remains, so the update button falls back to
        // asking for a scan.
        assertEquals(context.getString(R.string.message_please_scan_barcode), text(scan, R.id.text_view_update_bill_scan));
        // Scanned again, C3 takes its kept result at once (no new query): valid and counted.
        scan.onRetrieved(barcode("C3"));
        assertEquals(context.getString(R.string.update_param_valid_bill, 1), text(scan, R.id.text_view_update_bill_scan));
        await(() -> chips(scan).equals("X9 C3 "));
        assertEquals(color(R.color.colorAccentX), chipColor(scan, 1));

        // Tapping the X9 chip's text finishes with that one code, which comes back marked as an
        // error.
        chip(scan, 0).findViewById(R.id.text_view_bill_code_item).performClick();
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        List<CodeBill> codes = ScanActivity._handleOnActivityResult(result, Activity.RESULT_OK);
        assertEquals(1, codes.size());
        assertTrue(codes.get(0)._isError());
    }

    /**
     * Only displayValue is set, which is what the scan screen is fed here.
     */
    private static Barcode barcode(String value) {
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        return barcode;
    }

    private int color(int colorId) {
        return context.getColor(colorId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while the row at that adapter position is not yet bound.
     */
    private static View chip(ScanActivity scan, int index) {
        RecyclerView.ViewHolder holder = ((RecyclerView) scan.findViewById(R.id.recycler_view_code_bill_list_scan)).findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    private static int chipColor(ScanActivity scan, int index) {
        View chip = chip(scan, index);
        // A missing chip reads as color 0, which matches none of the expected colors, so await
        // keeps polling instead of throwing.
        return chip == null ? 0 : ((CardView) chip).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Concatenates the codes of the laid-out children in order, each followed by a space, hence
     * the trailing space in expected strings like "A1 B2 X9 ".
     */
    private static String chips(ScanActivity scan) {
        RecyclerView list = scan.findViewById(R.id.recycler_view_code_bill_list_scan);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            codes.append(((TextView) list.getChildAt(i).findViewById(R.id.text_view_bill_code_item)).getText()).append(' ');
        }
        return codes.toString();
    }
}
