/*
 * Fragment interactor with no behavior of its own; the constructor forwards the Context to
 * GreenBaseViewInteractor.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewInteractor;

public class GreenBaseFragmentInteractor extends GreenBaseViewInteractor
        implements IGreenBaseFragment.Interactor
{
    public GreenBaseFragmentInteractor(Context context) {
        super(context);
    }
}
