package vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.base.component.GreenButton;
import vn.dalnodor.library.open.features.base.component.GreenImageView;
import vn.dalnodor.library.open.features.base.component.GreenTextView;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.IGreenDialogFragment;

/**
 * Interface for Alert Dialog fragment, extends interface {@link IGreenDialogFragment}
 */
public interface IGreenAlertDialogFragment {

    /**
     * Interface implemented by a View for Alert Dialog fragment
     */
    interface View extends IGreenDialogFragment.View {
        Drawable _onAlertIcon(AlertType type);

        GreenImageView _onAlertIconImageView();

        String _onAlertMessage(AlertType type);

        GreenTextView _onAlertMessageTextView();

        /**
         * A title that fails the validator hides the negative layout and leaves the button without
         * a listener.
         */
        String _onAlertNegativeTitle(AlertType type);

        GreenButton _onAlertNegativeButton();

        /**
         * Returns a color resource id, or zero to keep the button's current background.
         */
        int _onAlertNegativeColor(AlertType type);

        ViewGroup _onAlertNegativeLayout();

        String _onAlertPositiveTitle(AlertType type);

        GreenButton _onAlertPositiveButton();

        int _onAlertPositiveColor(AlertType type);

        ViewGroup _onAlertPositiveLayout();

        String _onAlertTitle(AlertType type);

        GreenTextView _onAlertTitleTextView();

        /**
         * Receives the clicked button's title. Two buttons with the same title cannot be told
         * apart here.
         */
        void _onClickAlertButton(String buttonTitle);
    }

    /**
     * Interface implemented by a Presenter for Alert Dialog fragment
     */
    interface Presenter extends IGreenDialogFragment.Presenter {
        void _setUpAlertDialog(AlertType type);
    }

    /**
     * Interface implemented by a Interactor for Alert Dialog fragment
     */
    interface Interactor extends IGreenDialogFragment.Interactor {

    }

    /**
     * Passed to every _onAlert callback so one view can return different content for each kind of
     * alert.
     */
    enum AlertType {
        ERROR,
        NOTIFICATION,
        SUCCESS
    }
}
