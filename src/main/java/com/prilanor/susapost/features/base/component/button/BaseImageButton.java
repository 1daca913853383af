/*
 * Image button built directly on AppCompatImageButton, not on a library component, that attaches a
 * GreenBaseViewPresenter to itself. Every constructor runs the parent constructor, then fetches
 * the presenter and calls its _setUpView. The presenter is created once and kept in mPresenter.
 * The interface hooks are empty or return 0, leaving setup, the content id and error handling to
 * subclasses.
 */
package com.prilanor.susapost.features.base.component.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseImageButton extends AppCompatImageButton implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseImageButton> mPresenter;

    // ================= Initialization =================
    public BaseImageButton(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    // ================= Getter | Setter ================
    protected GreenBaseViewPresenter<BaseImageButton> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseViewPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

    // ================== Implementation ================
    @Override
    public void _onSetUpView(View view) {

    }

    /**
     * Returns 0; a subclass overrides this to give another id.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
