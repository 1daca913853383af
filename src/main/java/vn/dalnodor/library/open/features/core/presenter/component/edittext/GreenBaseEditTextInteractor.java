package vn.dalnodor.library.open.features.core.presenter.component.edittext;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;

import vn.dalnodor.library.open.features.core.presenter.view.GreenBaseViewInteractor;

public class GreenBaseEditTextInteractor extends GreenBaseViewInteractor
        implements IGreenBaseEditText.Interactor
{
    /**
     * Constructor {@link GreenBaseEditTextInteractor}
     * @param context is reference a {@link Context} in Activity or Fragment.
     */
    public GreenBaseEditTextInteractor(Context context) {
        super(context);
    }


    @Override
    public boolean _handleClickDrawable(
            @NonNull AppCompatEditText editText,
            MotionEvent event,
            IGreenBaseEditText.DrawableIndex index
    ) {
        // True only on ACTION_UP when raw X is at or beyond the right edge minus the chosen
        // drawable's width. For example, right 1000 and width 48 means x of 952 or more counts.
        return event.getAction() == MotionEvent.ACTION_UP &&
                event.getRawX() >= (
                        editText.getRight() -
                                editText.getCompoundDrawables()[index.getValue()].getBounds().width()
                );
    }
}
