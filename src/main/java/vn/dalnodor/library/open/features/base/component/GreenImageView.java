/*
 * ImageView subclass of AppCompatImageView that forwards all three constructors unchanged and adds
 * no behavior; the alert dialog's icon view hook returns this type.
 */
package vn.dalnodor.library.open.features.base.component;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GreenImageView extends AppCompatImageView {
    public GreenImageView(Context context) {
        super(context);
    }

    public GreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
