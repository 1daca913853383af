/*
 * Loading dialog that gets its layout from _onContentId and, in _onSetUpView, makes its window
 * background transparent and turns off cancelling.
 */
package com.prilanor.susapost.features.base.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prilanor.susapost.R;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class LoadingDialog extends BaseDialog {

    // =================== Initialization =================
    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    // ================== Implementation ==================
    @Override
    public int _onContentId() {
        // Layout id the presenter uses to build the content view in BaseDialog.onCreate.
        return R.layout.layout_dialog_loading;
    }

    @Override
    public void _onSetUpView(View view) {
        super._onSetUpView(view);
        // Skips the background change when getWindow() fails the validator check, avoiding a call
        // on a missing window.
        if (GreenUtility.Validator._object(getWindow())) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The back key and outside touches no longer dismiss it, so code must close it.
        setCancelable(false);
    }

}
