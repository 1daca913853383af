/*
 * Shows the device's contacts in a list and lets the user call a number that is typed in or filled
 * in by tapping a contact. onCreate builds the content view through the activity presenter, and
 * _onSetUpView wires the call button and recycler view to it. On each onStart the contact
 * presenter queries contacts and answers through _onQueryContactSuccess or _onQueryContactDenied.
 * Pressing the call button asks for the call permission, starts the call, and reports the call to
 * the server when cached credentials exist.
 */
package com.prilanor.susapost.features.contact.list;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.tamir7.contacts.Contact;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.button.BaseImageButton;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;
import com.prilanor.susapost.features.base.component.recycler.BaseRecyclerView;
import com.prilanor.susapost.features.contact.ContactData;
import com.prilanor.susapost.features.contact.presenter.ContactPresenter;
import com.prilanor.susapost.features.contact.presenter.IContact;
import com.prilanor.susapost.features.tracker.call.request.CallTrackerRequest;
import com.prilanor.susapost.helpers.DateHelper;
import com.prilanor.susapost.helpers.DexterHelper;
import com.prilanor.susapost.helpers.KeyboardHelper;
import com.prilanor.susapost.helpers.RetrofitCallbackHelper;
import com.prilanor.susapost.networks.router.AppRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ContactListActivity extends BaseActivity implements GreenAdapter.OnClickItemListener<ContactData>, IContact.View, IGreenBaseActivity.View, View.OnClickListener {
    private GreenBaseActivityPresenter<ContactListActivity> mActivityPresenter;
    private ContactListAdapter mContactListAdapter;
    private ContactPresenter<ContactListActivity> mContactPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later lookups fetch views through the presenter's _contentView(), so the content view
        // has to be built here before any other view access.
        setContentView(getActivityPresenter()._setUpView(getLayoutInflater(), null));
        getActivityPresenter()._displayHomeAsUp(getSupportActionBar());
        KeyboardHelper._autoDismiss(this, getActivityPresenter()._contentView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Querying in onStart rather than in onCreate re-reads contacts each time the screen
        // becomes visible again.
        getContactPresenter()._queryContact(this);
    }

    @Override
    public void onClick(View view) {
        // Only the call button registers this listener; any other ID falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.image_button_call_contact_list: {
                _handleClickCallNumberPhone();
                break;
            }
        }
    }

    @Override
    public void _onClickItem(ContactData item, int position) {
        // A tapped contact fills the number field only when it has a phone number that passes
        // validation; otherwise the field keeps its current text.
        if (GreenUtility.Validator._object(item) && GreenUtility.Validator._string(item._contactPhoneNumber())) {
            _updateViewContactNumberPhoneEditText(item._contactPhoneNumber());
        }
    }

    @Override
    public int _onContentId() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void _onError(String error) {

    }

    @Override
    public void _onQueryContactDenied() {
        _updateViewContactStatus(true);
    }

    @Override
    public void _onQueryContactSuccess(List<Contact> contactList) {
        // Replaces the adapter's rows, then shows the list and hides the status text.
        getContactListAdapter()._updateItemContactList(contactList);
        _updateViewContactStatus(false);
    }

    @Override
    public void _onSetUpView(View contentView) {
        _setUpViewContactCallImageButton(contentView);
        _setUpViewContactRecyclerView(contentView);
    }

    /**
     * Created lazily on first use, so that onCreate, view setup and later handlers share one
     * presenter and one content view.
     */
    private GreenBaseActivityPresenter<ContactListActivity> getActivityPresenter() {
        if (!GreenUtility.Validator._object(mActivityPresenter)) {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }
        return mActivityPresenter;
    }

    private ContactListAdapter getContactListAdapter() {
        if (!GreenUtility.Validator._object(mContactListAdapter)) {
            // The adapter starts empty and gets items only through _updateItemContactList. The
            // activity registers itself as the tap listener here, once, so row taps reach
            // _onClickItem.
            mContactListAdapter = new ContactListAdapter(getBaseContext(), new ArrayList<>());
            mContactListAdapter._addOnClickItemListener(this);
        }
        return mContactListAdapter;
    }

    private ContactPresenter<ContactListActivity> getContactPresenter() {
        if (!GreenUtility.Validator._object(mContactPresenter)) {
            mContactPresenter = new ContactPresenter<>(getBaseContext(), this);
        }
        return mContactPresenter;
    }

    /**
     * Reads the typed number from the edit text. Nothing happens if the content view is missing or
     * the text fails the string check.
     */
    private void _handleClickCallNumberPhone() {
        View contentView = getActivityPresenter()._contentView();

        if (GreenUtility.Validator._object(contentView)) {
            BaseEditText numberPhoneEditText = contentView.findViewById(R.id.edit_text_number_phone_contact_list);
            String numberPhone = GreenUtility.Getter._stringOfEditText(numberPhoneEditText);

            if (GreenUtility.Validator._string(numberPhone)) {
                _handleClickCallNumberPhoneSuccess(numberPhone);
            }
        }
    }

    private void _handleClickCallNumberPhoneSuccess(String numberPhone) {
        // DexterHelper requests CALL_PHONE and reports the outcome to the callback; if permission
        // is denied, nothing further runs.
        DexterHelper._askPermission(this, getSupportFragmentManager(), Manifest.permission.CALL_PHONE, new DexterHelper.Callback() {
            @Override
            @SuppressLint("MissingPermission")
            public void _onPermissionCallback(boolean granted) {
                if (granted) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why CALL_PHONE is needed; the number goes into the tel: URI unchanged.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberPhone));
                    startActivity(intent);

                    // Reporting needs both a cached username and a cached password; without them
                    // the call still goes ahead but is not reported. The request carries the
                    // current time as formatted by DateHelper, the number and the credentials, and
                    // adds the user code only when one is stored.
                    String username = UserStorage._cacheUsername(getBaseContext());
                    String password = UserStorage._cacheUserPassword(getBaseContext());
                    if (GreenUtility.Validator._string(username) && GreenUtility.Validator._string(password)) {
                        CallTrackerRequest request = new CallTrackerRequest(DateHelper._stringForServer(new Date()), numberPhone, username, password);
                        String userCode = UserStorage._userCode(getBaseContext());
                        if (GreenUtility.Validator._string(userCode)) {
                            request.setUserCode(userCode);
                        }
                        // The report is sent asynchronously after the call has already started, so
                        // its outcome cannot hold up the call.
                        AppRouter._appService()._updateCallTracker(request).enqueue(new RetrofitCallbackHelper<ResponseBody>() {
                            @Override
                            public void _onResponse(Call<ResponseBody> call, Response<ResponseBody> response, Throwable throwable) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The layout must contain this button, because the lookup result is used without a check.
     */
    private void _setUpViewContactCallImageButton(View contentView) {
        BaseImageButton callImageButton = contentView.findViewById(R.id.image_button_call_contact_list);
        callImageButton.setOnClickListener(this);
    }

    private void _setUpViewContactRecyclerView(View contentView) {
        BaseRecyclerView contactRecyclerView = contentView.findViewById(R.id.recycler_view_contact);
        // This is the lazily created adapter, so the same instance later receives the contact
        // updates.
        contactRecyclerView.setAdapter(getContactListAdapter());
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    /**
     * Exactly one of the list and the status text is visible. For example, true gives the list
     * GONE and the status VISIBLE, and false gives the reverse.
     */
    private void _updateViewContactStatus(boolean contactPermissionDenied) {
        View contentView = getActivityPresenter()._contentView();

        if (GreenUtility.Validator._object(contentView)) {
            BaseRecyclerView contactRecyclerView = contentView.findViewById(R.id.recycler_view_contact);
            contactRecyclerView.setVisibility(contactPermissionDenied ? View.GONE : View.VISIBLE);

            BaseTextView statusTextView = contentView.findViewById(R.id.text_view_status_contact_list);
            statusTextView.setVisibility(contactPermissionDenied ? View.VISIBLE : View.GONE);
        }
    }

    private void _updateViewContactNumberPhoneEditText(String numberPhone) {
        View contentView = getActivityPresenter()._contentView();

        if (GreenUtility.Validator._object(contentView) && GreenUtility.Validator._string(numberPhone)) {
            BaseEditText numberPhoneEditText = contentView.findViewById(R.id.edit_text_number_phone_contact_list);
            numberPhoneEditText.setText(numberPhone);
            // Puts the cursor after the inserted number so that further typing appends. For
            // example, "0901" puts it at index 4.
            numberPhoneEditText.setSelection(numberPhone.length());
        }
    }
}
