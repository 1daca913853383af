package vn.dalnodor.library.open.features.core.presenter.component.edittext;

import android.content.Context;
import android.graphics.Rect;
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
        // True only on ACTION_UP when the touch, in the view's own coordinates, falls on the side
        // of the chosen drawable within its size and the padding. For example, a right drawable of
        // width 48 in a view of width 1000 without padding counts x of 952 or more.
        Rect bounds = editText.getCompoundDrawables()[index.getValue()].getBounds();
        boolean hit;
        switch (index) {
            case LEFT:
                hit = event.getX() <= editText.getPaddingLeft() + bounds.width();
                break;
            case TOP:
                hit = event.getY() <= editText.getPaddingTop() + bounds.height();
                break;
            case BOTTOM:
                hit = event.getY() >= editText.getHeight() - editText.getPaddingBottom() - bounds.height();
                break;
            default:
                hit = event.getX() >= editText.getWidth() - editText.getPaddingRight() - bounds.width();
                break;
        }
        return event.getAction() == MotionEvent.ACTION_UP && hit;
    }
}
