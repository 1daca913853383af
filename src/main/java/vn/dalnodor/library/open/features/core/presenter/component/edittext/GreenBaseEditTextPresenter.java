package vn.dalnodor.library.open.features.core.presenter.component.edittext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class GreenBaseEditTextPresenter<V extends IGreenBaseEditText.View>
        extends GreenBaseViewPresenter<V>
        implements IGreenBaseEditText.Presenter
{
    /**
     * Reference a interactor that will specific operations in this presenter.
     */
    private GreenBaseEditTextInteractor
            mInteractor;

    /**
     * Constructor {@link GreenBaseEditTextPresenter}
     * @param context is {@link Context} of {@link android.app.Activity} or {@link android.app.Fragment}
     * @param view is reference the {@link V}.
     */
    public GreenBaseEditTextPresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    /**
     * Add handling click drawable listener.
     * @param editText that will implement click listener.
     * @param index is constant drawable index.
     */
    @Override
    public void _handleClickDrawableListener(
            @NonNull final AppCompatEditText editText,
            @NonNull final IGreenBaseEditText.DrawableIndex index,
            final OnGreenBaseResponseListener<IGreenBaseEditText.DrawableIndex, Boolean> onResponseListener
    ) {
        // Replaces any touch listener already set on editText. The callback gets the result of
        // every touch event, not only clicks.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = getInteractor()._handleClickDrawable(editText, event, index);
                onResponseListener._onResponse(index, result);

                // Returning true consumes the event, so the EditText's own touch handling is
                // skipped for that touch.
                return result;
            }
        });
    }

    /**
     * Clear the interactor reference.
     */
    @Override
    public void _onDestroy() {
        // The view is cleared first, then the interactor. A later getInteractor call builds a new
        // one from the kept context.
        super._onDestroy();
        setInteractor(null);
    }

    @Override
    public void _setTypePassword(@NonNull AppCompatEditText editText, boolean visibility) {
        // Replaces the whole input type, so flags set elsewhere are lost. The visible variation
        // shows characters and the other masks them.
        editText.setInputType(
                InputType.TYPE_CLASS_TEXT | (
                        visibility ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
        );
    }

    /**
     * Getter/Setter instance from {@link #mInteractor}.
     */
    private GreenBaseEditTextInteractor getInteractor() {
        // Created on demand when the Validator._object check fails. _onDestroy sets the field to
        // null.
        if (!GreenUtility.Validator._object(mInteractor)) {
            mInteractor = new GreenBaseEditTextInteractor(getContext());
        }

        return mInteractor;
    }

    private void setInteractor(GreenBaseEditTextInteractor interactor) {
        this.mInteractor = interactor;
    }
}
