package com.prilanor.susapost.features.base.view.holder;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.edittext.BaseEditText;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;

/**
 * Holds the views of one layout_bill_edit_item row: the edit text, its text input layout and the
 * left icon.
 */
public class EditTextViewHolder<T> extends GreenViewHolder<T> {

    // No initialisers: the base constructor runs _init() before this class's field initialisers,
    // which would reset the views found there.
    private BaseEditText mEditText;
    private BaseImageView mLeftIconImageView;
    private TextInputLayout mTextInputLayout;

    public EditTextViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void _init() {
        super._init();
        // Looks up the row's views once per holder so rebinding does not search the layout again.
        mEditText = itemView.findViewById(R.id.edit_text_bill_edit_item);
        mLeftIconImageView = itemView.findViewById(R.id.image_view_left_icon_bill_edit_item);
        mTextInputLayout = itemView.findViewById(R.id.text_input_layout_bill_edit_item);
    }

    public BaseEditText getEditText() {
        return mEditText;
    }

    public BaseImageView getLeftIconImageView() {
        return mLeftIconImageView;
    }

    public TextInputLayout getTextInputLayout() {
        return mTextInputLayout;
    }
}
