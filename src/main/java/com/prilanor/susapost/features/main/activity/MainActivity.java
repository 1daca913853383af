/*
 * Runs the main screen: a navigation drawer with a menu and a delivery-tracking switch, a search
 * view and a barcode-scan button that lead into BillActivity, and a list of updated bills. A
 * GreenDrawerActivityPresenter inflates activity_main and sets up the drawer; _onSetUpView then
 * wires the child views. A MainActivityPresenter supplies the menu items and runs the bill-list
 * query, which ends in _onQueryBillListSuccess or _onError. Both presenters and both adapters are
 * created on first use and then shared by every method. The mBackFromScanBarCode flag ties a scan
 * result to the next onStart.
 */
package com.prilanor.susapost.features.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.account.signin.SignInActivity;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.button.BaseImageButton;
import com.prilanor.susapost.features.base.fragment.dialog.alert.BaseAlertDialogFragment;
import com.prilanor.susapost.features.bill.BillActivity;
import com.prilanor.susapost.features.bill.code.CodeBill;
import com.prilanor.susapost.features.bill.list.BillData;
import com.prilanor.susapost.features.bill.list.BillListAdapter;
import com.prilanor.susapost.features.bill.list.response.BillListResponse;
import com.prilanor.susapost.features.bill.list.response.EntryValueBillListResponse;
import com.prilanor.susapost.features.config.ConfigActivity;
import com.prilanor.susapost.features.contact.list.ContactListActivity;
import com.prilanor.susapost.features.image.viewer.ImageViewerActivity;
import com.prilanor.susapost.features.main.application.MainApplication;
import com.prilanor.susapost.features.menu.MenuData;
import com.prilanor.susapost.features.menu.list.MenuListAdapter;
import com.prilanor.susapost.features.scan.ScanActivity;
import com.prilanor.susapost.helpers.DexterHelper;
import com.prilanor.susapost.helpers.DialogHelper;
import com.prilanor.susapost.utilities.AppConstant;
import com.prilanor.susapost.utilities.AppUtility;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.activity.drawer.GreenDrawerActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.drawer.IGreenDrawerActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IGreenDrawerActivity.View, IMainActivity.View, View.OnClickListener {

    /**
     * Set to true when a scanned code opens BillActivity. The next onStart then skips one
     * bill-list reload and resets the flag.
     */
    private boolean mBackFromScanBarCode;

    private BillListAdapter mBillListAdapter;

    /**
     * Handles the bill and menu data. mPresenter handles the layout and the drawer.
     */
    private MainActivityPresenter<MainActivity> mMainActivityPresenter;

    private MenuListAdapter mMenuListAdapter;

    private GreenDrawerActivityPresenter<MainActivity> mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getPresenter()._setUpView(getLayoutInflater(), null));
        // The drawer presenter is given the drawer, navigation view and toolbar ids from the
        // layout that was just set. _updateViewMainDrawer reads the presenter's drawer toggle, so
        // it is called after this step.
        getPresenter()._setUpDrawer(this, R.id.drawer_layout_main, R.id.navigation_view_main, R.id.toolbar_main);
        _updateViewMainDrawer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request code is handled. ScanActivity turns the result Intent and the
        // result code into a list of CodeBill values.
        if (requestCode == AppConstant.SCAN_REQUEST_CODE) {
            _handleScanBarCodeResponse(ScanActivity._handleOnActivityResult(data, resultCode));
        }
    }

    @Override
    public void onBackPressed() {
        // The exit confirmation appears only when the drawer presenter returns true. If it returns
        // false, back does nothing more here.
        boolean result = getPresenter()._onBackPressed();
        if (result) {
            _handleExitApp();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_compat_delivery_tracker_menu:
                _handleClickDeliveryTrackerSwitch(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_button_menu_main:
                _handleClickToggleDrawer();
                break;
            case R.id.image_button_scan_bar_code_main:
                _handleClickScanBarCode();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A normal start reloads the bill list. A start right after a scan result only clears the
        // flag, so that visit skips the reload.
        if (!isBackFromScanBarCode()) {
            _requestBillList();
        } else {
            setBackFromScanBarCode(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume asks the application to start location updates. The switch is then synced
        // with whether updates are actually running.
        _handleClickDeliveryTrackerSwitch(true);
        _updateViewMainMenuLocationSwitch();
    }

    @Override
    public int _onContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void _onError(String error) {
        // The "not found" message counts as an empty result, not a failure: the status text shows
        // it and the loading indicator closes without an error dialog. Any other message closes
        // the loading indicator and shows the error.
        if (error.equals(getString(R.string.error_bill_updated_list_not_found))) {
            _updateViewMainBillUpdateListStatusTextView(getPresenter()._contentView(), null);
            DialogHelper._hideLoading(this);
        } else {
            DialogHelper._hideLoadingWithError(this, error, getSupportFragmentManager());
        }
    }

    @Override
    public void _onQueryBillListSuccess(BillListResponse response) {
        DialogHelper._hideLoading(this);
        _handleQueryBillListSuccess(response);
    }

    @Override
    public void _onSetUpView(View view) {
        // Each setup step looks up its own child view in the inflated layout passed in as view.
        _setUpViewMainBillUpdatedRecyclerView(view);
        _setUpViewMainBillUpdatedStatusTextView(view);
        _setUpViewMainMenu(view);
        _setUpViewMainScanBarCodeImageButton(view);
        _setUpViewMainSearchView(view);
    }

    /**
     * Looks the search view up from the activity, so it works from callbacks that have no layout
     * view at hand. Scrolling, the menu button and the scan button all call it.
     */
    private void _clearFocus() {
        SearchView searchView = findViewById(R.id.search_view_main);
        if (GreenUtility.Validator._object(searchView)) {
            searchView.clearFocus();
        }
    }

    private void _openScanBarCode() {
        ScanActivity._start(MainActivity.this, AppConstant.SCAN_REQUEST_CODE);
    }

    public MainApplication _mainApplication() {
        return (MainApplication) getApplication();
    }

    private boolean isBackFromScanBarCode() {
        return mBackFromScanBarCode;
    }

    private void setBackFromScanBarCode(boolean backFromScanBarCode) {
        mBackFromScanBarCode = backFromScanBarCode;
    }

    private BillListAdapter getBillListAdapter() {
        if (!GreenUtility.Validator._object(mBillListAdapter)) {
            // Starts with an empty list. Items arrive only through _updateItemList in
            // _handleQueryBillListSuccess. Row clicks and photo clicks are sent to separate
            // handlers.
            mBillListAdapter = new BillListAdapter(getBaseContext(), new ArrayList<>());
            mBillListAdapter._addOnClickItemListener(new GreenAdapter.OnClickItemListener<BillData>() {
                @Override
                public void _onClickItem(BillData item, int position) {
                    _handleClickItemBill(item, position);
                }
            });

            mBillListAdapter.setOnPhotoClickListener(new BillListAdapter.OnPhotoClickListener<BillData>() {
                @Override
                public void onPhotoClickListener(@NonNull BillData model) {
                    _handleClickPhotoItemBill(model);
                }
            });
        }
        return mBillListAdapter;
    }

    private MainActivityPresenter<MainActivity> getMainActivityPresenter() {
        if (!GreenUtility.Validator._object(mMainActivityPresenter)) {
            mMainActivityPresenter = new MainActivityPresenter<>(getBaseContext(), this);
        }
        return mMainActivityPresenter;
    }

    private MenuListAdapter getMenuListAdapter() {
        if (!GreenUtility.Validator._object(mMenuListAdapter)) {
            // The menu items are built once, when the adapter is first created.
            mMenuListAdapter = new MenuListAdapter(getBaseContext(), getMainActivityPresenter()._makeMenuItemList());
            mMenuListAdapter._addOnClickItemListener(new GreenAdapter.OnClickItemListener<MenuData>() {
                @Override
                public void _onClickItem(MenuData item, int position) {
                    _handleClickItemMenu(item, position);
                }
            });
        }
        return mMenuListAdapter;
    }

    private GreenDrawerActivityPresenter<MainActivity> getPresenter() {
        if (!GreenUtility.Validator._object(mPresenter)) {
            mPresenter = new GreenDrawerActivityPresenter<>(getBaseContext(), this);
        }
        return mPresenter;
    }

    private void _handleClickCallTracker() {
        AppUtility.Activator._start(ContactListActivity.class, null, this);
    }

    /**
     * true starts location updates at once. false first asks for confirmation and stops updates
     * only if the user answers OK. The switch is synced right away and again when the dialog
     * answers. So while the dialog is open the switch still shows the actual running state, and on
     * cancel it goes back to checked.
     */
    private void _handleClickDeliveryTrackerSwitch(boolean checked) {
        final MainApplication application = _mainApplication();
        if (checked) {
            application._startUpdateLocation(this, getSupportFragmentManager());
        } else {
            BaseAlertDialogFragment alertDialogFragment = BaseAlertDialogFragment._confirmNotification(getBaseContext(), getString(R.string.message_turn_off_update_location));
            alertDialogFragment.setOnResponseListener(new OnGreenBaseResponseListener<String, Boolean>() {
                @Override
                public void _onResponse(String response, Boolean result) {
                    // The dialog answer is compared with the text of the OK string. Any other
                    // answer leaves tracking running.
                    if (GreenUtility.Validator._string(response, getString(R.string.ok))) {
                        application._stopUpdateLocation(MainActivity.this, getSupportFragmentManager());
                    }
                    _updateViewMainMenuLocationSwitch();
                }
            });
            alertDialogFragment._show(getSupportFragmentManager());
        }
        _updateViewMainMenuLocationSwitch();
    }

    private void _handleClickItemBill(BillData item, int position) {
        // A row opens BillActivity only when its name passes the string check. The name is then
        // used as the bill code.
        if (GreenUtility.Validator._string(item.getName())) {
            _handleStartBillActivity(item.getName());
        }
    }

    private void _handleClickItemMenu(MenuData item, int position) {
        switch (item.getNameId()) {
            case R.string.call_tracker:
                _handleClickCallTracker();
                break;
            case R.string.config:
                AppUtility.Activator._start(ConfigActivity.class, null, this);
                break;
            case R.string.sign_out:
                _handleClickSignOut();
                break;
            case R.string.update_receiver_name:
                // Passes an empty string as the code, so BillActivity opens without a value typed
                // in the search.
                _handleStartBillActivity("");
                break;
        }
        // Every menu item except the call tracker closes the drawer after it is handled. The call
        // tracker leaves the drawer as it is while its activity opens.
        if (item.getNameId() != R.string.call_tracker) {
            getPresenter()._toggleDrawer();
        }
    }

    private void _handleClickPhotoItemBill(@NonNull BillData model) {
        Bundle bundle = new Bundle();
        // These are the two extras that ImageViewerActivity reads for the image URL and the title.
        bundle.putString(AppConstant.DATA_BUNDLE_KEY, model._imageUrl());
        bundle.putString(AppConstant.NAME_BUNDLE_KEY, model.getName());
        AppUtility.Activator._start(ImageViewerActivity.class, bundle, this);
    }

    private void _handleClickScanBarCode() {
        // The scanner opens only if camera permission is granted. _clearFocus runs straight away
        // and does not wait for the permission answer.
        DexterHelper._askPermission(MainActivity.this, getSupportFragmentManager(), Manifest.permission.CAMERA, new DexterHelper.Callback() {
            @Override
            public void _onPermissionCallback(boolean granted) {
                if (granted) {
                    _openScanBarCode();
                }
            }
        });
        _clearFocus();
    }

    private void _handleClickSignOut() {
        BaseAlertDialogFragment alertDialogFragment = BaseAlertDialogFragment._confirmNotification(getBaseContext(), getString(R.string.message_are_you_sure_sign_out));
        alertDialogFragment.setOnResponseListener(new OnGreenBaseResponseListener<String, Boolean>() {
            @Override
            public void _onResponse(String response, Boolean result) {
                if (GreenUtility.Validator._string(response, getString(R.string.ok))) {
                    // Only an OK answer starts SignInActivity, through _startNew. Any other answer
                    // keeps the user on this screen.
                    AppUtility.Activator._startNew(SignInActivity.class, null, MainActivity.this);
                }
            }
        });
        alertDialogFragment._show(getSupportFragmentManager());
    }

    private void _handleClickToggleDrawer() {
        getPresenter()._toggleDrawer();
        _clearFocus();
    }

    private void _handleExitApp() {
        BaseAlertDialogFragment alertDialogFragment = BaseAlertDialogFragment._confirmNotification(getBaseContext(), getString(R.string.message_are_you_sure_exit_app));
        alertDialogFragment.setOnResponseListener(new OnGreenBaseResponseListener<String, Boolean>() {
            @Override
            public void _onResponse(String response, Boolean result) {
                if (GreenUtility.Validator._string(response, getString(R.string.ok))) {
                    // The activity finishes only when the confirmation answer equals the OK text.
                    MainActivity.this.finish();
                }
            }
        });
        alertDialogFragment._show(getSupportFragmentManager());
    }

    /**
     * Three conditions must hold: a non-empty code list, a search view that is present, and a
     * joined code string that passes the check. Then setQuery shows the codes without submitting
     * them, so onQueryTextSubmit does not fire twice. The flag is set before BillActivity starts,
     * so the next onStart skips the reload.
     */
    private void _handleScanBarCodeResponse(List<CodeBill> codeBillList) {
        if (GreenUtility.Validator._list(codeBillList)) {
            SearchView searchView = findViewById(R.id.search_view_main);
            if (GreenUtility.Validator._object(searchView)) {
                String query = CodeBill._convertCodeBillListToString(codeBillList);
                if (GreenUtility.Validator._string(query)) {
                    searchView.setQuery(query, false);
                    setBackFromScanBarCode(true);
                    _handleStartBillActivity(codeBillList);
                }
            }
        }
    }

    /**
     * Each entry becomes a BillData, and the adapter's list is replaced with the result. If the
     * response, its value or its entry list fails a check, the adapter keeps its earlier items.
     * The status text is updated in every case.
     */
    private void _handleQueryBillListSuccess(BillListResponse response) {
        if (GreenUtility.Validator._object(response)
                && GreenUtility.Validator._object(response.getValue())
                && GreenUtility.Validator._list(response.getValue().getEntryList())) {
            List<BillData> result = new ArrayList<>();
            for (EntryValueBillListResponse entry : response.getValue().getEntryList()) {
                result.add(BillData._from(entry));
            }
            getBillListAdapter()._updateItemList(result);
        }
        _updateViewMainBillUpdateListStatusTextView(getPresenter()._contentView(), response);
    }

    /**
     * The codes go under CODE_BILL_KEY only when the list passes the check. BillActivity starts
     * either way, with or without that extra.
     */
    private void _handleStartBillActivity(List<CodeBill> codeBillList) {
        Bundle bundle = new Bundle();
        if (GreenUtility.Validator._list(codeBillList)) {
            bundle.putStringArrayList(AppConstant.CODE_BILL_KEY, CodeBill._convertCodeBillListToStringArray(codeBillList));
        }
        AppUtility.Activator._start(BillActivity.class, bundle, this);
    }

    /**
     * Turns one code string into a CodeBill list so that search, row clicks and menu items share
     * the list overload.
     */
    private void _handleStartBillActivity(@NonNull String code) {
        _handleStartBillActivity(CodeBill._convertStringToCodeBillList(code));
    }

    private void _requestBillList() {
        getMainActivityPresenter()._queryBillList();
    }

    private void _setUpViewMainBillUpdatedRecyclerView(View view) {
        RecyclerView billRecyclerView = view.findViewById(R.id.recycler_view_bill_updated);
        billRecyclerView.setAdapter(getBillListAdapter());
        billRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        billRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state takes focus away from the search view.
                _clearFocus();
            }
        });
    }

    private void _setUpViewMainBillUpdatedStatusTextView(View view) {
        // A null response makes the status show the "not found" message until the first query
        // returns.
        _updateViewMainBillUpdateListStatusTextView(view, null);
    }

    private void _setUpViewMainMenu(View view) {
        _setUpViewMainMenuImageButton(view);
        _setUpViewMainMenuLocation(view);
        _setUpViewMainMenuRecyclerView(view);
        _setUpViewMainMenuUserName(view);
    }

    private void _setUpViewMainMenuImageButton(View view) {
        BaseImageButton menuImageButton = view.findViewById(R.id.image_button_menu_main);
        menuImageButton.setOnClickListener(this);
    }

    private void _setUpViewMainMenuLocation(View view) {
        _setUpViewMainMenuLocationSwitch(view);
    }

    private void _setUpViewMainMenuLocationSwitch(View view) {
        SwitchCompat deliveryTrackerSwitch = view.findViewById(R.id.switch_compat_delivery_tracker_menu);
        deliveryTrackerSwitch.setOnCheckedChangeListener(this);
        // Syncs the switch with the tracking state as soon as its listener is attached.
        _updateViewMainMenuLocationSwitch();
    }

    private void _setUpViewMainMenuRecyclerView(View view) {
        RecyclerView menuRecyclerView = view.findViewById(R.id.recycler_view_menu);
        menuRecyclerView.setAdapter(getMenuListAdapter());
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    private void _setUpViewMainMenuUserName(View view) {
        String username = UserStorage._username(getBaseContext());
        if (GreenUtility.Validator._string(username)) {
            BaseTextView usernameTextView = view.findViewById(R.id.text_view_username_menu);
            usernameTextView.setText(username);
        }
    }

    private void _setUpViewMainScanBarCodeImageButton(View view) {
        BaseImageButton scanBarCodeImageButton = view.findViewById(R.id.image_button_scan_bar_code_main);
        scanBarCodeImageButton.setOnClickListener(this);
    }

    private void _setUpViewMainSearchView(View view) {
        SearchView searchView = view.findViewById(R.id.search_view_main);
        // Keeps the search field expanded instead of collapsing to an icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                _clearFocus();
                // Submitting opens BillActivity with the typed text as the code. Returning false
                // lets SearchView also perform its default action.
                _handleStartBillActivity(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void _updateViewMainBillUpdateListStatusTextView(View view, BillListResponse response) {
        BaseTextView textView = view.findViewById(R.id.text_view_status_bill_updated_list);
        // The count message needs the entry list only to pass _object, which is looser than the
        // _list check in _handleQueryBillListSuccess. When the adapter was not updated, the
        // message shows the count it already holds.
        if (GreenUtility.Validator._object(response)
                && GreenUtility.Validator._object(response.getValue())
                && GreenUtility.Validator._object(response.getValue().getEntryList())) {
            // The number comes from the adapter's item count, not from the response. For example,
            // 3 converted entries give 3.
            textView.setText(getString(R.string.message_has_number_bill_updated, getBillListAdapter().getItemCount()));
        } else {
            textView.setText(getString(R.string.error_bill_updated_list_not_found));
        }
    }

    private void _updateViewMainDrawer() {
        ActionBarDrawerToggle drawerToggle = getPresenter()._drawerToggle();
        if (GreenUtility.Validator._object(drawerToggle)) {
            // Hides the toolbar's drawer indicator. The menu image button opens and closes the
            // drawer instead.
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
    }

    private void _updateViewMainMenuLocationSwitch() {
        // The listener is detached while the state is set, so showing it does not toggle tracking.
        SwitchCompat deliveryTrackerSwitch = getPresenter()._contentView().findViewById(R.id.switch_compat_delivery_tracker_menu);
        deliveryTrackerSwitch.setOnCheckedChangeListener(null);
        // The checked state comes from the application's _checkUpdateLocationRunning, so the
        // switch shows whether tracking is running, not the user's last tap.
        deliveryTrackerSwitch.setChecked(_mainApplication()._checkUpdateLocationRunning());
        deliveryTrackerSwitch.setOnCheckedChangeListener(this);
    }

}
