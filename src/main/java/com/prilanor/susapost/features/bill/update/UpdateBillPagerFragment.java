/*
 * Runs the page where a user submits an update for one or several bill codes. The page has a list
 * of selectable fields, free-text reason and receiver-name boxes, a note with the bill's delivery
 * address and receiver, and a photo upload. A new code list clears the presenter and the session
 * photo. It then either queries the presenter for the single code's stored input or queries the
 * other codes. The kept input response drives autofill, the photo status and the button text.
 * Field picks reach the presenter through dialogs and the list is rebuilt from it; the update
 * button sends a multiple update, an edit or a plain update, and each success shows a snackbar,
 * then finishes the activity.
 */
package com.prilanor.susapost.features.bill.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.button.BaseButton;
import com.prilanor.susapost.features.base.component.button.BaseImageButton;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;
import com.prilanor.susapost.features.base.view.card.BaseCardView;
import com.prilanor.susapost.features.bill.BillPagerFragment;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.list.EditBillDataListAdapter;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.info.response.ValueInfoBillResponse;
import com.prilanor.susapost.features.bill.input.response.InputBillResponse;
import com.prilanor.susapost.features.bill.photo.response.UploadPhotoResponse;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.features.data.master.MasterDataDialogFragment;
import com.prilanor.susapost.helpers.ColorHelper;
import com.prilanor.susapost.helpers.DialogHelper;
import com.prilanor.susapost.helpers.KeyboardHelper;
import com.prilanor.susapost.helpers.MasterDataHelper;
import com.prilanor.susapost.utilities.AppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.core.presenter.fragment.pager.IGreenPagerFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class UpdateBillPagerFragment
        extends BillPagerFragment
        implements
        GreenAdapter.OnClickItemListener<EditBillData>,
        IGreenPagerFragment.View,
        MasterDataDialogFragment.OnClickMasterDataListener<String>,
        View.OnClickListener {
    /**
     * Created lazily by getEditBillDataListAdapter and then reused, so the click listener is
     * attached only once.
     */
    private EditBillDataListAdapter mEditBillDataListAdapter;
    /**
     * Set only when a photo upload succeeds for the current code list; cleared by _clearData and
     * again whenever a new picked photo starts uploading. While set, the preview card is shown and
     * the photo counts as uploaded.
     */
    private File mImageUploadedFileKeeper;
    /**
     * Last input response for the single code, or null for several codes. Its presence, and
     * whether it has a value, decides between edit and update and whether reason and receiver are
     * autofilled.
     */
    private InputBillResponse mInputKeeper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getFragmentPresenter()._setUpView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the presenter gets it together with this
        // fragment.
        getUpdateBillPresenter()._handleOnActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the three views wired with this listener in the setup helpers reach the cases; any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.button_update_bill_update:
                _handleOnClickUpdate();
                break;
            case R.id.image_button_upload_photo_bill_update:
                getUpdateBillPresenter()._pickPhoto(this);
                break;
            case R.id.text_view_detail_bill_update_note:
                // Tapping the note's detail text scrolls the pager to the info page.
                _requestScroll(INFO_BILL_INDEX);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it rebuilds the field list from the presenter and
        // refreshes the button, the photo status and the preview, so it shows current state after
        // the user swipes back to it.
        if (isVisibleToUser) {
            _updateViewUpdateBillEditBillDataList(getUpdateBillPresenter()._makeUpdateBillDataList());
            _updateViewUpdateBillUpdateButton();
            _updateViewUpdateBillStatusUploadPhotoTextView();
            _updateViewUpdateBillUploadedPhotoImageView();
        }
    }

    @Override
    public void _onClickMasterDataListener(List<MasterData<String>> masterDataList, int requestCode) {
        // The presenter stores the choice first, so the rebuilt list carries the new value and the
        // reason and receiver boxes are shown or hidden to match it.
        getUpdateBillPresenter()._handleOnClickMasterDataListener(masterDataList, requestCode);
        _updateViewUpdateBillEditBillDataList(getUpdateBillPresenter()._makeUpdateBillDataList());
    }

    @Override
    public void _onClickItem(EditBillData item, int position) {
        // Items that are not selectable ignore taps.
        if (item.isSelectable()) {
            _handleOnClickItem(item, position);
        }
    }

    @Override
    public int _onContentId() {
        return R.layout.fragment_bill_update;
    }

    @Override
    public void _onEditBillSuccess() {
        super._onEditBillSuccess();
        _handleFinish(getString(R.string.edit_bill_success));
    }

    @Override
    public void _onMasterDataChanged(int requestCode) {
        super._onMasterDataChanged(requestCode);
        // A new status clears the chosen reason and empties the receiver-name box, because both
        // belong to the old status. A new reason empties only the other-reason box.
        if (requestCode == AppConstant.STATUS_REQUEST_CODE) {
            getUpdateBillPresenter()._clearMasterData(AppConstant.REASON_REQUEST_CODE);
            _clearBillEditItem(R.id.layout_receiver_name_bill_edit_item_bill_update);
        } else if (requestCode == AppConstant.REASON_REQUEST_CODE) {
            _clearBillEditItem(R.id.layout_reason_other_bill_edit_item_bill_update);
        }
    }

    @Override
    public void _onMultipleUpdateBillSuccess() {
        super._onMultipleUpdateBillSuccess();
        _handleFinish(getString(R.string.update_bill_success));
    }

    @Override
    public void _onPickDateSuccess(MasterData<String> masterData, int requestCode) {
        // A picked date follows the same path as a master-data choice, wrapped as a one-item list
        // under the given request code.
        _onClickMasterDataListener(new ArrayList<>(Collections.singletonList(masterData)), requestCode);
    }

    @Override
    public void _onPickPhotoSuccess(File image, EasyImage.ImageSource source, int type) {
        // The loading dialog is shown before the upload of the single valid code's photo. Clearing
        // the keeper means the previous photo no longer counts as uploaded until this upload
        // succeeds.
        DialogHelper._showLoading(getActivity());
        getUpdateBillPresenter()._uploadPhoto(_codeBillIdValid(), image);
        setImageUploadedFileKeeper(null);
    }

    @Override
    public String _fragmentName(@NonNull Context context) {
        return context.getString(R.string.update_bill);
    }

    @Override
    public void _onQueryInputBillResponse(@NonNull String codeBill, InputBillResponse response) {
        super._onQueryInputBillResponse(codeBill, response);
        // The response may be null. It is stored before autofill, because autofill and both view
        // refreshes read the keeper; the input can report a photo as already uploaded and decides
        // the edit or update label.
        setInputKeeper(response);
        _autofillIfNeeded();
        _updateViewUpdateBillStatusUploadPhotoTextView();
        _updateViewUpdateBillUpdateButton();
    }

    /**
     * A checked code may change the count of valid codes on the button.
     */
    @Override
    public void _onQueryInfoBillSuccess(@NonNull String codeBill, InfoBillResponse response) {
        super._onQueryInfoBillSuccess(codeBill, response);
        _updateViewUpdateBillUpdateButton();
    }

    @Override
    public void _onSetUpView(View view) {
        // The edit layouts are set up first: their icon step creates the adapter, which the
        // recycler view setup then reuses.
        _setUpViewUpdateBillEditBillLayoutReasonOther(view);
        _setUpViewUpdateBillEditBillLayoutReceiverName(view);
        _setUpViewUpdateBillNote(view);
        _setUpViewUpdateBillRecyclerView(view);
        _setUpViewUpdateBillUpdateButton(view);
        _setUpViewUpdateBillUploadImageButton(view);
    }

    @Override
    public void _onUpdateBillSuccess() {
        super._onUpdateBillSuccess();
        _handleFinish(getString(R.string.update_bill_success));
    }

    @Override
    public void _onUploadPhotoSuccess(File image, UploadPhotoResponse response) {
        super._onUploadPhotoSuccess(image, response);
        // Keeping the file makes the photo count as uploaded even when the stored input says it is
        // not, and lets the preview show it.
        setImageUploadedFileKeeper(image);
        GreenUtility.Notifier._longSnackbar(getActivity(), getString(R.string.message_upload_photo_success));
        _updateViewUpdateBillUpdateButton();
        _updateViewUpdateBillUploadedPhotoImageView();
        _updateViewUpdateBillStatusUploadPhotoTextView();
    }

    /**
     * Drops the presenter and the session photo so nothing carries over from the previous code
     * list. Several codes skip the input query and go straight to the query callback with no
     * input. The input keeper then becomes null and only date and status are autofilled.
     */
    @Override
    public void _updateCodeBillList(@NonNull List<CodeBill> codeBillListKeeper) {
        super._updateCodeBillList(codeBillListKeeper);
        _clearData();
        if (_isMultipleCodeBill()) {
            // Searched codes arrive unchecked: the info page queries the first, this page the
            // others, so that the button can count the valid ones.
            for (CodeBill codeBill : getCodeBillListKeeper()) {
                // A code is skipped when it is not in checking state, has no usable text, or is
                // the valid code already queried elsewhere.
                if (codeBill._isChecking() && GreenUtility.Validator._string(codeBill.getCode()) && !codeBill.getCode().equals(_codeBillIdValid())) {
                    getUpdateBillPresenter()._queryBill(codeBill.getCode());
                }
            }
            _onQueryInputBillResponse("", null);
        } else {
            // With a single code, only that code's stored input is queried.
            getUpdateBillPresenter()._queryBillInput(_codeBillIdValid());
        }
        // The note and the upload area are only shown for a single code.
        _updateViewUpdateBillNoteLayout();
        _updateViewUpdateBillUploadPhotoLayout();
    }

    /**
     * Date and status are always autofilled, even with null input. Reason, other reason and
     * receiver name are filled only when input exists, the last two writing straight into their
     * edit boxes. The list is rebuilt afterwards so it shows the filled values.
     */
    private void _autofillIfNeeded() {
        getUpdateBillPresenter()._autofillDate(getInputKeeper());
        getUpdateBillPresenter()._autofillStatus(getInputKeeper());
        if (_hasInput()) {
            getUpdateBillPresenter()._autofillReason(getInputKeeper());
            getUpdateBillPresenter()._autofillReasonOther(getInputKeeper(), _billEditItem(R.id.layout_reason_other_bill_edit_item_bill_update));
            getUpdateBillPresenter()._autofillReceiverName(getInputKeeper(), _billEditItem(R.id.layout_receiver_name_bill_edit_item_bill_update));
        }
        _updateViewUpdateBillEditBillDataList(getUpdateBillPresenter()._makeUpdateBillDataList());
    }

    private void _clearData() {
        setUpdateBillPresenter(null);
        setImageUploadedFileKeeper(null);
    }

    private boolean _hasInput() {
        // Input counts as present when the validator accepts the kept response; after a
        // multiple-code reset it is null.
        return GreenUtility.Validator._object(getInputKeeper());
    }

    /**
     * A photo uploaded in this session wins; otherwise the stored input's flag is used. Example:
     * with no session upload and input reporting a photo, the result is true; with no session
     * upload and no input, it is false.
     */
    private boolean _isImageUploaded() {
        boolean imageUploaded = _isImageUploadedRecent();

        if (!imageUploaded && _hasInput()) {
            imageUploaded = getInputKeeper()._isImageUploaded();
        }

        return imageUploaded;
    }

    private boolean _isImageUploadedRecent() {
        return GreenUtility.Validator._object(getImageUploadedFileKeeper());
    }

    /**
     * Finds the edit box inside the given item layout. It returns null when the fragment has no
     * view or the layout is not found, so callers check the result.
     */
    private BaseEditText _billEditItem(@IdRes int editItemId) {
        if (GreenUtility.Validator._object(getView())) {
            ViewGroup layout = getView().findViewById(editItemId);
            if (GreenUtility.Validator._object(layout)) {
                return layout.findViewById(R.id.edit_text_bill_edit_item);
            }
        }
        return null;
    }

    /**
     * Does nothing when the box cannot be found.
     */
    private void _clearBillEditItem(@IdRes int editItemId) {
        BaseEditText editText = _billEditItem(editItemId);
        if (GreenUtility.Validator._object(editText)) {
            editText.getText().clear();
        }
    }

    private String _reasonOther() {
        return _stringOfBillEditItem(R.id.layout_reason_other_bill_edit_item_bill_update);
    }

    private String _receiverName() {
        return _stringOfBillEditItem(R.id.layout_receiver_name_bill_edit_item_bill_update);
    }

    /**
     * Returns the box text, or "" when the box, its text or a valid string is missing, so the
     * request methods always receive a string.
     */
    private String _stringOfBillEditItem(@IdRes int editItemId) {
        BaseEditText editText = _billEditItem(editItemId);
        return (GreenUtility.Validator._object(editText) &&
                GreenUtility.Validator._object(editText.getText()) &&
                GreenUtility.Validator._string(editText.getText().toString()))
                ? editText.getText().toString()
                : "";
    }

    private EditBillDataListAdapter getEditBillDataListAdapter() {
        if (!GreenUtility.Validator._object(mEditBillDataListAdapter)) {
            // Built from the presenter's list as it is at first use; later changes arrive through
            // _updateItemList.
            mEditBillDataListAdapter = new EditBillDataListAdapter(getContext(), getUpdateBillPresenter()._makeUpdateBillDataList());
            mEditBillDataListAdapter._addOnClickItemListener(this);
        }
        return mEditBillDataListAdapter;
    }

    private File getImageUploadedFileKeeper() {
        return mImageUploadedFileKeeper;
    }

    private void setImageUploadedFileKeeper(File imageUploadedFileKeeper) {
        mImageUploadedFileKeeper = imageUploadedFileKeeper;
    }

    private InputBillResponse getInputKeeper() {
        return mInputKeeper;
    }

    private void setInputKeeper(InputBillResponse inputKeeper) {
        mInputKeeper = inputKeeper;
    }

    /**
     * The activity finishes only after the snackbar is dismissed, so the result message stays
     * readable. Nothing happens if the fragment is detached; the activity is kept, as the user may
     * leave the screen before the snackbar is dismissed.
     */
    private void _handleFinish(String message) {
        // The activity is captured in a final local so the dismiss callback can finish it.
        final Activity activity = getActivity();
        if (GreenUtility.Validator._object(activity)) {
            GreenUtility.Notifier._longSnackbar(activity,
                    new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            super.onDismissed(transientBottomBar, event);
                            activity.finish();
                        }
                    }, message);
        }
    }

    private void _handleOnClickItem(EditBillData data, int position) {
        // Non-editable items with any key other than "date_receive" open a master-data dialog
        // under the presenter's request code for that item. "date_receive" opens the date picker
        // whether or not it is editable. Editable items with other keys do nothing.
        if (!data.isEditable() && GreenUtility.Validator._string(data.getKey()) && !data.getKey().equals("date_receive")) {
            MasterDataDialogFragment masterDataDialogFragment = MasterDataDialogFragment.newInstance(MasterDataHelper._bundleForEditBillData(data, getUpdateBillPresenter()._requestCode(data)));
            // The dialog reports choices back through _onClickMasterDataListener.
            masterDataDialogFragment.setOnClickMasterDataListener(this);
            masterDataDialogFragment._show(getChildFragmentManager());
        } else if ("date_receive".equals(data.getKey())) {
            getUpdateBillPresenter()._pickDate(this, AppConstant.RECEIVED_DATE_REQUEST_CODE);
        }
    }

    private void _handleOnClickUpdate() {
        // Loading shows before any request. Several codes send one multiple update with every code
        // string. A single code whose input has a value is edited with that value; otherwise it
        // gets a plain update. All three requests pass the photo flag and the two box texts.
        DialogHelper._showLoading(getActivity());
        if (_isMultipleCodeBill()) {
            getUpdateBillPresenter()._multipleUpdateBill(
                    CodeBill._convertCodeBillListToCodeStringArray(getCodeBillListKeeper()),
                    _isImageUploaded(), _reasonOther(), _receiverName());
        } else if (_hasInput() && GreenUtility.Validator._object(getInputKeeper().getValue())) {
            getUpdateBillPresenter()._editBill(_isImageUploaded(), _reasonOther(),
                    _codeBillIdValid(), this, getInputKeeper().getValue(), _receiverName());
        } else {
            getUpdateBillPresenter()._updateBill(_isImageUploaded(), _reasonOther(),
                    _codeBillIdValid(), this, _receiverName());
        }
    }

    /**
     * Each box is reset and then given its icon and its hint.
     */
    private void _setUpViewBaseUpdateBillEditBillLayout(@DrawableRes int drawableId, String hint, @NonNull View view) {
        _setUpViewBaseUpdateBillEditBillLayoutEditText(view);
        _setUpViewBaseUpdateBillEditBillLayoutLeftIcon(drawableId, view);
        _setUpViewBaseUpdateBillEditBillLayoutTextInputLayout(hint, view);
    }

    private void _setUpViewBaseUpdateBillEditBillLayoutEditText(@NonNull View view) {
        BaseEditText editText = view.findViewById(R.id.edit_text_bill_edit_item);

        // A gray pencil icon is placed at the box's right end only if the tinted drawable
        // resolves; the text is emptied on every setup.
        Drawable drawable = ColorHelper._colorFilter(R.color.colorGray,
                getContext(),
                R.drawable.ic_edit_black_16dp);

        if (GreenUtility.Validator._object(drawable)) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        editText.setText("");
    }

    private void _setUpViewBaseUpdateBillEditBillLayoutLeftIcon(@DrawableRes int drawableId, @NonNull View view) {
        if (GreenUtility.Validator._object(getContext())) {
            BaseImageView imageView = view.findViewById(R.id.image_view_left_icon_bill_edit_item);
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
            // Tinting uses the adapter's item count, so this also creates the adapter if it does
            // not exist yet.
            ColorHelper._colorFilter(getContext(), imageView, getEditBillDataListAdapter().getItemCount());
        }
    }

    private void _setUpViewBaseUpdateBillEditBillLayoutTextInputLayout(String hint, @NonNull View view) {
        TextInputLayout textInputLayout = view.findViewById(R.id.text_input_layout_bill_edit_item);
        textInputLayout.setHint(hint);
    }

    private void _setUpViewUpdateBillEditBillLayoutReasonOther(@NonNull View view) {
        ViewGroup editBillLayout = view.findViewById(R.id.layout_reason_other_bill_edit_item_bill_update);
        _setUpViewBaseUpdateBillEditBillLayout(R.drawable.ic_error_black_24dp, getString(R.string.reason_other), editBillLayout);
    }

    private void _setUpViewUpdateBillEditBillLayoutReceiverName(@NonNull View view) {
        ViewGroup editBillLayout = view.findViewById(R.id.layout_receiver_name_bill_edit_item_bill_update);
        _setUpViewBaseUpdateBillEditBillLayout(R.drawable.ic_account_circle_black_24dp, getString(R.string.receiver_name), editBillLayout);
    }

    private void _setUpViewUpdateBillNote(@NonNull View view) {
        _setUpViewUpdateBillNoteDetail(view);
    }

    private void _setUpViewUpdateBillNoteDetail(@NonNull View view) {
        BaseTextView noteDetailTextView = view.findViewById(R.id.text_view_detail_bill_update_note);
        noteDetailTextView.setOnClickListener(this);
    }

    private void _setUpViewUpdateBillRecyclerView(@NonNull View view) {
        RecyclerView updateBillRecyclerView = view.findViewById(R.id.recycler_view_bill_update);
        updateBillRecyclerView.setAdapter(getEditBillDataListAdapter());
        updateBillRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (GreenUtility.Validator._object(getActivity())) {
            KeyboardHelper._autoDismiss(getActivity(), updateBillRecyclerView);
        }
    }

    private void _setUpViewUpdateBillUpdateButton(@NonNull View view) {
        BaseButton updateButton = view.findViewById(R.id.button_update_bill_update);
        updateButton.setOnClickListener(this);
        // Sets the initial colour and label; later calls change them as codes and input change.
        _updateViewUpdateBillUpdateButton();
    }

    private void _setUpViewUpdateBillUploadImageButton(@NonNull View view) {
        BaseImageButton uploadImageButton = view.findViewById(R.id.image_button_upload_photo_bill_update);
        uploadImageButton.setOnClickListener(this);
    }

    /**
     * The note shows only for a single code whose info has a value. It is hidden when both
     * delivery address and receiver are empty; otherwise each line is shown only when its string
     * is valid. Example: an address with no receiver shows the address line and hides the receiver
     * line.
     */
    public void _updateViewUpdateBillNote(InfoBillResponse info) {
        if (GreenUtility.Validator._object(getView()) && GreenUtility.Validator._object(getContext())) {
            BaseTextView noteTextView = getView().findViewById(R.id.text_view_note_bill_update_note);
            if (!_isMultipleCodeBill() && GreenUtility.Validator._object(info) && GreenUtility.Validator._object(info.getValue())) {
                if (!GreenUtility.Validator._string(info.getValue().getDeliveryAddress()) &&
                        !GreenUtility.Validator._string(info.getValue().getReceiver())) {
                    noteTextView.setVisibility(View.GONE);
                } else {
                    noteTextView.setVisibility(View.VISIBLE);
                }
                _updateViewUpdateBillNoteDeliveryAddress(info.getValue(), getView());
                _updateViewUpdateBillNoteReceiver(info.getValue(), getView());
            } else {
                noteTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The other-reason box is shown only when the "reason" item equals its fixed label. The
     * receiver-name box is shown only when the "status" item equals its fixed label. The adapter
     * then gets the same list.
     */
    private void _updateViewUpdateBillEditBillDataList(List<EditBillData> editBillDataList) {
        for (EditBillData data : editBillDataList) {
            if (data.getKey().equals("reason") && GreenUtility.Validator._object(getView())) {
                ViewGroup editBillLayout = getView().findViewById(R.id.layout_reason_other_bill_edit_item_bill_update);
                editBillLayout.setVisibility(data.getValue().equals("Nguyên nhân khác") ? View.VISIBLE : View.GONE);
            }
            if (data.getKey().equals("status") && GreenUtility.Validator._object(getView())) {
                ViewGroup editBillLayout = getView().findViewById(R.id.layout_receiver_name_bill_edit_item_bill_update);
                editBillLayout.setVisibility(data.getValue().equals("Phát thành công") ? View.VISIBLE : View.GONE);
            }
        }
        getEditBillDataListAdapter()._updateItemList(editBillDataList);
    }

    private void _updateViewUpdateBillNoteLayout() {
        if (GreenUtility.Validator._object(getView()) &&
                GreenUtility.Validator._object(getContext())) {
            LinearLayout noteLayout = getView().findViewById(R.id.layout_note_bill_update_note);
            // Hidden for several codes, since only a single code has a note.
            noteLayout.setVisibility(_isMultipleCodeBill() ? View.GONE : View.VISIBLE);
        }
    }

    private void _updateViewUpdateBillNoteDeliveryAddress(@NonNull ValueInfoBillResponse info, @NonNull View view) {
        BaseTextView deliveryAddressNoteTextView = view.findViewById(R.id.text_view_delivery_address_bill_update_note);
        if (GreenUtility.Validator._string(info.getDeliveryAddress())) {
            deliveryAddressNoteTextView.setText(getString(R.string.delivery_address_param, info.getDeliveryAddress()));
            deliveryAddressNoteTextView.setVisibility(View.VISIBLE);
        } else {
            deliveryAddressNoteTextView.setVisibility(View.GONE);
        }
    }

    private void _updateViewUpdateBillNoteReceiver(@NonNull ValueInfoBillResponse info, @NonNull View view) {
        BaseTextView receiverNoteTextView = view.findViewById(R.id.text_view_receiver_bill_update_note);
        if (GreenUtility.Validator._string(info.getReceiver())) {
            receiverNoteTextView.setText(getString(R.string.receiver_param, info.getReceiver()));
            receiverNoteTextView.setVisibility(View.VISIBLE);
        } else {
            receiverNoteTextView.setVisibility(View.GONE);
        }
    }

    private void _updateViewUpdateBillStatusUploadPhotoTextView() {
        if (GreenUtility.Validator._object(getView()) && GreenUtility.Validator._object(getContext())) {
            BaseTextView statusUploadPhoto = getView().findViewById(R.id.text_view_status_upload_photo_bill_update);
            // Shows the updated text when _isImageUploaded holds, so a photo reported by the input
            // counts as well.
            String status = getString(_isImageUploaded() ? R.string.updated : R.string.not_update);
            statusUploadPhoto.setText(getString(R.string.upload_photo_param, status));
        }
    }

    private void _updateViewUpdateBillUpdateButton() {
        if (GreenUtility.Validator._object(getView()) && GreenUtility.Validator._object(getContext())) {
            BaseButton updateBillButton = getView().findViewById(R.id.button_update_bill_update);
            // The background is reset to the accent colour on every refresh.
            updateBillButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

            if (_isMultipleCodeBill()) {
                // For several codes the label carries the count of codes in VALID state. Example:
                // three codes with two valid give 2. For a single code the label is edit when the
                // input has a value, otherwise update.
                int countValid = CodeBill._countState(getCodeBillListKeeper(), CodeBill.State.VALID);
                updateBillButton.setText(getString(R.string.update_param_valid_bill, countValid));
            } else {
                updateBillButton.setText(getString(_hasInput() && GreenUtility.Validator._object(getInputKeeper().getValue()) ? R.string.edit_bill : R.string.update_bill));
            }
        }
    }

    private void _updateViewUpdateBillUploadPhotoLayout() {
        if (GreenUtility.Validator._object(getView())) {
            LinearLayout uploadPhotoLayout = getView().findViewById(R.id.layout_upload_photo_bill_update);
            // Photo upload is offered only for a single code.
            uploadPhotoLayout.setVisibility(_isMultipleCodeBill() ? View.GONE : View.VISIBLE);
        }
    }

    private void _updateViewUpdateBillUploadedPhotoImageView() {
        if (GreenUtility.Validator._object(getView())) {
            BaseCardView uploadedPhotoCardView = getView().findViewById(R.id.card_view_uploaded_photo_bill_update);
            // The preview shows only a photo uploaded in this session, never one reported by the
            // stored input.
            uploadedPhotoCardView.setVisibility(_isImageUploadedRecent() ? View.VISIBLE : View.GONE);

            if (_isImageUploadedRecent() && GreenUtility.Validator._object(getActivity())) {
                BaseImageView uploadedPhotoImageView = getView().findViewById(R.id.image_view_uploaded_photo_bill_update);
                // Glide loads the kept file by path, sized to the app's default attachment
                // dimension.
                int size = (int) getResources().getDimension(R.dimen.app_default_attachment_size);
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().override(size)).
                        load(getImageUploadedFileKeeper().getAbsolutePath()).into(uploadedPhotoImageView);
            }
        }
    }
}
