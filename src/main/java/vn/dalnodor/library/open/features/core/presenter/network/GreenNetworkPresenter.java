/*
 * Presenter for network views that holds a GreenNetworkInteractor, built from getContext() on
 * first request. Destroying it detaches the view.
 */
package vn.dalnodor.library.open.features.core.presenter.network;

import android.content.Context;
import android.support.annotation.NonNull;

import vn.dalnodor.library.open.features.core.presenter.base.GreenPresenter;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Class Presenter, implement interface {@link IGreenPresenter.Presenter}
 */
public class GreenNetworkPresenter<V extends IGreenNetworkPresenter.View> extends GreenPresenter<V> implements IGreenPresenter.Presenter {

    private GreenNetworkInteractor mInteractor;

    public GreenNetworkPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _onDestroy() {
        // Unlike the fragment presenters, this neither calls a superclass _onDestroy nor clears
        // mInteractor, so the cached interactor stays.
        setView(null);
    }

    private GreenNetworkInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor))
            mInteractor = new GreenNetworkInteractor(getContext());

        return mInteractor;
    }

    private void setInteractor(GreenNetworkInteractor interactor) {
        mInteractor = interactor;
    }
}
