/*
 * Wraps a contact from the contacts library so that list rows can read its display name and one
 * phone number.
 */
package com.prilanor.susapost.features.contact;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.PhoneNumber;
import com.prilanor.susapost.features.base.object.BaseObject;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ContactData extends BaseObject {
    private Contact mContact;

    public ContactData(Contact contact) {
        setContact(contact);
    }

    public String _contactName() {
        return getContact().getDisplayName();
    }

    /**
     * Scans the phone numbers in stored order and returns the first one that passes the
     * validator's string check. For example, entries [failing, "0901", "0902"] give "0901". If
     * none passes, or the list is empty, the result stays "".
     */
    public String _contactPhoneNumber() {
        String contactPhoneNumber = "";

        for (PhoneNumber phoneNumber : getContact().getPhoneNumbers()) {
            if (GreenUtility.Validator._string(phoneNumber.getNumber())) {
                contactPhoneNumber = phoneNumber.getNumber();
                break;
            }
        }
        return contactPhoneNumber;
    }

    public Contact getContact() {
        return mContact;
    }

    public void setContact(Contact contact) {
        mContact = contact;
    }
}
