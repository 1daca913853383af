/*
 * Interactor for GreenNetworkPresenter. It only forwards its Context to GreenInteractor.
 */
package vn.dalnodor.library.open.features.core.presenter.network;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;

/**
 * Class Interactor used by {@link GreenNetworkPresenter}
 */
public class GreenNetworkInteractor extends GreenInteractor {

    public GreenNetworkInteractor(Context context) {
        super(context);
    }

}
