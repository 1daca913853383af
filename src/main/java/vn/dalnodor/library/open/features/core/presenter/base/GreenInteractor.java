package vn.dalnodor.library.open.features.core.presenter.base;

import android.content.Context;

/**
 * Base for interactors. It keeps the Context given at construction, and setContext may replace it
 * later.
 */
public class GreenInteractor implements IGreenPresenter.Interactor {
    private Context
            mContext;

    /**
     * Constructor {@link GreenInteractor}
     * @param context is reference a {@link Context} in Activity or Fragment.
     */
    public GreenInteractor(Context context) {
        super();

        setContext(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}
