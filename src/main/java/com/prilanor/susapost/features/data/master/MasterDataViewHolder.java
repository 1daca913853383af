/*
 * Binds one master-data row by showing the item's name. _init looks up the name text view once and
 * keeps it in a field. _setUpItemView then writes the item's name into that cached view on each
 * bind, after the base class does its own setup.
 */
package com.prilanor.susapost.features.data.master;

import android.content.Context;
import android.view.View;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.component.BaseTextView;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MasterDataViewHolder extends GreenViewHolder<MasterData<String>> {

    private BaseTextView mNameTextView;

    public MasterDataViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void _init() {
        super._init();
        _initNameTextView();
    }

    @Override
    public void _setUpItemView(MasterData<String> item) {
        super._setUpItemView(item);
        _setUpItemViewNameTextView(item);
    }

    private void _initNameTextView() {
        setNameTextView(itemView.findViewById(R.id.text_view_name_master_data_item));
    }

    public BaseTextView getNameTextView() {
        return mNameTextView;
    }

    public void setNameTextView(BaseTextView nameTextView) {
        mNameTextView = nameTextView;
    }

    /**
     * If the layout has no view with the name id, the field stays rejected by the validator and
     * the bind leaves the row's text alone instead of failing.
     */
    private void _setUpItemViewNameTextView(MasterData<String> item) {
        if (GreenUtility.Validator._object(getNameTextView())) {
            getNameTextView().setText(item.getName());
        }
    }
}
