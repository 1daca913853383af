/*
 * Shows a full-screen dialog listing master-data items and reports the user's pick to a listener.
 * Its arguments carry a MasterDataBundle as JSON. Private helpers parse that JSON again on every
 * call to supply the item list, the request code and the title, each with a default when it is
 * missing. A lazily built presenter makes the dialog full screen in onCreate and builds the view
 * in onCreateView. This class supplies the layout id, the cancel view id and the setup of the list
 * and title through its interface overrides. Tapping an item sends it to the listener with the
 * request code and then dismisses the dialog.
 */
package com.prilanor.susapost.features.data.master;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.fragment.dialog.BaseDialogFragment;
import com.prilanor.susapost.features.data.master.list.MasterDataListAdapter;
import com.prilanor.susapost.utilities.AppConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.GreenDialogFragmentPresenter;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.IGreenDialogFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MasterDataDialogFragment extends BaseDialogFragment
        implements IGreenDialogFragment.View, GreenAdapter.OnClickItemListener<MasterData<String>>,
        View.OnClickListener {

    /**
     * Receives the chosen items as a list together with the request code from the bundle, so one
     * listener can tell apart several pickers.
     */
    public interface OnClickMasterDataListener<T> {
        void _onClickMasterDataListener(List<MasterData<T>> masterDataList, int requestCode);
    }

    private MasterDataListAdapter mMasterDataListAdapter;
    private OnClickMasterDataListener<String> mOnClickMasterDataListener;
    private GreenDialogFragmentPresenter<MasterDataDialogFragment> mPresenter;

    /**
     * The bundle must hold the MasterDataBundle JSON under AppConstant.MASTER_DATA_BUNDLE_KEY, or
     * the dialog opens with an empty list, no title and request code 0.
     */
    public static MasterDataDialogFragment newInstance(Bundle bundle) {
        MasterDataDialogFragment fragment = new MasterDataDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, so the full-screen setting applies before the
        // content view exists.
        getPresenter()._makeFullScreen(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getPresenter()._setUpView(inflater, container);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_button_cancel_debug:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public int _onCancelViewId() {
        return R.id.image_button_cancel_master_data;
    }

    @Override
    public void _onClickItem(MasterData<String> item, int position) {
        if (GreenUtility.Validator._object(getOnClickMasterDataListener())) {
            getOnClickMasterDataListener()._onClickMasterDataListener(new ArrayList<>(Collections.singletonList(item)), _masterDataRequestCode());
        }
        _onDismiss();
    }

    @Override
    public int _onContentId() {
        return R.layout.fragment_dialog_master_data;
    }

    @Override
    public void _onDismiss() {
        dismiss();
    }

    @Override
    public void _onError(String message) {

    }

    @Override
    public void _onSetUpView(View rootView) {
        _setUpViewMasterDataRecyclerView(rootView);
        _setUpViewMasterDataTitle(rootView);
    }

    /**
     * Returns null when there are no arguments or the stored string fails the validator's string
     * check, for example the "" default used for a missing key.
     */
    private MasterDataBundle<String> _masterDataBundle() {
        if (GreenUtility.Validator._object(getArguments())) {
            String masterDataBundleJson = getArguments().getString(AppConstant.MASTER_DATA_BUNDLE_KEY, "");
            if (GreenUtility.Validator._string(masterDataBundleJson)) {
                return new Gson().fromJson(masterDataBundleJson, MasterDataBundle.class);
            }
        }
        return null;
    }

    private List<MasterData<String>> _masterDataList() {
        MasterDataBundle<String> masterDataBundle = _masterDataBundle();
        return GreenUtility.Validator._object(masterDataBundle) && GreenUtility.Validator._list(masterDataBundle.getDataList()) ? masterDataBundle.getDataList() : new ArrayList<>();
    }

    /**
     * Falls back to 0 when the bundle is missing. A stored 0 also gives 0, so for example a stored
     * 5 comes back as 5 and an absent bundle comes back as 0.
     */
    private int _masterDataRequestCode() {
        MasterDataBundle<String> masterDataBundle = _masterDataBundle();
        return GreenUtility.Validator._object(masterDataBundle) && !GreenUtility.Validator._zero(masterDataBundle.getRequestCode()) ? masterDataBundle.getRequestCode() : 0;
    }

    private String _masterDataTitle() {
        MasterDataBundle<String> masterDataBundle = _masterDataBundle();
        return GreenUtility.Validator._object(masterDataBundle) && GreenUtility.Validator._string(masterDataBundle.getTitle()) ? masterDataBundle.getTitle() : "";
    }

    public OnClickMasterDataListener<String> getOnClickMasterDataListener() {
        return mOnClickMasterDataListener;
    }

    public void setOnClickMasterDataListener(OnClickMasterDataListener<String> onClickMasterDataListener) {
        mOnClickMasterDataListener = onClickMasterDataListener;
    }

    /**
     * Builds the adapter only once, with the list parsed at that moment, so later changes to the
     * arguments do not reach it. The click listener is registered only at creation, so it is never
     * added twice.
     */
    private MasterDataListAdapter getMasterDataListAdapter() {
        if (!GreenUtility.Validator._object(mMasterDataListAdapter)) {
            mMasterDataListAdapter = new MasterDataListAdapter(getContext(), _masterDataList());
            mMasterDataListAdapter._addOnClickItemListener(this);
        }
        return mMasterDataListAdapter;
    }

    private GreenDialogFragmentPresenter<MasterDataDialogFragment> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenDialogFragmentPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

    private void _setUpViewMasterDataRecyclerView(View rootView) {
        RecyclerView masterDataRecyclerView = rootView.findViewById(R.id.recycler_view_master_data);
        masterDataRecyclerView.setAdapter(getMasterDataListAdapter());
        // LinearLayoutManager defaults to a vertical single-column list.
        masterDataRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void _setUpViewMasterDataTitle(View rootView) {
        String title = _masterDataTitle();
        // With an empty or missing title the text view is left untouched and keeps whatever the
        // layout gives it.
        if (GreenUtility.Validator._string(title)) {
            BaseTextView titleTextView = rootView.findViewById(R.id.text_view_title_master_data);
            titleTextView.setText(title);
        }
    }

}
