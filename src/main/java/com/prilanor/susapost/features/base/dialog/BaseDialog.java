/*
 * Dialog base class whose content view comes from a GreenBaseDialogPresenter. In onCreate the
 * title bar is dropped, then the presenter builds the view from the layout inflater and that view
 * becomes the dialog's content. The presenter is created lazily and kept in mPresenter. Subclasses
 * supply the layout through _onContentId and any extra setup through _onSetUpView.
 */
package com.prilanor.susapost.features.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import vn.dalnodor.library.open.features.core.presenter.dialog.GreenBaseDialogPresenter;
import vn.dalnodor.library.open.features.core.presenter.dialog.IGreenBaseDialog;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseDialog extends Dialog implements IGreenBaseDialog.View {

    private GreenBaseDialogPresenter<BaseDialog> mPresenter;

    // ================== Initialization ==================
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    // ================== Getter | Setter =================
    protected GreenBaseViewPresenter<BaseDialog> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseDialogPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

    // ================== Implementation ================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The presenter's _setUpView builds the view with this inflater and a null parent, and
        // that view becomes the dialog's content.
        setContentView(getPresenter()._setUpView(getLayoutInflater(), null));
    }

    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * Returns 0 here; LoadingDialog overrides it with its own layout.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
