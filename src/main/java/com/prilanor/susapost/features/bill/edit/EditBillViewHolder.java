/*
 * Binds one EditBillData to a row built on EditTextViewHolder. The edit text gets the value, a
 * gray-tinted right icon and a focus mode, the left image gets its icon, and the text input layout
 * gets the display text as its hint. _setUpItemView runs the base binding first and then each
 * step. The static helpers build a holder on a sub-view found by id and bind it in one call.
 */
package com.prilanor.susapost.features.bill.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.view.holder.EditTextViewHolder;
import com.prilanor.susapost.helpers.ColorHelper;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class EditBillViewHolder extends EditTextViewHolder<EditBillData> {

    public EditBillViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Wraps the child found by layoutId rather than itemView itself, so itemView must contain that
     * id.
     */
    public static EditBillViewHolder _setUpLayout
            (@NonNull Context context, @IdRes int layoutId, @NonNull View itemView) {

        return new EditBillViewHolder(context, itemView.findViewById(layoutId));
    }

    public static void _setUpLayoutData
            (@NonNull Context context, @NonNull EditBillData data, @IdRes int layoutId, @NonNull View itemView) {

        EditBillViewHolder viewHolder = _setUpLayout(context, layoutId, itemView);

        viewHolder._setUpItemView(data);
    }

    @Override
    public void _setUpItemView(EditBillData data) {

        super._setUpItemView(data);

        _setUpItemViewEditText(data);

        _setUpItemViewEditTextDrawable(data);

        _setUpItemViewLeftIconImageView(data);

        _setUpItemViewTextInputLayout(data);
    }

    private void _setUpItemViewEditText(EditBillData data) {

        if (GreenUtility.Validator._object(getEditText())) {

            // The right icon is tinted with colorGray and set only when a drawable comes back; the
            // other three sides are cleared.
            Drawable iconDrawable =
                    ColorHelper._colorFilter(R.color.colorGray, getContext(), data.getRightIconId());

            if (GreenUtility.Validator._object(iconDrawable))

                getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);

            // Editable rows become focusable in touch mode, which also makes them focusable; other
            // rows get setFocusable(false), which also clears touch-mode focus, so tapping them
            // does not bring up the keyboard.
            if (data.isEditable())

                getEditText().setFocusableInTouchMode(data.isEditable());

            else getEditText().setFocusable(data.isEditable());

            getEditText().setText(data.getValue());
        }
    }

    private void _setUpItemViewEditTextDrawable(EditBillData data) {

        if (GreenUtility.Validator._object(getEditText())) {

            Drawable iconDrawable =
                    ColorHelper._colorFilter(R.color.colorGray, getContext(), data.getRightIconId());

            if (GreenUtility.Validator._object(iconDrawable))

                getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        }
    }

    private void _setUpItemViewLeftIconImageView(EditBillData data) {

        // A left icon id of zero means no icon, and the image view is then left as it was.
        if (GreenUtility.Validator._object(getLeftIconImageView()) &&
                !GreenUtility.Validator._zero(data.getLeftIconId())) {

            Drawable drawable = ContextCompat.getDrawable(getContext(), data.getLeftIconId());

            if (GreenUtility.Validator._object(drawable)) {

                getLeftIconImageView().setImageDrawable(drawable);

                // getAdapterPosition is NO_POSITION when the holder is not attached to an adapter,
                // as when built through _setUpLayout, so the position-based tint is skipped then.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)

                    ColorHelper._colorFilter(getContext(), getLeftIconImageView(), getAdapterPosition());
            }
        }
    }

    private void _setUpItemViewTextInputLayout(EditBillData data) {

        if (GreenUtility.Validator._object(getTextInputLayout()))

            getTextInputLayout().setHint(data.toString());
    }
}
