/*
 * Holds the values a master-data picker dialog needs: the items to list, the request code to
 * report back with a choice and the dialog title. The dialog reads it back from JSON stored in its
 * fragment arguments, so the fields must survive a Gson round trip.
 */
package com.prilanor.susapost.features.data.master;

import com.prilanor.susapost.features.base.object.BaseObject;

import java.util.List;

public class MasterDataBundle<V> extends BaseObject {

    private List<MasterData<V>> mDataList;
    private int mRequestCode;
    private String mTitle;

    /**
     * Each value goes through its setter, so the constructor and later updates store fields the
     * same way.
     */
    public MasterDataBundle(List<MasterData<V>> dataList, int requestCode, String title) {
        setDataList(dataList);
        setRequestCode(requestCode);
        setTitle(title);
    }

    public List<MasterData<V>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<MasterData<V>> dataList) {
        mDataList = dataList;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
