/*
 * A CardView that hands its setup to a lazily created GreenBaseViewPresenter. Each constructor
 * calls the presenter's _setUpView right after super. The _onSetUpView hook sets the corner
 * radius, while no content layout is given (id 0) and errors are ignored.
 */
package com.prilanor.susapost.features.base.view.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.prilanor.susapost.R;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseCardView extends CardView implements IGreenBaseView.View {

    private GreenBaseViewPresenter<BaseCardView> mPresenter;

    public BaseCardView(@NonNull Context context) {
        super(context);
        getPresenter()._setUpView();
    }

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    public BaseCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPresenter()._setUpView();
    }

    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onSetUpView(View rootView) {
        // getDimension returns the app_default_radius value already converted to pixels for the
        // screen density, which is the unit setRadius takes.
        setRadius(getResources().getDimension(R.dimen.app_default_radius));
    }

    @Override
    public void _onError(String message) {

    }

    /**
     * Builds the presenter with this view's context on the first call, which the constructors
     * make, and returns that same instance afterwards.
     */
    protected GreenBaseViewPresenter<BaseCardView> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseViewPresenter<>(getContext(), this);
        }
        return mPresenter;
    }

}
