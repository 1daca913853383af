/*
 * Alert dialog built on GreenDialogFragment that hands alert setup to its own
 * GreenAlertDialogFragmentPresenter, while the base class's presenter builds the view. onCreate
 * restores saved alert fields and makes the dialog full screen, and the base view setup hook makes
 * it transparent. onActivityCreated then passes the alert type to _setUpAlertDialog. The view,
 * title and icon hooks return null here, while the message, button title and color hooks return
 * the stored fields whatever the type.
 */
package vn.dalnodor.library.open.features.base.fragment.dialog.alert;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.base.component.GreenButton;
import vn.dalnodor.library.open.features.base.component.GreenImageView;
import vn.dalnodor.library.open.features.base.component.GreenTextView;
import vn.dalnodor.library.open.features.base.fragment.dialog.GreenDialogFragment;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert.GreenAlertDialogFragmentPresenter;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert.IGreenAlertDialogFragment;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert.IGreenAlertDialogFragment.AlertType;
import vn.dalnodor.library.open.features.utility.GreenUtility.Validator;

/**
 * Alert dialog whose views, title and icon come from overrides. Message, button titles and colors
 * come from the setters below, which must be called before the dialog is shown; they are kept in
 * the saved state, so a dialog recreated with its activity shows the same alert.
 */
public class GreenAlertDialogFragment extends GreenDialogFragment implements IGreenAlertDialogFragment.View {

    /**
     * Bundle keys, one per stored field, shared by onSaveInstanceState and onCreate so each value
     * is read back under the key it was written with.
     */
    private static final String KEY_ALERT_MESSAGE = "ALERT_MESSAGE_KEY";
    private static final String KEY_ALERT_NEGATIVE = "ALERT_NEGATIVE_KEY";
    private static final String KEY_ALERT_NEGATIVE_COLOR = "ALERT_NEGATIVE_COLOR_KEY";
    private static final String KEY_ALERT_POSITIVE = "ALERT_POSITIVE_KEY";
    private static final String KEY_ALERT_POSITIVE_COLOR = "ALERT_POSITIVE_COLOR_KEY";
    private static final String KEY_ALERT_TYPE = "ALERT_TYPE_KEY";

