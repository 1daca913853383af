/*
 * Builds alert dialogs in the app's layout_dialog_alert layout and answers the hooks of
 * GreenAlertDialogFragment for content, icon, title, button colours and widgets. The static
 * factories set the message and alert type, then add an OK button, plus a Cancel button for
 * _confirmNotification. Each widget hook looks its view up in the created fragment view and
 * otherwise defers to the parent, so it returns the app's widgets only once that view exists. A
 * button click runs the parent's handling first and then reports the button type to an optional
 * response listener.
 */
package com.prilanor.susapost.features.base.fragment.dialog.alert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.prilanor.susapost.R;

import vn.dalnodor.library.open.features.base.component.GreenButton;
import vn.dalnodor.library.open.features.base.component.GreenImageView;
import vn.dalnodor.library.open.features.base.component.GreenTextView;
import vn.dalnodor.library.open.features.base.fragment.dialog.alert.GreenAlertDialogFragment;
import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert.IGreenAlertDialogFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseAlertDialogFragment extends GreenAlertDialogFragment {

    /**
     * Optional listener that receives each clicked button type.
     */
    private OnGreenBaseResponseListener<String, Boolean> mOnResponseListener;

    /**
     * Sets no button labels; the factories below add those.
     */
    public static BaseAlertDialogFragment newInstance(String message, IGreenAlertDialogFragment.AlertType alertType) {
        BaseAlertDialogFragment instance = new BaseAlertDialogFragment();
        instance.setAlertMessage(message);
        instance.setAlertType(alertType);
        return instance;
    }

    /**
     * All four label factories read their strings from the given Context at once, so a null
     * context throws before any dialog is returned.
     */
    public static BaseAlertDialogFragment _alertError(Context context, String message) {
        BaseAlertDialogFragment instance = BaseAlertDialogFragment.newInstance(message, IGreenAlertDialogFragment.AlertType.ERROR);
        instance.setAlertPositive(context.getString(R.string.ok));
        return instance;
    }

    public static BaseAlertDialogFragment _alertNotification(Context context, String message) {
        BaseAlertDialogFragment instance = BaseAlertDialogFragment.newInstance(message, IGreenAlertDialogFragment.AlertType.NOTIFICATION);
        instance.setAlertPositive(context.getString(R.string.ok));
        return instance;
    }

    public static BaseAlertDialogFragment _alertSuccess(Context context, String message) {
        BaseAlertDialogFragment instance = BaseAlertDialogFragment.newInstance(message, IGreenAlertDialogFragment.AlertType.SUCCESS);
        instance.setAlertPositive(context.getString(R.string.ok));
        return instance;
    }

    /**
     * Uses the same NOTIFICATION type as _alertNotification, but the extra negative Cancel button
     * turns it into a confirmation.
     */
    public static BaseAlertDialogFragment _confirmNotification(Context context, String message) {
        BaseAlertDialogFragment instance = BaseAlertDialogFragment.newInstance(message, IGreenAlertDialogFragment.AlertType.NOTIFICATION);
        instance.setAlertPositive(context.getString(R.string.ok));
        instance.setAlertNegative(context.getString(R.string.cancel));
        return instance;
    }

    @Override
    public int _onContentId() {
        return R.layout.layout_dialog_alert;
    }

    @Override
    public Drawable _onAlertIcon(IGreenAlertDialogFragment.AlertType alertType) {
        // Zero means no icon was chosen; a type not matched by the switch keeps it and falls back
        // to the parent's icon.
        int resourceId = 0;

        switch (alertType) {
            case ERROR:
                resourceId = R.drawable.ic_error_black_48dp;
                break;
            case NOTIFICATION:
                resourceId = R.drawable.ic_notifications_black_48dp;
                break;
            case SUCCESS:
                resourceId = R.drawable.ic_check_circle_white_48dp;
                break;
        }

        // Resolving the drawable needs a Context, which a detached fragment lacks, so a missing
        // context and a zero id both defer to the parent.
        if (GreenUtility.Validator._object(getContext()) && !GreenUtility.Validator._zero(resourceId)) {
            return ContextCompat.getDrawable(getContext(), resourceId);
        } else {
            return super._onAlertIcon(alertType);
        }
    }

    @Override
    public GreenImageView _onAlertIconImageView() {
        // Before the view is created, every view lookup here defers to the parent. Each lookup
        // assumes layout_dialog_alert declares that id with the matching widget type; otherwise a
        // ClassCastException is thrown.
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.image_view_icon_dialog_alert);
        } else {
            return super._onAlertIconImageView();
        }
    }

    @Override
    public GreenButton _onAlertNegativeButton() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.button_negative_dialog_alert);
        } else {
            return super._onAlertNegativeButton();
        }
    }

    @Override
    public int _onAlertNegativeColor(IGreenAlertDialogFragment.AlertType alertType) {
        // The parent's colour wins; only when it reports zero is the app's accent used instead.
        // The fallback is a colour resource id, not a resolved colour value.
        int color = super._onAlertNegativeColor(alertType);
        if (GreenUtility.Validator._zero(color)) {
            color = R.color.colorAccentXXXX;
        }
        return color;
    }

    @Override
    public ViewGroup _onAlertNegativeLayout() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.layout_negative_dialog_alert);
        } else {
            return super._onAlertNegativeLayout();
        }
    }

    @Override
    public GreenTextView _onAlertMessageTextView() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.text_view_message_dialog_alert);
        } else {
            return super._onAlertMessageTextView();
        }
    }

    @Override
    public GreenButton _onAlertPositiveButton() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.button_positive_dialog_alert);
        } else {
            return super._onAlertPositiveButton();
        }
    }

    @Override
    public int _onAlertPositiveColor(IGreenAlertDialogFragment.AlertType alertType) {
        // Same rule as the negative colour, with a different accent resource as the fallback.
        int color = super._onAlertPositiveColor(alertType);
        if (GreenUtility.Validator._zero(color)) {
            color = R.color.colorAccentX;
        }
        return color;
    }

    @Override
    public ViewGroup _onAlertPositiveLayout() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.layout_positive_dialog_alert);
        } else {
            return super._onAlertPositiveLayout();
        }
    }

    @Override
    public String _onAlertTitle(IGreenAlertDialogFragment.AlertType alertType) {
        // Unlike the icon lookup, unmatched types reach an explicit default that asks the parent.
        // getString relies on the fragment being attached to a context.
        String title;

        switch (alertType) {
            case ERROR:
                title = getString(R.string.alert_title_error);
                break;
            case NOTIFICATION:
                title = getString(R.string.alert_title_notification);
                break;
            case SUCCESS:
                title = getString(R.string.alert_title_success);
                break;
            default:
                title = super._onAlertTitle(alertType);
                break;
        }

        return title;
    }

    @Override
    public GreenTextView _onAlertTitleTextView() {
        if (GreenUtility.Validator._object(getView())) {
            return getView().findViewById(R.id.text_view_title_dialog_alert);
        } else {
            return super._onAlertTitleTextView();
        }
    }

    @Override
    public void _onClickAlertButton(String buttonType) {
        // The parent's click handling runs before the listener is told. The listener gets true as
        // its second value for every button, so only the button type tells them apart.
        super._onClickAlertButton(buttonType);

        if (GreenUtility.Validator._object(getOnResponseListener())) {
            getOnResponseListener()._onResponse(buttonType, true);
        }
    }

    public OnGreenBaseResponseListener<String, Boolean> getOnResponseListener() {
        return mOnResponseListener;
    }

    /**
     * Kept only in this field, so a fragment that the system recreates comes back with no listener
     * until one is set again.
     */
    public void setOnResponseListener(OnGreenBaseResponseListener<String, Boolean> onResponseListener) {
        mOnResponseListener = onResponseListener;
    }

}
