/*
 * Interactor for the alert dialog fragment: it adds nothing to GreenDialogFragmentInteractor and
 * only passes its Context to it. GreenAlertDialogFragmentPresenter creates one on demand from its
 * own context.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.GreenDialogFragmentInteractor;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.IGreenDialogFragment;

/**
 * Class Interactor, implement interface {@link IGreenDialogFragment.Interactor}
 */
public class GreenAlertDialogFragmentInteractor extends GreenDialogFragmentInteractor implements IGreenDialogFragment.Interactor {

    public GreenAlertDialogFragmentInteractor(Context context) {
        super(context);
    }
}
