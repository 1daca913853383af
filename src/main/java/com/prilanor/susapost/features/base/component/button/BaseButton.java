/*
 * Button that attaches a GreenBaseViewPresenter to itself: every constructor runs the parent
 * constructor, then fetches the presenter and calls its _setUpView. The presenter is built on
 * first access and kept in mPresenter. The interface hooks are empty or return 0, so subclasses
 * override them for extra setup, a content id or error handling.
 */
package com.prilanor.susapost.features.base.component.button;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.base.component.GreenButton;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseButton extends GreenButton implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseButton> mPresenter;

    // ================= Initialization =================
    public BaseButton(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    // ================= Getter | Setter ================
    protected GreenBaseViewPresenter<BaseButton> getPresenter() {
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
     * Returns 0; a subclass overrides this to supply another id.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
