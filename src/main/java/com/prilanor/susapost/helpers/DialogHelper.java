package com.prilanor.susapost.helpers;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.prilanor.susapost.features.base.dialog.LoadingDialog;
import com.prilanor.susapost.features.base.fragment.dialog.alert.BaseAlertDialogFragment;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class DialogHelper {

    // Instance
    private static final DialogHelper mInstance = new DialogHelper();

    private static DialogHelper getInstance() {
        return mInstance;
    }

    /**
     * The activity that owns the cached dialog, recorded in _showLoading.
     */
    private Activity mActivity;

    private LoadingDialog mLoadingDialog;

    private DialogHelper() {
    }

    public static void _hideLoading(Activity activity) {

        if (GreenUtility.Validator._object(activity)) {
            getInstance().getLoadingDialog(activity).hide();
        }

    }

    /**
     * The error alert is shown before the spinner is hidden. Both steps are skipped when the
     * validator rejects the activity.
     */
    public static void _hideLoadingWithError(Activity activity, String error, FragmentManager fragmentManager) {
        if (GreenUtility.Validator._object(activity)) {
            BaseAlertDialogFragment fragment = BaseAlertDialogFragment._alertError(activity, error);
            fragment._show(fragmentManager);
        }

        _hideLoading(activity);
    }

    /**
     * The cached dialog is dropped when no activity is recorded or when the recorded one differs
     * from the caller. The next getLoadingDialog then builds a new dialog owned by the caller, so
     * a second call from the same activity shows the same dialog that one hide dismisses.
     */
    public static void _showLoading(Activity activity) {
        if (!GreenUtility.Validator._object(getInstance().getActivity())
                || !getInstance().getActivity().equals(activity)) {

            getInstance().setLoadingDialog(null);
        }
        getInstance().setActivity(activity);

        // Nothing is shown for a destroyed activity. The reset above has already happened.
        if (activity.isDestroyed()) {
            return;
        }

        getInstance().getLoadingDialog(activity).show();
    }

    private Activity getActivity() {
        return mActivity;
    }

    private void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Creates the dialog with the given owner only when none is cached. A cached dialog keeps its
     * first owner.
     */
    private LoadingDialog getLoadingDialog(Activity owner) {
        if (!GreenUtility.Validator._object(mLoadingDialog)) {
            mLoadingDialog = new LoadingDialog(owner);
        }

        return mLoadingDialog;
    }

    private void setLoadingDialog(LoadingDialog dialog) {
        mLoadingDialog = dialog;
    }
}
