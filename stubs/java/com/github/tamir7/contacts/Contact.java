// Stand-in for tamir7 contacts: one device contact with its display name and phone numbers.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

public class Contact {
    private final String mDisplayName;
    private final List<PhoneNumber> mPhoneNumbers = new ArrayList<>();

    Contact(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return mPhoneNumbers;
    }
}
