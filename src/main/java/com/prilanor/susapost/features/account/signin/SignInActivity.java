/*
 * Hosts the sign-in screen: onCreate builds the content view through a lazily created activity
 * presenter, and the setup callbacks fill the username and password rows from saved values, pick a
 * logo for the build flavour and attach the button listener. A click on the sign-in button shows a
 * loading dialog, then hands the remember-me flag, username and password to the account presenter.
 * The account presenter reports back through _onSignInSuccess, which stores the user and opens
 * MainActivity, or through _onError. Every helper reads views from the presenter's content view,
 * so both presenters must stay the same instances for the activity's lifetime.
 */
package com.prilanor.susapost.features.account.signin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.prilanor.susapost.BuildConfig;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.account.UserStorage;
import com.prilanor.susapost.features.account.presenter.AccountPresenter;
import com.prilanor.susapost.features.account.presenter.IAccount;
import com.prilanor.susapost.features.account.signin.response.SignInResponse;
import com.prilanor.susapost.features.base.activity.BaseActivity;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.features.base.component.button.BaseButton;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;
import com.prilanor.susapost.features.bill.edit.EditBillViewHolder;
import com.prilanor.susapost.features.main.activity.MainActivity;
import com.prilanor.susapost.helpers.DialogHelper;
import com.prilanor.susapost.helpers.KeyboardHelper;
import com.prilanor.susapost.utilities.AppConfig;
import com.prilanor.susapost.utilities.AppUtility;

