/*
 * ViewPager that acts as its own view in the library's presenter pattern, delegating setup to a
 * GreenBaseViewPresenter. Both constructors ask the presenter to set up the view as the last step
 * of construction. The presenter is created lazily in getPresenter, so the first call builds it
 * around this pager and later calls reuse it. The view callbacks are empty defaults: no content
 * id, errors ignored, nothing done on setup, all left for subclasses to override.
 */
package vn.dalnodor.library.open.features.base.view.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenViewPager extends ViewPager implements IGreenBaseView.View {
    /**
     * Created on first access in getPresenter, never in a field initializer, because the ViewPager
     * constructor needs it before any subclass initializer runs.
     */
    private GreenBaseViewPresenter<GreenViewPager> mPresenter;

    //********************************************************************************************//
    // CONSTRUCTOR
    //********************************************************************************************//
    public GreenViewPager(@NonNull Context context) {
        super(context);
        // Runs inside the ViewPager constructor, so any _onSetUpView override reached through the
        // presenter runs before this class's subclasses have initialized their own fields.
        getPresenter()._setUpView();
    }

    public GreenViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPresenter()._setUpView();
    }

    //********************************************************************************************//
    // INTERFACE
    //********************************************************************************************//
    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public void _onError(String _error) {

    }

    @Override
    public void _onSetUpView(View _view) {

    }

    //********************************************************************************************//
    // GETTER
    //********************************************************************************************//
    protected GreenBaseViewPresenter<GreenViewPager> getPresenter() {
        // Builds the presenter only when GreenUtility.Validator._object does not accept the
        // current field, so repeated calls return the same instance.
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenBaseViewPresenter<>(getContext(), this);
        }
        return mPresenter;
    }
}
