/*
 * RecyclerView adapter base that binds each item of a caller's list to a holder through
 * overridable hooks, and reports item clicks and list updates to optional listeners.
 * onBindViewHolder takes the item at the position and calls _setUpViewHolder for content, then
 * _setUpViewHolderListener for the click. That click goes through _handleOnClickItem to the
 * registered OnClickItemListener. The list is held by reference, so _updateItemList copies new
 * contents into it and refreshes every row.
 */
package vn.dalnodor.library.open.features.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.dalnodor.library.open.features.base.view.holder.GreenViewHolder;
import vn.dalnodor.library.open.features.core.listener.OnGreenBaseResponseListener;
import vn.dalnodor.library.open.features.utility.GreenUtility.Validator;

/**
 * T is the item type, and VH must be a GreenViewHolder of the same T, so _setUpViewHolder always
 * receives a matching holder and item.
 */
public class GreenAdapter<T, VH extends GreenViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    private List<T> mItemList;
    private OnClickItemListener<T> mOnClickItemListener;
    private OnGreenBaseResponseListener<List<T>, Boolean> mOnItemListUpdatedListener;

    public interface OnClickItemListener<T> {
        void _onClickItem(T data, int position);
    }

    public GreenAdapter(Context context, List<T> itemList) {
        setContext(context);
        setItemList(itemList);
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Binding happens only when Validator._list accepts the list and Validator._object accepts
        // the item at the position; otherwise the holder keeps whatever it showed before.
        if(Validator._list(getItemList())) {
            T item = getItemList().get(position);
            if(Validator._object(item)) {
                _setUpViewHolder(holder, item);
                _setUpViewHolderListener(holder, item, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getItemList().size();
    }

    public void _addOnClickItemListener(OnClickItemListener<T> onClickItemListener) {
        setOnClickItemListener(onClickItemListener);
    }

    public void _addOnItemListUpdatedListener(OnGreenBaseResponseListener<List<T>, Boolean> onItemListChangedListener) {
        setOnItemListUpdatedListener(onItemListChangedListener);
    }

    @LayoutRes
    protected int _layoutId() {
        return 0;
    }

    /**
     * Inflates _layoutId() with the parent's context and layout params but without attaching the
     * view, because RecyclerView adds item views itself.
     */
    protected View _viewHolder(ViewGroup parent) { return LayoutInflater.from(parent.getContext()).inflate(_layoutId(), parent, false); }

    protected Context getContext() {
        return mContext;
    }

    protected void setContext(Context context) {
        mContext = context;
    }

    protected List<T> getItemList() {
        return mItemList;
    }

    protected void setItemList(List<T> itemList) {
        mItemList = itemList;
    }

    protected OnClickItemListener<T> getOnClickItemListener() {
        return mOnClickItemListener;
    }

    protected void setOnClickItemListener(OnClickItemListener<T> onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    protected OnGreenBaseResponseListener<List<T>, Boolean> getOnItemListUpdatedListener() {
        return mOnItemListUpdatedListener;
    }

    protected void setOnItemListUpdatedListener(OnGreenBaseResponseListener<List<T>, Boolean> onItemListUpdatedListener) {
        mOnItemListUpdatedListener = onItemListUpdatedListener;
    }

    /**
     * Hands the current list, together with the caller's error flag, to the update listener when
     * one is registered.
     */
    protected void _handleItemListUpdated(boolean error) {
        if(Validator._object(getOnItemListUpdatedListener())) {
            getOnItemListUpdatedListener()._onResponse(getItemList(), error);
        }
    }

    protected void _handleOnClickItem(T data, int position) {
        if(Validator._object(getOnClickItemListener())) {
            getOnClickItemListener()._onClickItem(data, position);
        }
    }

    protected void _setUpViewHolder(VH viewHolder, final T data) {

    }

    /**
     * The click listener captures the position given at bind time. A row bound at position 3
     * reports 3 on click until it is bound again and its listener replaced.
     */
    protected void _setUpViewHolderListener(VH viewHolder, final T data, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _handleOnClickItem(data, position);
            }
        });
    }

    public void _updateItemList(List<T> itemList) {
        // Clearing the current list would also empty the argument when both are the same list
        if(itemList != getItemList()) {
            getItemList().clear();
            getItemList().addAll(itemList);
        }
        // Runs even when the argument is the current list, which is how _update redraws every row
        // after the list was edited in place.
        notifyDataSetChanged();
    }

    protected void _update() {
        _updateItemList(getItemList());
    }
}
