/*
 * Dialog interactor with no behavior of its own; its constructor passes the Context straight up to
 * GreenBaseViewInteractor.
 */
package vn.dalnodor.library.open.features.core.presenter.dialog;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewInteractor;

public class GreenBaseDialogInteractor extends GreenBaseViewInteractor
        implements IGreenBaseDialog.Interactor
{
    public GreenBaseDialogInteractor(Context context) {
        super(context);
    }
}
