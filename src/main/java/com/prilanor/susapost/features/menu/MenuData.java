/*
 * Holds one side-menu entry as a pair of resource ids: a drawable for the icon and a string for
 * the label. Views resolve these ids when they bind the entry.
 */
package com.prilanor.susapost.features.menu;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.prilanor.susapost.features.base.object.BaseObject;

public class MenuData extends BaseObject {
    @DrawableRes
    private int mIconId;
    @StringRes
    private int mNameId;

    /**
     * The arguments are used as resource ids, so they must name a drawable and a string.
     */
    public MenuData(int iconId, int nameId) {
        super();
        setIconId(iconId);
        setNameId(nameId);
    }

    public int getIconId() {
        return mIconId;
    }

    public void setIconId(int iconId) {
        mIconId = iconId;
    }

    public int getNameId() {
        return mNameId;
    }

    public void setNameId(int nameId) {
        mNameId = nameId;
    }
}
