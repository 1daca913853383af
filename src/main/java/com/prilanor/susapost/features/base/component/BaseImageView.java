/*
 * Image view that attaches a GreenBaseViewPresenter to itself: each constructor lets the parent
 * finish construction, then fetches the presenter and calls its _setUpView. The presenter is
 * created on first access and kept in mPresenter for later calls. The three interface hooks are
 * empty or return 0, so a subclass overrides them to add setup work, a content id or error
 * handling.
 */
package com.prilanor.susapost.features.base.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.base.component.GreenImageView;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseImageView extends GreenImageView implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseImageView> mPresenter;

    // ================= Initialization =================
    public BaseImageView(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    // ================= Getter | Setter ================
    protected GreenBaseViewPresenter<BaseImageView> getPresenter() {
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
     * Returns 0; a subclass overrides this to give a different id.
     */
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String error) {

    }

}
