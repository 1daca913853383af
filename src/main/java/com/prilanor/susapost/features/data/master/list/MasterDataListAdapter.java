/*
 * Feeds master-data items with string values into a RecyclerView. Each row is inflated from the
 * item layout into a MasterDataViewHolder, and each bind passes the item to that holder.
 */
package com.prilanor.susapost.features.data.master.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.features.data.master.MasterDataViewHolder;

import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;

public class MasterDataListAdapter extends GreenAdapter<MasterData<String>, MasterDataViewHolder> {

    public MasterDataListAdapter(Context context, List<MasterData<String>> itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public MasterDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_master_data_item, parent, false);
        return new MasterDataViewHolder(getContext(), view);
    }

    @Override
    protected void _setUpViewHolder(MasterDataViewHolder holder, MasterData<String> item) {
        // The base setup runs first, then the holder writes the item's name into its row.
        super._setUpViewHolder(holder, item);
        holder._setUpItemView(item);
    }
}
