/*
 * Shows EditBillData rows in a RecyclerView through GreenAdapter, inflating layout_bill_edit_item
 * for each holder and binding it with the holder's own _setUpItemView. Items marked hidden are
 * dropped before the list reaches GreenAdapter. A tap on a row's edit text is forwarded to the
 * item click listener.
 */
package com.prilanor.susapost.features.bill.edit.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.bill.edit.EditBillViewHolder;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class EditBillDataListAdapter extends GreenAdapter<EditBillData, EditBillViewHolder> {

    public EditBillDataListAdapter(Context context, List<EditBillData> itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public EditBillViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        return new EditBillViewHolder(
                getContext(),
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_bill_edit_item, parent, false));
    }

    @Override
    protected void _setUpViewHolder(EditBillViewHolder holder, final EditBillData item) {

        super._setUpViewHolder(holder, item);

        holder._setUpItemView(item);
    }

    @Override
    protected void _setUpViewHolderListener
            (EditBillViewHolder holder, final EditBillData item, final int position) {

        super._setUpViewHolderListener(holder, item, position);

        // The item and position are captured at bind time, and the position indexes the filtered
        // list, not the list passed to _updateItemList.
        holder.getEditText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps do nothing while no item click listener is set.
                if (GreenUtility.Validator._object(getOnClickItemListener()))

                    getOnClickItemListener()._onClickItem(item, position);
            }
        });
    }

    @Override
    public void _updateItemList(List<EditBillData> itemList) {

        // Builds a new list rather than removing from the caller's, so the caller's list keeps its
        // hidden items. An item unhidden later appears only after this is called again.
        List<EditBillData> itemListKeeper = new ArrayList<>();

        for (EditBillData item : itemList)

            if (!item.isHidden())

                itemListKeeper.add(item);

        super._updateItemList(itemListKeeper);
    }
}
