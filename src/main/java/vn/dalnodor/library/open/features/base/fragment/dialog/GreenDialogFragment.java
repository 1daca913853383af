/*
 * Base dialog fragment that hands view creation to a GreenDialogFragmentPresenter and exposes
 * IGreenDialogFragment.View hooks with empty or zero defaults for subclasses to override.
 * onCreateView asks the presenter to build the view from the inflater and container. The presenter
 * is created on first use, bound to the current activity.
 */
package vn.dalnodor.library.open.features.base.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.GreenDialogFragmentPresenter;
import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.IGreenDialogFragment;
import vn.dalnodor.library.open.features.utility.GreenUtility.Validator;

public class GreenDialogFragment extends DialogFragment implements IGreenDialogFragment.View {

    private GreenDialogFragmentPresenter<GreenDialogFragment> mPresenter;

    @Override
    public int _onContentId() {
        return 0;
    }

    @Override
    public int _onCancelViewId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getPresenter()._setUpView(inflater, container);
    }

    @Override
    public void _onSetUpView(View view) {

    }

    @Override
    public void _onError(String error) {

    }

    @Override
    public void _onDismiss() {

    }

    /**
     * The first use is onCreateView, which the framework runs only after the fragment is attached,
     * so getActivity() is already set then.
     */
    private GreenDialogFragmentPresenter<GreenDialogFragment> getPresenter() {
        if(!Validator._object(mPresenter)) {
            mPresenter = new GreenDialogFragmentPresenter<>(getActivity(), this);
        }
        return mPresenter;
    }

    /**
     * Uses the class's simple name as the transaction tag, so dialogs of the same class share one
     * tag.
     */
    public void _show(FragmentManager fragmentManager) {
        show(fragmentManager, this.getClass().getSimpleName());
    }
}
