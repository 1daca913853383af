/*
 * Dialog presenter built on GreenBaseViewPresenter. It keeps one lazily created
 * GreenBaseActivityInteractor and releases it in _onDestroy after the parent's cleanup.
 */
package vn.dalnodor.library.open.features.core.presenter.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityInteractor;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenBaseDialogPresenter<V extends IGreenBaseDialog.View>
        extends GreenBaseViewPresenter<V>
        implements IGreenBaseDialog.Presenter
{
    /**
     * Reference a interactor that will specific operations in this presenter.
     */
    private GreenBaseActivityInteractor
            mInteractor;

    public GreenBaseDialogPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _onDestroy() {
        // Parent cleanup runs first, then the interactor reference is dropped.
        super._onDestroy();
        setInteractor(null);
    }

    /**
     * Getter/Setter the reference interactor.
     */
    private GreenBaseActivityInteractor getInteractor() {
        // Builds the interactor on first use, and again after _onDestroy has cleared it, using the
        // presenter's current Context.
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenBaseActivityInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(GreenBaseActivityInteractor interactor) {
        this.mInteractor = interactor;
    }
}
