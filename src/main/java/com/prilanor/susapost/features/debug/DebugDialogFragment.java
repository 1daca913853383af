/*
 * Shows the fragment_dialog_debug layout as a full-screen dialog that closes from its cancel
 * button. A GreenDialogFragmentPresenter does the setup: onCreate asks it to go full screen, and
 * onCreateView returns the view it builds. The _onContentId and _onCancelViewId callbacks give it
 * the layout id and the cancel-button id.
 */
package com.prilanor.susapost.features.debug;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.fragment.dialog.BaseDialogFragment;

import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.GreenDialogFragmentPresenter;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.IGreenDialogFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class DebugDialogFragment extends BaseDialogFragment implements IGreenDialogFragment.View, View.OnClickListener {

    private GreenDialogFragmentPresenter<DebugDialogFragment> mPresenter;

    public DebugDialogFragment() {

    }

    /**
     * Attaches an empty arguments Bundle, so the fragment carries no input data.
     */
    public static DebugDialogFragment newInstance() {
        Bundle args = new Bundle();
        DebugDialogFragment fragment = new DebugDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before onCreateView, so the first getPresenter call, and the
        // presenter's creation, happens here.
        getPresenter()._makeFullScreen(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getPresenter()._setUpView(inflater, container);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is handled; clicks from any other view id fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.image_button_cancel_debug:
                dismiss();
                break;
        }
    }

    @Override
    public int _onCancelViewId() {
        return R.id.image_button_cancel_debug;
    }

    @Override
    public int _onContentId() {
        return R.layout.fragment_dialog_debug;
    }

    @Override
    public void _onDismiss() {
        dismiss();
    }

    @Override
    public void _onError(String error) {

    }

    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * Builds the presenter on the first call, when mPresenter fails the
     * GreenUtility.Validator._object check, using getContext(). Later calls return the same
     * instance.
     */
    private GreenDialogFragmentPresenter<DebugDialogFragment> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenDialogFragmentPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

}
