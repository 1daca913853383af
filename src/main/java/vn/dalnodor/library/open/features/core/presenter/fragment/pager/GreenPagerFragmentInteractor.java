/*
 * Interactor for pager fragments. It adds no behaviour beyond GreenBaseFragmentInteractor, to
 * which it passes its Context, and GreenPagerFragmentPresenter creates it on demand.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.pager;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.fragment.GreenBaseFragmentInteractor;
import vn.dalnodor.library.open.features.core.presenter.fragment.IGreenBaseFragment;

/**
 * Class Interactor, implement interface {@link IGreenBaseFragment.Interactor}
 */
public class GreenPagerFragmentInteractor extends GreenBaseFragmentInteractor implements IGreenBaseFragment.Interactor {

    public GreenPagerFragmentInteractor(Context context) {
        super(context);
    }
}
