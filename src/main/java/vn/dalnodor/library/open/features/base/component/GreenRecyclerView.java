/*
 * RecyclerView subclass that forwards all three constructors, including the nullable attribute
 * set, straight to RecyclerView and adds no behavior of its own.
 */
package vn.dalnodor.library.open.features.base.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GreenRecyclerView extends RecyclerView {
    public GreenRecyclerView(Context context) {
        super(context);
    }

    public GreenRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreenRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
