/*
 * Maps list positions onto a fixed cycle of five accent color resources, and tints image views or
 * drawables with those colors. The private singleton builds the list once, on first use, and
 * _colorOfPosition wraps large positions around it, so any non-negative position picks a color.
 */
package com.prilanor.susapost.helpers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.prilanor.susapost.R;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ColorHelper {

    // Instance
    private static final ColorHelper mInstance = new ColorHelper();

    private static ColorHelper getInstance() {
        return mInstance;
    }

    /**
     * Holds color resource ids, not resolved color values; the callers below resolve them with
     * ContextCompat.getColor.
     */
    private List<Integer> mColorList;

    private ColorHelper() {
    }

    /**
     * Resolves the color resource for the position and applies it as the image view's color
     * filter.
     */
    public static void _colorFilter(Context context, ImageView imageView, int position) {
        imageView.setColorFilter(ContextCompat.getColor(context, _colorOfPosition(position)));
    }

    /**
     * Tints in SRC_IN mode, so the color replaces the drawable's own pixels but keeps its alpha
     * shape; if the validator rejects the loaded drawable, it is returned untinted.
     */
    public static Drawable _colorFilter(@ColorRes int color, Context context, @DrawableRes int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (GreenUtility.Validator._object(drawable)) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public static List<Integer> _colorList() {
        return ColorHelper.getInstance().getColorList();
    }

    /**
     * Positions past the end wrap around. With five colors, position 7 gives 7 % 5 = 2, the third
     * accent color, and positions below five are used directly.
     */
    public static int _colorOfPosition(int position) {
        int colorSize = ColorHelper.getInstance().getColorList().size();
        int index = position;
        if (index >= colorSize) {
            index %= colorSize;
        }
        return _colorList().get(index);
    }

    private List<Integer> getColorList() {
        // The list is built on first use, and built again whenever the validator rejects the
        // current one.
        if (!GreenUtility.Validator._list(mColorList)) {
            mColorList = new ArrayList<>();
            mColorList.add(R.color.colorAccentX);
            mColorList.add(R.color.colorAccentXX);
            mColorList.add(R.color.colorAccentXXX);
            mColorList.add(R.color.colorAccentXXXX);
            mColorList.add(R.color.colorAccentXXXXX);
        }

        return mColorList;
    }
}
