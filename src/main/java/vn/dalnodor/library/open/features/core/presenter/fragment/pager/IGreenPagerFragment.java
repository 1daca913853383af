package vn.dalnodor.library.open.features.core.presenter.fragment.pager;

import android.content.Context;
import android.support.annotation.NonNull;

import vn.dalnodor.library.open.features.core.presenter.fragment.IGreenBaseFragment;

/**
 * Interface for Pager fragment, extends interface {@link IGreenBaseFragment}
 */
public interface IGreenPagerFragment {

    /**
     * Interface implemented by a View for Pager fragment
     */
    interface View extends IGreenBaseFragment.View {
        /**
         * The only member a pager fragment adds. The caller must pass a non-null context, so the
         * name can come from resources.
         */
        String _fragmentName(@NonNull Context context);
    }

    /**
     * Interface implemented by a Presenter for Pager fragment
     */
    interface Presenter extends IGreenBaseFragment.Presenter {
        /* Intentionally empty */
    }

    /**
     * Interface implemented by a Interactor for Pager fragment
     */
    interface Interactor extends IGreenBaseFragment.Interactor {
        /* Intentionally empty */
    }
}
