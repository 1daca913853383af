/*
 * Abstract touch-listener base for views with compound drawables, naming each drawable side by its
 * array index. DrawableTouchListener is an inner subclass whose onTouch returns false for every
 * action, so it never consumes a touch. _checkClickDrawable is a hook that reports no drawable hit
 * unless overridden.
 */
package vn.dalnodor.library.open.features.core.abs;

import android.view.MotionEvent;
import android.view.View;

public abstract class GreenTouchListener implements View.OnTouchListener {

    /**
     * Values follow left 0, top 1, right 2, bottom 3, but the constants are declared in a
     * different order, so use getValue and never ordinal().
     */
    enum DrawableIndex {
        BOTTOM(3),
        LEFT(0),
        RIGHT(2),
        TOP(1);

        private final int mValue;

        DrawableIndex(int _value) {
            mValue = _value;
        }

        public int getValue() {
            return mValue;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DRAWABLE TOUCH LISTENER
    ///////////////////////////////////////////////////////////////////////////
    public abstract class DrawableTouchListener extends GreenTouchListener {
        private DrawableIndex mIndex;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean result = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return result;
        }
    }

///////////////////////////////////////////////////////////////////////////
// PROTECTED
///////////////////////////////////////////////////////////////////////////

    protected boolean _checkClickDrawable(DrawableIndex _index, MotionEvent _event, View _view) {
        return false;
    }

}
