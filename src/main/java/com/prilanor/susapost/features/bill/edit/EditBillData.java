/*
 * Holds one bill field for the edit list: a label (name or key), a hint, left and right drawable
 * resource ids, and a current value with an optional root value. Getters fall back when a stored
 * string fails the Validator check. The hint falls back to the display text, the root value to the
 * value, and the value to an empty string. Hiding a field clears its values first.
 */
package com.prilanor.susapost.features.bill.edit;

import android.support.annotation.DrawableRes;

import com.prilanor.susapost.features.base.object.BaseObject;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class EditBillData extends BaseObject {

    /**
     * Selectable is set to the opposite of this in both constructors, but the two setters can
     * later change them independently.
     */
    private boolean mEditable;

    private String  mHint;
    private boolean mHidden;
    private String  mKey;
    private String  mName;

    @DrawableRes
    private int mLeftIconId;

    @DrawableRes
    private int mRightIconId;

    private String mRootValue;

    private boolean mSelectable;

    private String mValue;

    /**
     * Leaves the key null and makes the row non-editable and therefore selectable, so toString
     * rests on the name before its final fallback.
     */
    public EditBillData(String hint, String name, int leftIconId,
                        int rightIconId, String value) {
        setEditable(false);
        setHint(hint);
        setName(name);
        setLeftIconId(leftIconId);
        setRightIconId(rightIconId);
        setSelectable(!isEditable());
        setValue(value);
    }

    public EditBillData(boolean editable, String hint, String key, String name, int leftIconId,
                        int rightIconId, String value) {
        setEditable(editable);
        setHint(hint);
        setKey(key);
        setName(name);
        setLeftIconId(leftIconId);
        setRightIconId(rightIconId);
        setSelectable(!isEditable());
        setValue(value);
    }

    @Override
    public String toString() {

        // Display text is the name when it passes Validator._object, else the key, else Object's
        // default text; the view holder shows it as the floating hint.
        return GreenUtility.Validator._object(getName())
                ? getName()
                : GreenUtility.Validator._object(getKey()) ? getKey() : super.toString();
    }

    public void _clearValue() {

        setValue("");
        setRootValue("");
    }

    /**
     * Hiding clears value and root value first, so a hidden field keeps no old value; unhiding
     * does not restore them.
     */
    public void _hidden(boolean hidden) {

        if (hidden)

            _clearValue();

        setHidden(hidden);
    }

    public boolean isEditable() {

        return mEditable;
    }

    public void setEditable(boolean editable) {

        mEditable = editable;
    }

    public String getHint() {

        return !GreenUtility.Validator._string(mHint) ? toString() : mHint;
    }

    public void setHint(String hint) {

        mHint = hint;
    }

    public boolean isHidden() {

        return mHidden;
    }

    public void setHidden(boolean hidden) {

        mHidden = hidden;
    }

    public String getKey() {

        return mKey;
    }

    public void setKey(String key) {

        mKey = key;
    }

    public String getName() {

        return mName;
    }

    public void setName(String name) {

        mName = name;
    }

    public int getLeftIconId() {

        return mLeftIconId;
    }

    public void setLeftIconId(int leftIconId) {

        mLeftIconId = leftIconId;
    }

    public int getRightIconId() {

        return mRightIconId;
    }

    public void setRightIconId(int rightIconId) {

        mRightIconId = rightIconId;
    }

    public String getRootValue() {

        // A root value that fails Validator._string is replaced by the current value, so both read
        // the same until a root value is set.
        return !GreenUtility.Validator._string(mRootValue) ? getValue() : mRootValue;
    }

    public void setRootValue(String rootValue) {

        mRootValue = rootValue;
    }

    public boolean isSelectable() {

        return mSelectable;
    }

    public void setSelectable(boolean selectable) {

        mSelectable = selectable;
    }

    public String getValue() {

        // Returns an empty string in place of a stored value that fails Validator._string.
        return !GreenUtility.Validator._string(mValue) ? "" : mValue;
    }

    public void setValue(String value) {

        mValue = value;
    }
}
