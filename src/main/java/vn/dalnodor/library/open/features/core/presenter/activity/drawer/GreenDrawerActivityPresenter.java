/*
 * Presenter for an activity with a navigation drawer: it finds the toolbar, DrawerLayout and
 * NavigationView by id and keeps them for later calls. _setUpDrawer must run first, because back
 * handling, toggling, the drawer toggle and the navigation listener all read the fields it fills,
 * and each step is skipped when its id is zero. The toolbar is set up before the drawer because
 * the ActionBarDrawerToggle is built with whatever getToolbar returns at that moment. Every drawer
 * action targets the drawer at Gravity.START.
 */
package vn.dalnodor.library.open.features.core.presenter.activity.drawer;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;

import vn.dalnodor.library.R;
import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenDrawerActivityPresenter <V extends IGreenDrawerActivity.View> extends GreenBaseActivityPresenter<V> implements IGreenDrawerActivity.Presenter {
    /**
     * Filled only by _setUpDrawer when a non-zero drawer layout id is passed, and stays null
     * otherwise.
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * A separate field from the private interactor in GreenBaseActivityPresenter, so each class
     * creates and clears its own instance.
     */
    private GreenDrawerActivityInteractor mInteractor;

    private NavigationView mNavigationView;
    private Toolbar mToolbar;
    //********************************************************************************************//
    // CONSTRUCTOR
    //********************************************************************************************//
    public GreenDrawerActivityPresenter(Context _context, @NonNull V _view) {
        super(_context, _view);
    }

    //********************************************************************************************//
    // PUBLIC INTERFACE
    //********************************************************************************************//
    @Override
    public void _addOnNavigationViewListener(NavigationView.OnNavigationItemSelectedListener _navigationItemSelectedListener) {
        // Has no effect until _setUpDrawer has found the navigation view, so it must be called
        // after the drawer is set up.
        if (GreenUtility.Validator._object(getNavigationView()) && GreenUtility.Validator._object(_navigationItemSelectedListener)) {
            getNavigationView().setNavigationItemSelectedListener(_navigationItemSelectedListener);
        }
    }

    @Override
    public ActionBarDrawerToggle _drawerToggle() {
        // Returns null unless _setUpDrawer was given a non-zero drawer layout id.
        return getDrawerToggle();
    }

    //********************************************************************************************//
    // INHERIT
    //********************************************************************************************//
    @Override
    public void _onDestroy() {
        // Clears this class's interactor after the base class has cleared its own.
        super._onDestroy();
        setInteractor(null);
    }

    @Override
    public boolean _onBackPressed() {
        // DRAWER IS OPENING
        if (GreenUtility.Validator._object(getDrawerLayout()) && getDrawerLayout().isDrawerOpen(Gravity.START)) {
            _toggleDrawer();
            // DRAWER IS CLOSING, DO NOT GO BACK
            return false;
        }
        // DRAWER IS CLOSED, ALLOW GO BACK
        return true;
    }

    @Override
    public boolean _onNavigationItemSelected(@NonNull MenuItem _menuItem) {
        // CLOSE DRAWER
        _toggleDrawer();
        return true;
    }

    @Override
    public void _setUpDrawer(@NonNull AppCompatActivity _activity, int _drawerLayoutId, int _navigationViewId, int _toolbarId) {
        // The order matters: the toolbar must be set before _setUpDrawerLayoutId reads it for the
        // toggle. For example, _setUpDrawer(activity, drawerId, 0, toolbarId) sets up the toolbar
        // and drawer but leaves the navigation view null.
        _setUpToolbarId(_activity, _toolbarId);
        _setUpDrawerLayoutId(_activity, _drawerLayoutId);
        _setUpNavigationViewId(_activity, _navigationViewId);
    }

    @Override
    public void _toggleDrawer() {
        if (GreenUtility.Validator._object(getDrawerLayout())) {
            // Only the start-edge drawer is checked, so a drawer attached at the end edge is never
            // closed here.
            if (getDrawerLayout().isDrawerOpen(Gravity.START)) {
                getDrawerLayout().closeDrawer(Gravity.START);
            } else {
                getDrawerLayout().openDrawer(Gravity.START);
            }
        }
    }

    //********************************************************************************************//
    // GETTER
    //********************************************************************************************//
    private DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    private ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    private GreenDrawerActivityInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenDrawerActivityInteractor(getContext());
        }
        return mInteractor;
    }

    //********************************************************************************************//
    // SETTER
    //********************************************************************************************//
    private void setDrawerLayout(DrawerLayout _drawerLayout) {
        mDrawerLayout = _drawerLayout;
    }

    private void setDrawerToggle(ActionBarDrawerToggle _drawerToggle) {
        mDrawerToggle = _drawerToggle;
    }

    private void setInteractor(GreenDrawerActivityInteractor _interactor) {
        mInteractor = _interactor;
    }

    public NavigationView getNavigationView() {
        return mNavigationView;
    }

    public void setNavigationView(NavigationView _navigationView) {
        mNavigationView = _navigationView;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setToolbar(Toolbar _toolbar) {
        mToolbar = _toolbar;
    }

    private void _setUpDrawerLayoutId(@NonNull AppCompatActivity _activity, @IdRes int _drawerLayoutId) {
        // An id of zero skips the whole step, so no layout, toggle or listener is created.
        if (!GreenUtility.Validator._zero(_drawerLayoutId)) {
            // If the id is not in the activity's layout, findViewById returns null and the
            // addDrawerListener call below throws.
            setDrawerLayout(_activity.findViewById(_drawerLayoutId));
            // Uses the toolbar set earlier by _setUpToolbarId, so a zero toolbar id leaves the
            // toggle with whatever toolbar was stored before.
            setDrawerToggle(new ActionBarDrawerToggle(_activity, getDrawerLayout(),
                    getToolbar(), R.string.gb_navigation_drawer_open, R.string.gb_navigation_drawer_close));
            // Registering the toggle as a drawer listener keeps its icon in step with the drawer
            // as it slides.
            getDrawerLayout().addDrawerListener(getDrawerToggle());
            // Aligns the toggle icon with the drawer's current open or closed state right after it
            // is built.
            getDrawerToggle().syncState();
        }
    }

    private void _setUpNavigationViewId(@NonNull AppCompatActivity _activity, @IdRes int _navigationViewId) {
        if (!GreenUtility.Validator._zero(_navigationViewId)) {
            setNavigationView(_activity.findViewById(_navigationViewId));
        }
    }

    private void _setUpToolbarId(@NonNull AppCompatActivity _activity, @IdRes int _toolbarId) {
        if (!GreenUtility.Validator._zero(_toolbarId)) {
            setToolbar(_activity.findViewById(_toolbarId));
            // Makes the found toolbar the activity's support action bar, and the drawer toggle
            // then reads it.
            _activity.setSupportActionBar(getToolbar());
        }
    }
}
