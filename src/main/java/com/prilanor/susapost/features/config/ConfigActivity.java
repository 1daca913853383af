/*
 * Lets the user choose two settings with radio buttons, the bill visible count (10, 20 or 50) and
 * the GPS time (10, 20 or 30), and stores them through AppConfig. Set-up checks the buttons that
 * match the stored values and wires the Save button. Nothing is written while the user toggles
 * buttons. Save reads both groups, stores each recognised choice, and shows a success dialog, and
 * dismissing that dialog closes the screen.
 */
package com.prilanor.susapost.features.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.component.button.BaseButton;
import com.prilanor.susapost.features.base.fragment.dialog.alert.BaseAlertDialogFragment;
import com.prilanor.susapost.helpers.KeyboardHelper;
import com.prilanor.susapost.utilities.AppConfig;
import com.prilanor.susapost.utilities.AppUtility;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ConfigActivity extends BaseActivity implements IGreenBaseActivity.View {

    // Logic: Presenter
    private GreenBaseActivityPresenter<ConfigActivity> mActivityPresenter;

    /*
     * Override Activity
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires the super call before the activity uses its window or action bar.
        super.onCreate(savedInstanceState);

        // The presenter inflates the content view with no parent, and that view becomes the
        // activity's whole layout.
        setContentView(getActivityPresenter()._setUpView(getLayoutInflater(), null));
        // This shows the up arrow, which onOptionsItemSelected handles as a back press.
        getActivityPresenter()._displayHomeAsUp(getSupportActionBar());

        KeyboardHelper._autoDismiss(this, getActivityPresenter()._contentView());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button and closes this screen. Other items go to
            // the default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Override Interface
     */
    @Override
    public int _onContentId() {
        return R.layout.activity_config;
    }

    @Override
    public void _onError(String errorCode) { }

    @Override
    public void _onSetUpView(View view) {
        // The saved values check their buttons before the Save button is wired.
        _setUpViewConfigBillVisible(view);
        _setUpViewConfigGPSTime(view);
        _setUpViewConfigSave(view);
    }

    /*
     * Support Getter & Setter
     */
    private GreenBaseActivityPresenter<ConfigActivity> getActivityPresenter() {
        if (!GreenUtility.Validator._object(mActivityPresenter)) {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }

        return mActivityPresenter;
    }

    /*
     * Support Others
     */
    private void _handleOnBillVisibleCheckedChanged(int checkedId) {
        int value = 0;
        switch (checkedId) {
            case R.id.radio_button_bill_visible_fifty_config:
                value = 50;
                break;
            case R.id.radio_button_bill_visible_ten_config:
                value = 10;
                break;
            case R.id.radio_button_bill_visible_twenty_config:
                value = 20;
                break;
        }
        if (AppUtility.Checker._notZero(value)) {
            AppConfig.saveConfigBillVisible(getApplicationContext(), value);
        }
    }

    /**
     * Same mapping for GPS time; for example, the thirty button gives 30. An unmatched id gives 0
     * and skips the save.
     */
    private void _handleOnGPSTimeCheckedChanged(int checkedId) {
        int value = 0;
        switch (checkedId) {
            case R.id.radio_button_gps_time_ten_config:
                value = 10;
                break;
            case R.id.radio_button_gps_time_thirty_config:
                value = 30;
                break;
            case R.id.radio_button_gps_time_twenty_config:
                value = 20;
                break;
        }
        if (AppUtility.Checker._notZero(value)) {
            AppConfig.saveConfigGPSTime(getApplicationContext(), value);
        }
    }

    /**
     * Both groups are read only when Save is pressed. The success dialog is shown even when
     * neither group had a recognised choice and nothing was stored.
     */
    private void _handleOnClickSave(View view) {
        RadioGroup billVisibleRadioGroup = view.findViewById(R.id.radio_group_bill_visible_config);
        int billVisibleCheckedId = billVisibleRadioGroup.getCheckedRadioButtonId();
        _handleOnBillVisibleCheckedChanged(billVisibleCheckedId);

        RadioGroup gpsTimeRadioGroup = view.findViewById(R.id.radio_group_gps_time_config);
        int gpsTimeCheckedId = gpsTimeRadioGroup.getCheckedRadioButtonId();
        _handleOnGPSTimeCheckedChanged(gpsTimeCheckedId);

        _handleOnClickSaveSuccess();
    }

    private void _handleOnClickSaveSuccess() {
        // The message comes from string resources, and the dialog is built with the base context.
        BaseAlertDialogFragment alertDialogFragment =
                BaseAlertDialogFragment._alertSuccess(getBaseContext(), getString(R.string.message_update_config_success));
        // Any response from the dialog, whatever its result, triggers onBackPressed, so
        // acknowledging the message also leaves the screen.
        alertDialogFragment.setOnResponseListener(new OnGreenBaseResponseListener<String, Boolean>() {
            @Override
            public void _onResponse(String response, Boolean result) {
                onBackPressed();
            }
        });
        alertDialogFragment._show(getSupportFragmentManager());
    }

    /**
     * Checks the button that matches the stored bill count. A stored value other than 10, 20 or 50
     * leaves the group unchecked, and a later Save then keeps that value unchanged.
     */
    private void _setUpViewConfigBillVisible(View view) {
        RadioButton billVisibleButton = null;

        int config = AppConfig.loadConfigBillVisible(getApplicationContext());

        switch (config) {
            case 10:
                billVisibleButton = view.findViewById(R.id.radio_button_bill_visible_ten_config);
                break;
            case 20:
                billVisibleButton = view.findViewById(R.id.radio_button_bill_visible_twenty_config);
                break;
            case 50:
                billVisibleButton = view.findViewById(R.id.radio_button_bill_visible_fifty_config);
                break;
        }

        if (AppUtility.Checker._object(billVisibleButton)) {
            billVisibleButton.setChecked(true);
        }
    }

    /**
     * Checks the button that matches the stored GPS time. A stored value other than 10, 20 or 30
     * leaves the group unchecked, and a later Save keeps it.
     */
    private void _setUpViewConfigGPSTime(View view) {
        RadioButton gpsTimeButton = null;

        int config = AppConfig.loadConfigGPSTime(getApplicationContext());

        switch (config) {
            case 10:
                gpsTimeButton = view.findViewById(R.id.radio_button_gps_time_ten_config);
                break;
            case 20:
                gpsTimeButton = view.findViewById(R.id.radio_button_gps_time_twenty_config);
                break;
            case 30:
                gpsTimeButton = view.findViewById(R.id.radio_button_gps_time_thirty_config);
                break;
        }

        if (AppUtility.Checker._object(gpsTimeButton)) {
            gpsTimeButton.setChecked(true);
        }
    }

    private void _setUpViewConfigSave(View view) {
        BaseButton saveButton = view.findViewById(R.id.button_save_config);

        // The listener passes the captured content view, not the clicked button, to
        // _handleOnClickSave, because the radio groups are looked up inside that view.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View target) {
                _handleOnClickSave(view);
            }
        });
    }

}
