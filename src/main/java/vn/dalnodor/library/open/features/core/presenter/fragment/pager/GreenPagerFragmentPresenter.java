/*
 * Presenter for pager fragments that adds only lazy management of a GreenPagerFragmentInteractor
 * on top of GreenBaseFragmentPresenter. The interactor is built from getContext() on first request
 * and discarded when the presenter is destroyed.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.pager;

import android.content.Context;
import android.support.annotation.NonNull;

import vn.dalnodor.library.open.features.core.presenter.fragment.GreenBaseFragmentPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Class Presenter, implement interface {@link IGreenPagerFragment.Presenter}
 */
public class GreenPagerFragmentPresenter<V extends IGreenPagerFragment.View> extends GreenBaseFragmentPresenter<V> implements IGreenPagerFragment.Presenter {

    private GreenPagerFragmentInteractor mInteractor;

    public GreenPagerFragmentPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _onDestroy() {
        // The base teardown runs before the interactor reference is cleared.
        super._onDestroy();
        setInteractor(null);
    }

    private GreenPagerFragmentInteractor getInteractor() {
        // Rebuilds whenever Validator._object rejects the field, so a call after _onDestroy
        // creates a new instance.
        if (!GreenUtility.Validator._object(mInteractor))
            mInteractor = new GreenPagerFragmentInteractor(getContext());

        return mInteractor;
    }

    private void setInteractor(GreenPagerFragmentInteractor interactor) {
        mInteractor = interactor;
    }
}
