/*
 * Drives the contact screen opened from the main menu's call item. A fake contacts provider,
 * registered in setUp before any screen queries it, supplies three phone rows, one of them without
 * a number. The first test expects only the two numbered contacts to be listed, picks one, places
 * a call to it, and checks that the stub server logged the call with the signed-in user's details.
 * The second test denies the contacts permission and expects a status text in place of the list.
 */
package com.prilanor.susapost.features.contact.list;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static com.prilanor.susapost.AppTestSupport.answerPermissions;
import static com.prilanor.susapost.AppTestSupport.await;
import static com.prilanor.susapost.AppTestSupport.grantPermissions;
import static com.prilanor.susapost.AppTestSupport.nextStarted;
import static com.prilanor.susapost.AppTestSupport.server;
import static com.prilanor.susapost.AppTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
    /**
     * Kept so the test can read the calls the app logs to the stub server.
     */
    private StubServer server;

    /** The device's contacts: phone rows of the contacts provider (one contact has no number). */
    public static class Phones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each row supplies three values in id, name, number order, so the projection must
            // have exactly three columns in that order. Otherwise MatrixCursor.addRow throws
            // IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, "An Nguyen", "0901234567"});
            // A contact with a null number, which the list is expected to leave out.
            cursor.addRow(new Object[]{2L, "Binh Tran", null});
            cursor.addRow(new Object[]{3L, "Chi Le", "0907654321"});
            return cursor;
        }

        /**
         * The provider only answers queries: there is no MIME type, insert returns no Uri, and
         * delete and update report zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = server();
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to Phones
        // instead of the real provider.
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void aTappedContactIsCalledAndTheCallLogged() {
        signedIn("courier1", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen asks for location when it starts; granting it keeps that request out of
        // the way.
        grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerView menu = main.findViewById(R.id.recycler_view_menu);
        // The menu item is found by its displayed label rather than by position, and every item
        // with that label is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i).findViewById(R.id.text_view_name_menu_item)).getText().toString().equals(main.getString(R.string.call_tracker))) {
                menu.getChildAt(i).performClick();
            }
        }
        // The contact screen is built from the intent that MainActivity actually started, so it
        // receives the same extras as in the app.
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, nextStarted(ContactListActivity.class)).setup().get();
        // The provider is only read once the contacts permission is granted.
        grantPermissions(Manifest.permission.READ_CONTACTS);

        RecyclerView list = contacts.findViewById(R.id.recycler_view_contact);
        // Three rows minus the one with no number leaves two items, so index 1 is the third
        // contact.
        await(() -> list.getChildCount() == 2);
        assertEquals("Chi Le", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_name_contact_item)).getText().toString());
        // Tapping a row copies its number into the edit field used for calling.
        list.getChildAt(1).performClick();
        EditText number = contacts.findViewById(R.id.edit_text_number_phone_contact_list);
        assertEquals("0907654321", number.getText().toString());

        contacts.findViewById(R.id.image_button_call_contact_list).performClick();
        // The call permission is granted after the tap, and the ACTION_CALL intent is expected
        // only then.
        grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0907654321", call.getDataString());
        // Logging the call happens off the main flow, so the test polls until the server has one
        // entry.
        await(() -> server.getCalls().size() == 1);
        Map<String, String> logged = server.getCalls().get(0);
        assertEquals("log_call", logged.get("action"));
        assertEquals("0907654321", logged.get("calltophonenumber"));
        assertEquals("courier1", logged.get("username"));
        // The request carries the signed-in user name and the user code expected for that courier.
        assertEquals("NV101", logged.get("user_code"));
    }

    @Test
    public void aDeniedContactsPermissionShowsTheStatusText() {
        // No sign-in is needed here; the screen only has to react to the permission answer.
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        // Denying the permission hides the list and shows the status text.
        answerPermissions(false);

        assertEquals(View.VISIBLE, contacts.findViewById(R.id.text_view_status_contact_list).getVisibility());
        assertEquals(View.GONE, contacts.findViewById(R.id.recycler_view_contact).getVisibility());
    }
}
