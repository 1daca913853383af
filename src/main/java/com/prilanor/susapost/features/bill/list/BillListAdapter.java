/*
 * RecyclerView adapter that shows each BillData as one bill row. It inflates the row layout for
 * each new holder and binds data through BillViewHolder._setUpItemView. Taps on the row's photo go
 * to an optional listener that callers may set at any time after construction.
 */
package com.prilanor.susapost.features.bill.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.object.BaseObject;
import com.prilanor.susapost.utilities.AppUtility;

import java.util.List;

import vn.dalnodor.library.open.features.base.adapter.GreenAdapter;

/**
 * Representation for BillListAdapter
 * <p>
 * Entity:
 * - BillListAdapter contains: adapter of BillData
 * <p>
 * Attribute:
 */

public class BillListAdapter extends GreenAdapter<BillData, BillViewHolder> {
    private OnPhotoClickListener<BillData> mOnPhotoClickListener;

    public BillListAdapter(Context context, List<BillData> itemList) {
        super(context, itemList);
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The holder gets
        // the adapter's context, which it uses for strings, colours and image loading.
        return new BillViewHolder(getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bill_item, parent, false));
    }

    @Override
    protected void _setUpViewHolder(BillViewHolder holder, BillData item) {
        // The base setup runs first, and then the holder fills its views from the item.
        super._setUpViewHolder(holder, item);

        holder._setUpItemView(item);
    }

    @Override
    protected void _setUpViewHolderListener(BillViewHolder holder, final BillData item, int position) {
        super._setUpViewHolderListener(holder, item, position);

        // The click handler captures the item bound at this moment; a later rebind installs a new
        // handler for the new item.
        holder.getImageUploadedImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps, and a tap with no listener set does nothing.
                if (AppUtility.Checker._object(getOnPhotoClickListener())) {
                    getOnPhotoClickListener().onPhotoClickListener(item);
                }
            }
        });
    }

    public OnPhotoClickListener<BillData> getOnPhotoClickListener() {
        return mOnPhotoClickListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener<BillData> onPhotoClickListener) {
        this.mOnPhotoClickListener = onPhotoClickListener;
    }

    /**
     * Callback type for photo taps; M is bounded by BaseObject, and this adapter uses it with
     * BillData.
     */
    public interface OnPhotoClickListener<M extends BaseObject> {
        void onPhotoClickListener(@NonNull final M item);
    }
}
