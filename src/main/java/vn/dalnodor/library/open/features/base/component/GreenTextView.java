/*
 * TextView subclass of AppCompatTextView that forwards all three constructors unchanged and adds
 * no behavior; the alert dialog's title and message hooks return this type.
 */
package vn.dalnodor.library.open.features.base.component;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GreenTextView extends AppCompatTextView {
    public GreenTextView(Context context) {
        super(context);
    }

    public GreenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
