package vn.dalnodor.library.open.features.core.presenter.component.edittext;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;

import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.core.presenter.view.IGreenBaseView;

/**
 * Contract for an edit text whose compound drawables can be clicked and whose password masking can
 * be toggled.
 */
public interface IGreenBaseEditText {
    /**
     * Constant drawable index.
     */
    enum DrawableIndex {
        /**
         * Values follow the index order of getCompoundDrawables: left 0, top 1, right 2, bottom 3.
         * Declaration order here does not matter; getValue does.
         */
        BOTTOM(3),
        LEFT(0),
        RIGHT(2),
        TOP(1);

        private final int mValue;
        DrawableIndex(int value) { mValue = value; }
        public int getValue() { return mValue; }
    }

    interface View extends IGreenBaseView.View {
        /**
         * Mark drawable on view.
         * @param index is index of drawable.
         * @param listener is {@link OnGreenBaseResponseListener} response notification valid
         *                 fire even when user clicked on drawable.
         */
        void _addClickDrawableListener(@NonNull final DrawableIndex index, OnGreenBaseResponseListener<DrawableIndex, Boolean> listener);

        /**
         * Add text on {@link EditText}
         * @param text that want to add.
         */
        void _addText(String text);

        /**
         * Type password on the {@link EditText}.
         */
        void _typePassword(boolean visibility);
    }

    interface Presenter extends IGreenBaseView.Presenter {
        /**
         * Add handling click drawable listener.
         * @param editText that will implement click listener.
         * @param index is constant drawable index.
         * @param onResponseListener is a response upon the click.
         */
        void _handleClickDrawableListener(@NonNull AppCompatEditText editText, @NonNull final DrawableIndex index, OnGreenBaseResponseListener<DrawableIndex, Boolean> onResponseListener);

        void _setTypePassword(@NonNull AppCompatEditText editText, boolean visibility);
    }

    /**
     * The interactor decides whether a touch event counts as a click on the drawable at the given
     * index.
     */
    interface Interactor extends IGreenBaseView.Interactor {
        /**
         * Handling the touch on {@link AppCompatEditText} and its action.
         * @param editText is {@link AppCompatEditText} that want to non-implement action.
         * @param event is {@link MotionEvent} upon the touch.
         * @param index is mark a position of {@link Drawable}.
         */
        boolean _handleClickDrawable(@NonNull AppCompatEditText editText, MotionEvent event, DrawableIndex index);
    }
}
