/*
 * Activity presenter that layers action-bar and options-menu helpers on top of the generic view
 * presenter. The home-as-up helpers change the action bar only when the validator accepts it, and
 * the menu helpers inflate a menu, look up items, and wire a SearchView. _listenMenuSearchView
 * builds on _findMenuSearchView, so the menu must already be inflated, for example through
 * _displayMenu, before it is called. A private interactor is created on demand and released in
 * _onDestroy.
 */
package vn.dalnodor.library.open.features.core.presenter.activity;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenBaseActivityPresenter <V extends IGreenBaseActivity.View> extends GreenBaseViewPresenter<V> implements IGreenBaseActivity.Presenter {
    /**
     * Created lazily by getInteractor and set back to null in _onDestroy, so a later access builds
     * a fresh one.
     */
    private GreenBaseActivityInteractor mInteractor;
    //********************************************************************************************//
    // CONSTRUCTOR
    //********************************************************************************************//
    public GreenBaseActivityPresenter(Context _context, @NonNull V _view) {
        super(_context, _view);
    }

    //********************************************************************************************//
    // PUBLIC INTERFACE
    //********************************************************************************************//
    @Override
    public void _displayHomeAsUp(ActionBar _actionBar) {
        // The one-argument form always turns the up arrow on.
        _displayHomeAsUp(_actionBar, true);
    }

    @Override
    public void _displayHomeAsUp(ActionBar _actionBar, boolean _enabled) {
        // Passing an action bar that the validator rejects makes this a no-op, so it is fine to
        // call it on an activity that has no action bar.
        if (GreenUtility.Validator._object(_actionBar)) {
            // Both flags take the same value, so showing or hiding the up arrow also shows or
            // hides the home icon.
            _actionBar.setDisplayHomeAsUpEnabled(_enabled);
            _actionBar.setDisplayShowHomeEnabled(_enabled);
        }
    }

    @Override
    public void _displayMenu(MenuInflater _menuInflater, Menu _menu, @MenuRes int _menuId) {
        _menuInflater.inflate(_menuId, _menu);
    }

    @Override
    public MenuItem _findMenuItem(@NonNull Menu _menu, @IdRes int _menuId) {
        return _menu.findItem(_menuId);
    }

    @Override
    public SearchView _findMenuSearchView(@NonNull Menu _menu, @IdRes int _menuId) {
        // Menu.findItem returns null when no item has this id, and the next line then throws
        // NullPointerException.
        MenuItem menuItem = _menu.findItem(_menuId);
        // The cast throws ClassCastException if the item's action view is not an appcompat
        // SearchView.
        return (SearchView) menuItem.getActionView();
    }

    @Override
    public void _listenMenuSearchView(@NonNull Menu _menu, @IdRes int _menuId, @NonNull final OnGreenBaseResponseListener<String, Boolean> _onSearchViewTextChanged) {
        SearchView menuSearchView = _findMenuSearchView(_menu, _menuId);
        // Removes the default width cap so the expanded search field can span the whole toolbar.
        menuSearchView.setMaxWidth(Integer.MAX_VALUE);
        menuSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String _query) {
                // A submit reports true as the second value and every keystroke reports false, so
                // one listener can tell a final query from live typing.
                _onSearchViewTextChanged._onResponse(_query, true);
                // Returning false in both callbacks leaves the SearchView's own default handling
                // in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String _query) {
                _onSearchViewTextChanged._onResponse(_query, false);
                return false;
            }
        });
    }

    //********************************************************************************************//
    // INHERIT
    //********************************************************************************************//
    @Override
    public void _onDestroy() {
        // The base teardown runs first, and then the interactor is dropped.
        super._onDestroy();
        setInteractor(null);
    }

    //********************************************************************************************//
    // GETTER
    //********************************************************************************************//
    private GreenBaseActivityInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenBaseActivityInteractor(getContext());
        }
        return mInteractor;
    }

    //********************************************************************************************//
    // SETTER
    //********************************************************************************************//
    private void setInteractor(GreenBaseActivityInteractor _interactor) {
        mInteractor = _interactor;
    }
}
