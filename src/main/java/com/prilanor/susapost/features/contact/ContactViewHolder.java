/*
 * Binds one ContactData to a contact row: the icon is tinted by row position, the name text shows
 * the display name, and the phone text shows the first phone number that passes validation. _init
 * must run before _setUpItemView, because it looks up the three child views that the setup steps
 * read. Each setup step skips a view that fails the validator's object check, so a row missing a
 * view is still bound without it.
 */
package com.prilanor.susapost.features.contact;

import android.content.Context;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseImageView;
import com.prilanor.susapost.features.base.component.BaseTextView;
import com.prilanor.susapost.helpers.ColorHelper;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class ContactViewHolder extends GreenViewHolder<ContactData> {
    private BaseImageView mIconImageView;
    private BaseTextView mNameTextView;
    private BaseTextView mPhoneNumberTextView;

    public ContactViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void _init() {
        super._init();
        _initIconImageView();
        _initNameTextView();
        _initPhoneTextView();
    }

    @Override
    public void _setUpItemView(ContactData item) {
        super._setUpItemView(item);
        _setUpItemViewIconImageView(item);
        _setUpItemViewNameTextView(item);
        _setUpItemViewPhoneNumberTextView(item);
    }

    /**
     * These IDs must exist in the inflated row layout; findViewById returns null for an absent ID,
     * and the setup steps then skip that view.
     */
    private void _initIconImageView() {
        mIconImageView = itemView.findViewById(R.id.image_view_icon_contact_item);
    }

    private void _initNameTextView() {
        mNameTextView = itemView.findViewById(R.id.text_view_name_contact_item);
    }

    private void _initPhoneTextView() {
        mPhoneNumberTextView = itemView.findViewById(R.id.text_view_phone_contact_item);
    }

    public BaseImageView getIconImageView() {
        return mIconImageView;
    }

    public void setIconImageView(BaseImageView iconImageView) {
        mIconImageView = iconImageView;
    }

    public BaseTextView getNameTextView() {
        return mNameTextView;
    }

    public void setNameTextView(BaseTextView nameTextView) {
        mNameTextView = nameTextView;
    }

    public BaseTextView getPhoneNumberTextView() {
        return mPhoneNumberTextView;
    }

    public void setPhoneNumberTextView(BaseTextView phoneNumberTextView) {
        mPhoneNumberTextView = phoneNumberTextView;
    }

    /**
     * Passes the adapter position to ColorHelper, so the tint follows the row's place in the list
     * rather than the contact; the item parameter is not read.
     */
    private void _setUpItemViewIconImageView(ContactData item) {
        if (GreenUtility.Validator._object(getIconImageView())) {
            ColorHelper._colorFilter(getContext(), getIconImageView(), getAdapterPosition());
        }
    }

    private void _setUpItemViewNameTextView(ContactData item) {
        if (GreenUtility.Validator._object(getNameTextView())) {
            getNameTextView().setText(item._contactName());
        }
    }

    /**
     * Shows "" when the contact has no phone number that passes validation.
     */
    private void _setUpItemViewPhoneNumberTextView(ContactData item) {
        if (GreenUtility.Validator._object(getPhoneNumberTextView())) {
            getPhoneNumberTextView().setText(item._contactPhoneNumber());
        }
    }
}
