/*
 * Adapter for the side-menu list. It inflates one layout_menu_item row per MenuViewHolder and
 * binds each MenuData entry through the holder. It also turns row taps into calls on the base
 * adapter's item-click listener, passing the entry and its position.
 */
package com.prilanor.susapost.features.menu.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.menu.MenuData;
import com.prilanor.susapost.features.menu.MenuViewHolder;

import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class MenuListAdapter extends GreenAdapter<MenuData, MenuViewHolder> {

    public MenuListAdapter(Context context, List<MenuData> itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because the list attaches rows
        // itself. The parent is still passed so that the row's layout parameters are applied.
        return new MenuViewHolder(
                getContext(),
                LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.layout_menu_item, parent, false));
    }

    @Override
    protected void _setUpViewHolder(MenuViewHolder holder, MenuData item) {
        super._setUpViewHolder(holder, item);

        // All drawing is delegated to the holder, which also looks up its own child views.
        holder._setUpItemView(item);
    }

    @Override
    protected void _setUpViewHolderListener(MenuViewHolder holder, final MenuData item, final int position) {
        super._setUpViewHolderListener(holder, item, position);

        // The item and position are captured when the row is bound, so a tap reports the values
        // from the most recent bind of this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuListAdapter.this._handleClickItem(item, position);
            }
        });
    }

    private void _handleClickItem(MenuData item, final int position) {
        // Taps are ignored unless the validator accepts the registered click listener.
        if (GreenUtility.Validator._object(getOnClickItemListener())) {
            getOnClickItemListener()._onClickItem(item, position);
        }
    }
}
