package com.prilanor.susapost.features.data.master;

import com.prilanor.susapost.features.base.object.BaseObject;

/**
 * One choice of a master data list: the name is shown to the user, the value is sent to the
 * server. It travels as JSON inside MasterDataBundle.
 */
public class MasterData<V> extends BaseObject {

    private String mName;
    private V mValue;

    public MasterData(String name, V value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public V getValue() {
        return mValue;
    }
}
