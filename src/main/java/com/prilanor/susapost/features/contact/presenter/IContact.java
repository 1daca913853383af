package com.prilanor.susapost.features.contact.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.tamir7.contacts.Contact;
import com.prilanor.susapost.helpers.DexterHelper;

import java.util.List;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;

/**
 * Contract for the contact list: the View shows the contacts or the denial, the Presenter asks for
 * the permission and queries, and the Interactor reads the device contacts.
 */
public interface IContact {

    interface View extends IGreenPresenter.View {
        void _onQueryContactDenied();

        void _onQueryContactSuccess(List<Contact> contactList);
    }

    interface Presenter extends IGreenPresenter.Presenter {
        void _queryContact(@NonNull Activity activity);
    }

    interface Interactor extends IGreenPresenter.Interactor {
        void _askPermission(@NonNull Activity activity, @NonNull DexterHelper.Callback callback);

        void _requestQueryContact(@NonNull OnGreenBaseResponseListener<List<Contact>, String> onResponseListener);
    }
}
