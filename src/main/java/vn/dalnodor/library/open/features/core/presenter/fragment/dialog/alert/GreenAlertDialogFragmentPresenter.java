/*
 * Fills an alert dialog's widgets for a given AlertType. For each part, it asks the view for the
 * content for that type and for the widget to put it in. The parts go in this order: icon,
 * message, negative button, positive button, title. A part is applied only when both the content
 * and its widget pass the GreenUtility.Validator checks, so a view can leave out any widget.
 * Button clicks go back to the view through _onClickAlertButton. The interactor is built lazily
 * and dropped in _onDestroy.
 */
package vn.dalnodor.library.open.features.core.presenter.fragment.dialog.alert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import vn.dalnodor.library.open.features.core.presenter.fragment.dialog.GreenDialogFragmentPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

/**
 * Class Presenter, implement interface {@link IGreenAlertDialogFragment.Presenter}
 */
public class GreenAlertDialogFragmentPresenter<V extends IGreenAlertDialogFragment.View> extends GreenDialogFragmentPresenter<V> implements IGreenAlertDialogFragment.Presenter {

    /**
     * Created on first getInteractor call and reset to null on destroy, so a later call builds a
     * fresh one from getContext().
     */
    private GreenAlertDialogFragmentInteractor mInteractor;

    public GreenAlertDialogFragmentPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    @Override
    public void _onDestroy() {
        // The base teardown runs first; the interactor reference is cleared afterwards.
        super._onDestroy();
        setInteractor(null);
    }

    /**
     * Each step reads its own content from the view, so the order changes only which widget is
     * written first, not the result.
     */
    @Override
    public void _setUpAlertDialog(IGreenAlertDialogFragment.AlertType type) {
        _setUpAlertDialogIcon(type);
        _setUpAlertDialogMessage(type);
        _setUpAlertDialogNegative(type);
        _setUpAlertDialogPositive(type);
        _setUpAlertDialogTitle(type);
    }

    /**
     * Builds the interactor when Validator._object rejects mInteractor, for example when it is
     * null after _onDestroy; otherwise it returns the cached one.
     */
    private GreenAlertDialogFragmentInteractor getInteractor() {
        if (!GreenUtility.Validator._object(mInteractor))
            mInteractor = new GreenAlertDialogFragmentInteractor(getContext());

        return mInteractor;
    }

    private void setInteractor(GreenAlertDialogFragmentInteractor interactor) {
        mInteractor = interactor;
    }

    private void _setUpAlertDialogIcon(IGreenAlertDialogFragment.AlertType type) {
        // When the icon or image view fails validation, the image view keeps whatever drawable it
        // already had.
        final Drawable icon = getView()._onAlertIcon(type);
        if (GreenUtility.Validator._object(icon) && GreenUtility.Validator._object(getView()._onAlertIconImageView()))
            getView()._onAlertIconImageView().setImageDrawable(icon);
    }

    private void _setUpAlertDialogMessage(IGreenAlertDialogFragment.AlertType type) {
        final String message = getView()._onAlertMessage(type);
        if (GreenUtility.Validator._string(message) && GreenUtility.Validator._object(getView()._onAlertMessageTextView()))
            getView()._onAlertMessageTextView().setText(message);
    }

    private void _setUpAlertDialogNegative(IGreenAlertDialogFragment.AlertType type) {
        // The title decides three things: whether the button is wired, what it shows, and whether
        // its layout is shown.
        final String title = getView()._onAlertNegativeTitle(type);

        if (GreenUtility.Validator._string(title) && GreenUtility.Validator._object(getView()._onAlertNegativeButton())) {
            getView()._onAlertNegativeButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same callback serves both buttons and gets only the title, so if both
                    // titles are equal the view cannot tell which one was pressed.
                    getView()._onClickAlertButton(title);
                }
            });

            getView()._onAlertNegativeButton().setText(title);
            final int color = getView()._onAlertNegativeColor(type);

            // The color is treated as a color resource id and resolved through
            // ContextCompat.getColor. A value of 0 skips this, leaving the button's existing
            // background.
            if (!GreenUtility.Validator._zero(color))
                getView()._onAlertNegativeButton().setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }

        // The layout is hidden when the title fails the string check, even if the button itself is
        // missing. The layout is shown whenever the title passes.
        if (GreenUtility.Validator._object(getView()._onAlertNegativeLayout()))
            getView()._onAlertNegativeLayout().setVisibility((GreenUtility.Validator._string(title) ? View.VISIBLE : View.GONE));
    }

    /**
     * Mirrors the negative setup: it wires the click to report the title, sets the text, sets the
     * background when the color is non-zero, and toggles the layout by the title.
     */
    private void _setUpAlertDialogPositive(IGreenAlertDialogFragment.AlertType type) {
        final String title = getView()._onAlertPositiveTitle(type);

        if (GreenUtility.Validator._string(title) && GreenUtility.Validator._object(getView()._onAlertPositiveButton())) {
            getView()._onAlertPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView()._onClickAlertButton(title);
                }
            });

            getView()._onAlertPositiveButton().setText(title);
            final int color = getView()._onAlertPositiveColor(type);

            if (!GreenUtility.Validator._zero(color))
                getView()._onAlertPositiveButton().setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }

        if (GreenUtility.Validator._object(getView()._onAlertPositiveLayout()))
            getView()._onAlertPositiveLayout().setVisibility((GreenUtility.Validator._string(title) ? View.VISIBLE : View.GONE));
    }

    /**
     * A rejected title leaves the title text view with its previous text.
     */
    private void _setUpAlertDialogTitle(IGreenAlertDialogFragment.AlertType type) {
        final String title = getView()._onAlertTitle(type);
        if (GreenUtility.Validator._string(title) && GreenUtility.Validator._object(getView()._onAlertTitleTextView()))
            getView()._onAlertTitleTextView().setText(title);
    }
}
