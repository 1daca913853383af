/*
 * Contracts for the drawer-activity layer, each nested interface extending its IGreenBaseActivity
 * counterpart. The presenter adds drawer setup, toggling, back handling and navigation-item hooks,
 * which GreenDrawerActivityPresenter implements. The view and interactor add no methods.
 */
package vn.dalnodor.library.open.features.core.presenter.activity.drawer;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;

public interface IGreenDrawerActivity {

    //********************************************************************************************//
    // VIEW
    //********************************************************************************************//
    interface View extends IGreenBaseActivity.View {
    }

    //********************************************************************************************//
    // PRESENTER
    //********************************************************************************************//
    interface Presenter extends IGreenBaseActivity.Presenter {
        void _addOnNavigationViewListener(NavigationView.OnNavigationItemSelectedListener _navigationItemSelectedListener);

        ActionBarDrawerToggle _drawerToggle();

        /**
         * Returns false when it has consumed back by closing an open drawer, and true when the
         * caller may go back.
         */
        boolean _onBackPressed();

        /**
         * The implementation toggles the start drawer and always returns true.
         */
        boolean _onNavigationItemSelected(@NonNull MenuItem _menuItem);

        /**
         * Each id may be zero to skip that part, but the toolbar id is resolved first because the
         * drawer toggle uses that toolbar.
         */
        void _setUpDrawer(@NonNull AppCompatActivity _activity, @IdRes int _drawerLayoutId, @IdRes int _navigationViewId, @IdRes int _toolbarId);

        void _toggleDrawer();
    }

    //********************************************************************************************//
    // INTERACTOR
    //********************************************************************************************//
    interface Interactor extends IGreenBaseActivity.Interactor {
    }
}
