/*
 * Sends a bill update through SugarHelper to the stub server, then checks that the record is
 * stored and that MainActivity lists it. The test signs in courier2 and builds the request from
 * three sugar values (name, status and date_receive) and the session read back from UserStorage.
 * The same server record then feeds the main screen, so the checks cover both the stored fields
 * and how the list item's title is built from them.
 */
package com.prilanor.susapost.features.sugar.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.bill.update.request.sugar.UpdateBillSugarRequest;
import com.prilanor.susapost.features.bill.update.request.sugar.ValueEntryUpdateBillSugarRequest;
import com.prilanor.susapost.features.main.activity.MainActivity;
import com.prilanor.susapost.features.sugar.value.SugarValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SugarHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets the server from the shared support before it signs in or posts anything.
        server = server();
    }

    @Test
    public void updateStoresARecordThatTheMainListShows() throws Exception {
        signedIn("courier2", "secret2");
        ValueEntryUpdateBillSugarRequest values = new ValueEntryUpdateBillSugarRequest();
        values._updateValue(new SugarValue<String>()._create("name", "C3"));
        values._updateValue(new SugarValue<String>()._create("status", "Return"));
        values._updateValue(new SugarValue<String>()._create("date_receive", "2024-06-02 09:00"));
        // The next line reads the server with no wait, so execute() has to finish the post before
        // it returns.
        SugarHelper._update(new UpdateBillSugarRequest(UserStorage._userSession(context), values)).execute();

        Map<String, String> record = server.getRecords().get(0);
        assertEquals("C3", record.get("name"));
        // created_by is not among the three values set above, so it comes from the session or the
        // server; for courier2 the test expects 102.
        assertEquals("102", record.get("created_by"));
        assertEquals("2024-06-02 09:00", record.get("date_receive"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view_bill_updated);
        // The list fills after the activity is set up, so the test waits for its single row
        // instead of reading it at once.
        await(() -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.text_view_title_bill_item);
        // The title joins name and status with " - ", so "C3" and "Return" give "C3 - Return".
        assertEquals("C3 - Return", title.getText().toString());
    }
}
