/*
 * Interactor for dialog fragments that extends the fragment interactor and adds nothing.
 * GreenDialogFragmentPresenter creates it lazily as its own interactor.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.dialog;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.fragment.GreenBaseFragmentInteractor;
import vn.dalnodor.library.open.features.core.presenter.fragment.IGreenBaseFragment;

public class GreenDialogFragmentInteractor extends GreenBaseFragmentInteractor
        implements IGreenBaseFragment.Interactor
{
    public GreenDialogFragmentInteractor(Context context) {
        super(context);
    }
}
