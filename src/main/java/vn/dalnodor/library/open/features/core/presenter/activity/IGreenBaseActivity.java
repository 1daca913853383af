/*
 * Contracts for the activity layer of the library's view–presenter–interactor split. Each nested
 * interface extends its counterpart in IGreenBaseView. Only the presenter adds methods, covering
 * the action bar and menu setup that GreenBaseActivityPresenter implements, while the view and
 * interactor only mark the activity level.
 */
package vn.dalnodor.library.open.features.core.presenter.activity;

import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;

public interface IGreenBaseActivity {

    //********************************************************************************************//
    // VIEW
    //********************************************************************************************//
    interface View extends IGreenBaseView.View {
    }

    //********************************************************************************************//
    // PRESENTER
    //********************************************************************************************//
    interface Presenter extends IGreenBaseView.Presenter {
        /**
         * Shorthand for the two-argument form with the up arrow enabled.
         */
        void _displayHomeAsUp(ActionBar _actionBar);

        void _displayHomeAsUp(ActionBar _actionBar, boolean _enabled);

        void _displayMenu(MenuInflater _menuInflater, Menu _menu, @MenuRes int _menuId);

        MenuItem _findMenuItem(@NonNull Menu _menu, @IdRes int _menuId);

        /**
         * Expects the item with this id to have a SearchView as its action view.
         */
        SearchView _findMenuSearchView(@NonNull Menu _menu, @IdRes int _menuId);

        /**
         * The listener receives the query text and a flag, which the base presenter sets to true
         * on submit and false on each text change.
         */
        void _listenMenuSearchView(@NonNull Menu _menu, @IdRes int _menuId, @NonNull OnGreenBaseResponseListener<String, Boolean> _onSearchViewTextChanged);
    }

    //********************************************************************************************//
    // INTERACTOR
    //********************************************************************************************//
    interface Interactor extends IGreenBaseView.Interactor {
    }
}
