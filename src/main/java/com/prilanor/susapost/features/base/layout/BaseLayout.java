/*
 * A FrameLayout that hands its setup to a GreenBaseViewPresenter. Each constructor calls the
 * presenter's _setUpView right after super. The layout gives no content layout (id 0), an empty
 * setup hook and an error callback that does nothing, so subclasses override these.
 */
package com.prilanor.susapost.features.base.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseLayout extends FrameLayout implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseLayout> mPresenter;

    public BaseLayout(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    @Override
    public void _onSetUpView(View view) {

    }

    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String message) {

    }

    /**
     * Builds the presenter on the first call and returns the same one after that. Because the
     * constructors call this right after super, the presenter is first created during
     * construction, with this view's context.
     */
    protected GreenBaseViewPresenter<BaseLayout> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseViewPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

}
