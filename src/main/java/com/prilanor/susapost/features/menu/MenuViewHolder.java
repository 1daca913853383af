/*
 * Binds one side-menu row. _init looks up the icon and label views in the inflated row.
 * _setUpItemView then sets the entry's drawable, tints the icon by its position, and sets the
 * label text. Each binding step is skipped when its view was not found, so a layout without one of
 * the ids still binds the other.
 */
package com.prilanor.susapost.features.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.helpers.ColorHelper;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MenuViewHolder extends GreenViewHolder<MenuData> {
    private BaseImageView mIconImageView;
    private BaseTextView mNameTextView;

    public MenuViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void _init() {
        super._init();

        _initIconImageView();
        _initNameTextView();
    }

    @Override
    public void _setUpItemView(MenuData item) {
        super._setUpItemView(item);

        _setUpItemViewIconImageView(item);
        _setUpItemViewNameTextView(item);
    }

    private void _initIconImageView() {
        // The id must exist in layout_menu_item, which MenuListAdapter inflates for each row.
        mIconImageView = itemView.findViewById(R.id.image_view_icon_menu_item);
    }

    private void _initNameTextView() {
        mNameTextView = itemView.findViewById(R.id.text_view_name_menu_item);
    }

    public BaseImageView getIconImageView() {
        return mIconImageView;
    }

    public void setIconImageView(BaseImageView imageView) {
        mIconImageView = imageView;
    }

    public BaseTextView getNameTextView() {
        return mNameTextView;
    }

    public void setNameTextView(BaseTextView textView) {
        mNameTextView = textView;
    }

    private void _setUpItemViewIconImageView(MenuData item) {
        if (GreenUtility.Validator._object(getIconImageView())) {
            // The icon id is resolved through ContextCompat, so an invalid drawable id fails here
            // at bind time.
            getIconImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), item.getIconId()));
            // Passes a 1-based index, so the first row (adapter position 0) uses colour index 1
            // and the fifth uses 5.
            ColorHelper._colorFilter(getContext(), getIconImageView(), getAdapterPosition() + 1);
        }
    }

    private void _setUpItemViewNameTextView(MenuData item) {
        if (GreenUtility.Validator._object(getNameTextView())) {
            // The label is resolved from the string resource id each time a row is bound.
            getNameTextView().setText(getContext().getString(item.getNameId()));
        }
    }
}
