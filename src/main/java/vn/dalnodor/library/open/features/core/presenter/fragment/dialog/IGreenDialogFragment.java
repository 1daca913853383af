package vn.dalnodor.library.open.features.core.presenter.fragment.dialog;

import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;

import vn.dalnodor.library.open.features.core.presenter.fragment.IGreenBaseFragment;

public interface IGreenDialogFragment {
    interface View extends IGreenBaseFragment.View {
        /**
         * Dismiss the dialog; also called when the cancel view is clicked.
         */
        void _onDismiss();


        /**
         * Id of the view whose click dismisses the dialog. The presenter compares it with clicked
         * view ids and looks it up in the content view.
         */
        @IdRes
        int _onCancelViewId();
    }

    interface Presenter extends IGreenBaseFragment.Presenter {
        /**
         * Fullscreen a {@link DialogFragment}
         * @param dialogFragment is target.
         */
        void _makeFullScreen(DialogFragment dialogFragment);

        /**
         * Make the {@link DialogFragment} is transparently.
         * @param dialogFragment {@link DialogFragment} that need to make its transparent.
         */
        void _makeTransparent(DialogFragment dialogFragment);
    }

    interface Interactor extends IGreenBaseFragment.Interactor {}
}
