package vn.dalnodor.library.open.features.core.presenter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityInteractor;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Also a click listener. onClick does nothing here, and subclasses such as the dialog fragment
 * presenter add the handling.
 */
public class GreenBaseFragmentPresenter<V extends IGreenBaseFragment.View>
        extends GreenBaseViewPresenter<V>
        implements IGreenBaseFragment.Presenter, View.OnClickListener
{
    /**
     * Interactor is a class contains all the necessary interactions.
     */
    private GreenBaseActivityInteractor
            mInteractor;

    /**
     * Constructor {@link GreenBaseFragmentPresenter}
     * @param context is {@link Context} in {@link Activity}/{@link Fragment}.
     * @param view {@link IGreenBaseFragment.View} is reference to {@link Activity}/{@link Fragment}.
     */
    public GreenBaseFragmentPresenter(Context context, @NonNull V view) {
        super(context, view);
    }


    /**
     * Left empty so subclasses can call super.onClick before their own handling.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Clear all the references here.
     */
    @Override
    public void _onDestroy() {
        // The view is cleared by super first. The interactor is then dropped and rebuilt on the
        // next getInteractor call.
        super._onDestroy();
        setInteractor(null);
    }


    /**
     * Getter/Setter the interactor.
     */
    private GreenBaseActivityInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenBaseActivityInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(GreenBaseActivityInteractor interactor) {
        this.mInteractor = interactor;
    }
}