import vn.dalnodor.library.open.features.core.presenter.activity.GreenBaseActivityPresenter;
import vn.dalnodor.library.open.features.core.presenter.activity.IGreenBaseActivity;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class SignInActivity extends BaseActivity implements IAccount.View,
        IGreenBaseActivity.View, View.OnClickListener {

    /**
     * Created on first use by getActivityPresenter; its _contentView() is the root that the field
     * lookups search.
     */
    private GreenBaseActivityPresenter<SignInActivity> mActivityPresenter;
    private AccountPresenter<SignInActivity> mAccountPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here is what first creates the activity presenter, so later
        // _contentView() calls search this same hierarchy.
        setContentView(getActivityPresenter()._setUpView(getLayoutInflater(), null));
        KeyboardHelper._autoDismiss(this, getActivityPresenter()._contentView());
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button id is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.button_sign_in:
                _handleSignIn();
                break;
        }
    }

    @Override
    public int _onContentId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void _onError(String error) {
        // Closes the loading dialog opened in _handleSignIn and shows the error in its place.
        DialogHelper._hideLoadingWithError(this, error, getSupportFragmentManager());
    }

    @Override
    public void _onSetUpView(View view) {
        // The password rows are set up before the username row, and the text input layout is
        // configured after its edit text; each step looks up its own row, so none depends on
        // another's result.
        _setUpViewCopyrightTextView(view);
        _setUpViewLogoImageView(view);
        _setUpViewPasswordEditText();
        _setUpViewPasswordTextInputLayout();
        _setUpViewSignInButton(view);
        _setUpViewUsernameEditText();
    }

    @Override
    public void _onSignInSuccess(SignInResponse response) {
        // The loading dialog is hidden whether or not the response passes validation, so a
        // rejected response still clears the spinner opened by _handleSignIn.
        if (GreenUtility.Validator._object(response)) {
            UserStorage._storageUser(getBaseContext(), response);
            AppUtility.Activator._startNew(MainActivity.class, null, this);
        }
        DialogHelper._hideLoading(this);
    }

    private boolean _getRemember() {
        // Read at click time, so the checkbox state when the user taps sign-in is what the
        // presenter receives.
        AppCompatCheckBox rememberCheckBox = getActivityPresenter()._contentView()
                .findViewById(R.id.check_box_remember_sign_in);
        return rememberCheckBox.isChecked();
    }

    private String _getUsername() {
        // No holder is kept in a field: each call binds a fresh holder to the included username
        // row inside the content view.
        EditBillViewHolder editBillViewHolder = EditBillViewHolder._setUpLayout(getBaseContext(),
                R.id.layout_bill_edit_item_username_sign_in,
                getActivityPresenter()._contentView());
        BaseEditText editText = editBillViewHolder.getEditText();
        return GreenUtility.Getter._stringOfEditText(editText);
    }

    private String _getUserPassword() {
        EditBillViewHolder editBillViewHolder = EditBillViewHolder._setUpLayout(getBaseContext(),
                R.id.layout_bill_edit_item_password_sign_in,
                getActivityPresenter()._contentView());
        BaseEditText editText = editBillViewHolder.getEditText();
        return GreenUtility.Getter._stringOfEditText(editText);
    }

    private AccountPresenter<SignInActivity> getAccountPresenter() {
        // Lazy creation keeps a single presenter per activity, whichever helper asks for it first.
        if (!GreenUtility.Validator._object(mAccountPresenter)) {
            mAccountPresenter = new AccountPresenter<>(getBaseContext(), this);
        }
        return mAccountPresenter;
    }

    private GreenBaseActivityPresenter<SignInActivity> getActivityPresenter() {
        if (!GreenUtility.Validator._object(mActivityPresenter)) {
            mActivityPresenter = new GreenBaseActivityPresenter<>(getBaseContext(), this);
        }
        return mActivityPresenter;
    }

    private void _handleRemember(BaseEditText editText, String remember) {
        // Saved text is added only when the validator accepts the stored string, so nothing is
        // written into the field otherwise.
        if (GreenUtility.Validator._string(remember)) {
            editText._addText(remember);
        }
    }

    private void _handleSignIn() {
        // The dialog is opened before the request starts, and _onSignInSuccess or _onError close
        // it.
        DialogHelper._showLoading(this);
        getAccountPresenter()._signIn(_getRemember(), _getUsername(), _getUserPassword());
    }

    private void _setUpViewCopyrightTextView(View view) {
        BaseTextView copyrightTextView = view.findViewById(R.id.text_view_copyright_sign_in);
        copyrightTextView.setText(getString(R.string.copyright_param, BuildConfig.VERSION_NAME));
    }

    private void _setUpViewLogoImageView(View view) {
        // Stays 0 when no flavour key matches, and the check below then leaves the image view as
        // the layout defines it.
        int logoId = 0;
        // The build flavour is lower-cased and compared with each brand name.
        if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.ASEAN_NAME_KEY)) {
            logoId = R.drawable.img_logo_asean;
        } else if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.GOLD_POST_NAME_KEY)) {
            logoId = R.drawable.img_logo_gold_post;
        } else if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.MH_EXPRESS_NAME_KEY)) {
            logoId = R.drawable.img_logo_mh_express;
        } else if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.NET_POST_NAME_KEY)) {
            logoId = R.drawable.img_logo_net_post;
        } else if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.NEW_WIND_NAME_KEY)) {
            logoId = R.drawable.img_logo_new_wind;
        } else if (BuildConfig.FLAVOR.toLowerCase().equals(AppConfig.SPEED_LIGHT_NAME_KEY)) {
            logoId = R.drawable.img_logo_speed_light;
        }
        if (!GreenUtility.Validator._zero(logoId)) {
            BaseImageView logoImageView = view.findViewById(R.id.image_view_logo_sign_in);
            logoImageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), logoId));
        }
    }

    private void _setUpViewPasswordEditText() {
        EditBillViewHolder editBillViewHolder = EditBillViewHolder._setUpLayout(getBaseContext(),
                R.id.layout_bill_edit_item_password_sign_in,
                getActivityPresenter()._contentView());
        BaseEditText editText = editBillViewHolder.getEditText();
        editText._typePassword(false);
        editBillViewHolder
                ._setUpItemView(getAccountPresenter()
                        ._createEditTextData(getString(R.string.password),
                                R.drawable.ic_lock_black_24dp,
                                R.drawable.ic_chevron_right_black_24dp));
        // Fills the password field from storage after the row is set up, so the saved value goes
        // into a configured field.
        _handleRemember(editText, UserStorage._rememberUserPassword(getBaseContext()));
    }

    private void _setUpViewPasswordTextInputLayout() {
        EditBillViewHolder editBillViewHolder = EditBillViewHolder._setUpLayout(getBaseContext(),
                R.id.layout_bill_edit_item_password_sign_in,
                getActivityPresenter()._contentView());
        // The eye toggle is turned on through the row's TextInputLayout, which wraps the same edit
        // text set up in _setUpViewPasswordEditText.
        editBillViewHolder.getTextInputLayout().setPasswordVisibilityToggleEnabled(true);

    }

    private void _setUpViewSignInButton(View view) {
        BaseButton signInButton = view.findViewById(R.id.button_sign_in);
        signInButton.setOnClickListener(this);
    }

    private void _setUpViewUsernameEditText() {
        EditBillViewHolder editBillViewHolder = EditBillViewHolder._setUpLayout(getBaseContext(),
                R.id.layout_bill_edit_item_username_sign_in,
                getActivityPresenter()._contentView());
        BaseEditText editText = editBillViewHolder.getEditText();
        editBillViewHolder
                ._setUpItemView(getAccountPresenter()
                        ._createEditTextData(getString(R.string.username),
                                R.drawable.ic_account_box_black_24dp,
                                R.drawable.ic_chevron_right_black_24dp));
        _handleRemember(editText, UserStorage._rememberUsername(getBaseContext()));
    }
}