    /**
     * Kept apart from the base class's private presenter; both are created lazily, so one dialog
     * ends up with two presenters.
     */
    private GreenAlertDialogFragmentPresenter<GreenAlertDialogFragment> mAlertPresenter;
    private String mAlertMessage;
    private String mAlertNegative;
    private int mAlertNegativeColor;
    private String mAlertPositive;
    private int mAlertPositiveColor;
    private AlertType mAlertType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a saved state; a new one keeps the setter values. A
        // missing color key reads back as 0, and this restore runs before onActivityCreated reads
        // the type.
        if (Validator._object(savedInstanceState)) {
            setAlertMessage(savedInstanceState.getString(KEY_ALERT_MESSAGE));
            setAlertNegative(savedInstanceState.getString(KEY_ALERT_NEGATIVE));
            setAlertNegativeColor(savedInstanceState.getInt(KEY_ALERT_NEGATIVE_COLOR));
            setAlertPositive(savedInstanceState.getString(KEY_ALERT_POSITIVE));
            setAlertPositiveColor(savedInstanceState.getInt(KEY_ALERT_POSITIVE_COLOR));
            setAlertType((AlertType) savedInstanceState.getSerializable(KEY_ALERT_TYPE));
        }
        // Called on every create, including recreation, before any view exists.
        getAlertPresenter()._makeFullScreen(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ALERT_MESSAGE, getAlertMessage());
        outState.putString(KEY_ALERT_NEGATIVE, getAlertNegative());
        outState.putInt(KEY_ALERT_NEGATIVE_COLOR, getAlertNegativeColor());
        outState.putString(KEY_ALERT_POSITIVE, getAlertPositive());
        outState.putInt(KEY_ALERT_POSITIVE_COLOR, getAlertPositiveColor());
        // AlertType is stored as a Serializable and cast back in onCreate; a null type is stored
        // and restored as null.
        outState.putSerializable(KEY_ALERT_TYPE, getAlertType());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By now onCreate has restored the type and onCreateView has built the view, so the type
        // passed here is the final one and the view already exists.
        super.onActivityCreated(savedInstanceState);
        getAlertPresenter()._setUpAlertDialog(getAlertType());
    }

    @Override
    public void _onSetUpView(View view) {
        // Replaces the base class's empty hook with a call that makes this dialog transparent.
        getAlertPresenter()._makeTransparent(this);
    }

    /**
     * Each view hook returns null here; a subclass overrides it to supply a view from its own
     * layout.
     */
    @Override
    public GreenTextView _onAlertTitleTextView() {
        return null;
    }

    @Override
    public GreenImageView _onAlertIconImageView() {
        return null;
    }

    @Override
    public GreenTextView _onAlertMessageTextView() {
        return null;
    }

    @Override
    public GreenButton _onAlertNegativeButton() {
        return null;
    }

    @Override
    public GreenButton _onAlertPositiveButton() {
        return null;
    }

    @Override
    public ViewGroup _onAlertNegativeLayout() {
        return null;
    }

    @Override
    public ViewGroup _onAlertPositiveLayout() {
        return null;
    }

    /**
     * The title and icon hooks receive the alert type but return null unless overridden.
     */
    @Override
    public String _onAlertTitle(AlertType alertType) {
        return null;
    }

    @Override
    public Drawable _onAlertIcon(AlertType alertType) {
        return null;
    }

    /**
     * The content hooks ignore alertType and return the stored fields. After
     * setAlertPositive("OK"), _onAlertPositiveTitle returns "OK" for every type, and a color that
     * was never set is 0.
     */
    @Override
    public String _onAlertMessage(AlertType alertType) {
        return getAlertMessage();
    }

    @Override
    public String _onAlertNegativeTitle(AlertType alertType) {
        return getAlertNegative();
    }

    @Override
    public int _onAlertNegativeColor(AlertType alertType) {
        return getAlertNegativeColor();
    }

    @Override
    public String _onAlertPositiveTitle(AlertType alertType) {
        return getAlertPositive();
    }

    @Override
    public int _onAlertPositiveColor(AlertType alertType) {
        return getAlertPositiveColor();
    }

    /**
     * Every alert button dismisses the dialog; the button title is not used here.
     */
    @Override
    public void _onClickAlertButton(String title) {
        dismiss();
    }

    public String getAlertMessage() {
        return mAlertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        mAlertMessage = alertMessage;
    }

    public String getAlertNegative() {
        return mAlertNegative;
    }

    public void setAlertNegative(String alertNegative) {
        mAlertNegative = alertNegative;
    }

    public int getAlertNegativeColor() {
        return mAlertNegativeColor;
    }

    public void setAlertNegativeColor(int alertNegativeColor) {
        mAlertNegativeColor = alertNegativeColor;
    }

    public String getAlertPositive() {
        return mAlertPositive;
    }

    public void setAlertPositive(String alertPositive) {
        mAlertPositive = alertPositive;
    }

    public int getAlertPositiveColor() {
        return mAlertPositiveColor;
    }

    public void setAlertPositiveColor(int alertPositiveColor) {
        mAlertPositiveColor = alertPositiveColor;
    }

    public AlertType getAlertType() {
        return mAlertType;
    }

    public void setAlertType(AlertType alertType) {
        mAlertType = alertType;
    }

    /**
     * First called in onCreate, which runs after the fragment is attached, so the presenter gets a
     * non-null activity.
     */
    private GreenAlertDialogFragmentPresenter<GreenAlertDialogFragment> getAlertPresenter() {
        if(!Validator._object(mAlertPresenter)) {
            mAlertPresenter = new GreenAlertDialogFragmentPresenter<>(getActivity(), this);
        }
        return mAlertPresenter;
    }
}
