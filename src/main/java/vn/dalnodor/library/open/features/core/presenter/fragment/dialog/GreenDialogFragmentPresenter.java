/*
 * Presenter for dialog fragments that adds cancel handling and window styling to the fragment
 * presenter. _setUpView builds the view through the parent, then registers this presenter as click
 * listener on the view whose id _onCancelViewId reports. onClick turns a click on that id into
 * _onDismiss. _makeFullScreen and _makeTransparent act on the DialogFragment passed in. The
 * presenter's own interactor is created lazily and cleared on destroy after the parent's.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.core.presenter.fragment.GreenBaseFragmentPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenDialogFragmentPresenter<V extends IGreenDialogFragment.View>
        extends GreenBaseFragmentPresenter<V>
        implements IGreenDialogFragment.Presenter
{
    /**
     * The interactor of presenter using action again and again.
     */
    private GreenDialogFragmentInteractor
            mInteractor;

    public GreenDialogFragmentPresenter(Context context, @NonNull V view) {
        super(context, view);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only a click on the cancel view dismisses; any other id falls through to the parent's
        // empty handler.
        if (view.getId() == getView()._onCancelViewId()) {
            getView()._onDismiss();
        }
    }

    /**
     * Full screen for dialog fragments.
     * @param dialogFragment is target dialog fragment.
     */
    @Override
    public void _makeFullScreen(DialogFragment dialogFragment) {
        // setStyle only affects a dialog created afterwards, so this must run before the fragment
        // builds its dialog.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    /**
     * Make the {@link DialogFragment} is transparently.
     * @param dialogFragment {@link DialogFragment} that need to make its transparent.
     */
    @Override
    public void _makeTransparent(DialogFragment dialogFragment) {
        // Does nothing when the fragment, its dialog or the dialog window fails the validator;
        // getDialog has a dialog only after the fragment has created one.
        if (GreenUtility.Validator._object(dialogFragment)) {
            Dialog dialog = dialogFragment.getDialog();
            if (
                    GreenUtility.Validator._object(dialog) &&
                            GreenUtility.Validator._object(dialog.getWindow())
                    ) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void _onDestroy() {
        super._onDestroy();
        setInteractor(null);
    }


    @Override
    public View _setUpView(LayoutInflater inflater, ViewGroup container) {
        View view = super._setUpView(inflater, container);
        _setUpViewCancel(view);
        return view;
    }

    private GreenDialogFragmentInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenDialogFragmentInteractor(getContext());
        }
        return mInteractor;
    }

    private void setInteractor(GreenDialogFragmentInteractor interactor) {
        this.mInteractor = interactor;
    }


    /**
     * Init click cancel button listener if supported.
     * @param view is parent of cancel button.
     */
    protected void _setUpViewCancel(View view) {
        // An id that _zero accepts means no cancel view, so no listener is set.
        if (!GreenUtility.Validator._zero(getView()._onCancelViewId())) {
            View cancelView = getContentView().findViewById(getView()._onCancelViewId());
            cancelView.setOnClickListener(this);
        }
    }
}
