// Stand-in for tamir7 contacts: reads the contacts provider's phone rows and groups the numbers per contact.
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private final Context mContext;
    private boolean mHasPhoneNumber;

    Query(Context context) {
        mContext = context;
    }

    /**
     * Keeps only contacts with at least one non-empty number.
     */
    public Query hasPhoneNumber() {
        mHasPhoneNumber = true;
        return this;
    }

    public List<Contact> find() {
        final String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        final Map<Long, Contact> contacts = new LinkedHashMap<>();

        // Only phone rows are read, so a contact with no number never appears, even without
        // hasPhoneNumber(), unlike the library.
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);

                    if (mHasPhoneNumber && TextUtils.isEmpty(number)) {
                        continue;
                    }

                    Contact contact = contacts.get(id);
                    if (contact == null) {
                        contact = new Contact(name);
                        contacts.put(id, contact);
                    }
                    if (!TextUtils.isEmpty(number)) {
                        contact.getPhoneNumbers().add(new PhoneNumber(number));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return new ArrayList<>(contacts.values());
    }
}
