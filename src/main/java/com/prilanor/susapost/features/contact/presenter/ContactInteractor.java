/*
 * Loads the device's contacts for the contact feature once the read-contacts permission is
 * settled, and hands the result to a response listener. The presenter asks for permission through
 * it first and runs the query only after a grant.
 */
package com.prilanor.susapost.features.contact.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.prilanor.susapost.helpers.DexterHelper;

import java.util.List;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;

public class ContactInteractor extends GreenInteractor
        implements IContact.Interactor {

    public ContactInteractor(Context context) {
        super(context);
    }

    @Override
    public void _askPermission(@NonNull Activity activity, @NonNull DexterHelper.Callback callback) {
        DexterHelper._askPermission(activity, null, Manifest.permission.READ_CONTACTS, callback);
    }

    @Override
    public void _requestQueryContact(@NonNull OnGreenBaseResponseListener<List<Contact>, String> onResponseListener) {
        List<Contact> contactList = Contacts.getQuery()
                .hasPhoneNumber()
                .find();

        onResponseListener._onResponse(contactList, null);
    }
}
