/*
 * Base RecyclerView holder that keeps the Context it was built with and the item last bound to it.
 * The constructor stores the context before calling the _init hook, so an override of _init can
 * already use getContext(); _setUpItemView is the binding entry point and, unless overridden, only
 * records the item for getData.
 */
package vn.dalnodor.library.open.features.base.view.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

///////////////////////////////////////////////////////////////////////////
// GREEN BASE VIEW HOLDER
///////////////////////////////////////////////////////////////////////////
public class GreenViewHolder <T> extends RecyclerView.ViewHolder {
    private T mData;
    private Context mContext;

    public GreenViewHolder(Context _context, View _itemView) {
        super(_itemView);
        setContext(_context);
        _init();
    }

    public void _init(){
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @NonNull
    public T getData() {
        return mData;
    }

    public void setData(@NonNull T data) {
        this.mData = data;
    }

    public void _setUpItemView(T _data) {
        setData(_data);
    }

}
