/*
 * Button subclass of AppCompatButton that forwards all three constructors unchanged and adds no
 * behavior; the alert dialog's button hooks use it as their return type.
 */
package vn.dalnodor.library.open.features.base.component;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class GreenButton extends AppCompatButton {
    public GreenButton(Context context) {
        super(context);
    }

    public GreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
