/*
 * Connects the contact view to the contact interactor. _queryContact asks for the read-contacts
 * permission first. A grant leads to a contact query whose list goes to the view's success method,
 * and a denial goes to the view's denied method. The interactor is created lazily and released on
 * destroy.
 */
package com.prilanor.susapost.features.contact.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.github.tamir7.contacts.Contact;
import com.prilanor.susapost.features.base.presenter.BasePresenter;
import com.prilanor.susapost.helpers.DexterHelper;

import java.util.List;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ContactPresenter<V extends IContact.View> extends BasePresenter<V>
        implements IContact.Presenter {

    private ContactInteractor mInteractor;

    public ContactPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _onDestroy() {
        super._onDestroy();
        setInteractor(null);
    }

    @Override
    public void _queryContact(@NonNull Activity activity) {
        // The query is nested inside the permission callback, so contacts are read only after a
        // grant. The view gets exactly one of its two outcomes for each permission result.
        getInteractor()._askPermission(activity, new DexterHelper.Callback() {
            @Override
            public void _onPermissionCallback(boolean isPermissionGranted) {
                if (isPermissionGranted) {
                    getInteractor()._requestQueryContact(new OnGreenBaseResponseListener<List<Contact>, String>() {
                        @Override
                        public void _onResponse(List<Contact> contactList, String errorMessage) {
                            getView()._onQueryContactSuccess(contactList);
                        }
                    });
                } else {
                    getView()._onQueryContactDenied();
                }
            }
        });
    }

    /**
     * Builds the interactor on first use, and again after _onDestroy, whenever the validator
     * rejects the stored field.
     */
    private ContactInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            setInteractor(new ContactInteractor(getContext()));
        }
        return mInteractor;
    }

    private void setInteractor(ContactInteractor interactor) {
        mInteractor = interactor;
    }
}
