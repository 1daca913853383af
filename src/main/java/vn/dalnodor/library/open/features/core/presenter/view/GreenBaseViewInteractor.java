package vn.dalnodor.library.open.features.core.presenter.view;

import android.content.Context;

import vn.dalnodor.library.open.features.core.presenter.base.GreenInteractor;

/**
 * <p>- Initiate the GreenBaseViewInteractor with {@link Context}.
 * <br>- Perform functionalities with the help of {@link Context}.
 * </p>
 */
public class GreenBaseViewInteractor extends GreenInteractor implements IGreenBaseView.Interactor {
    /**
     * <p>- Constructor to initiate {@link GreenBaseViewInteractor}.
     * </p>
     */
    public GreenBaseViewInteractor(Context context) {
        // Adds no behaviour of its own. The context passes straight to GreenInteractor, and the
        // presenter creates this on first use.
        super(context);
    }
}
