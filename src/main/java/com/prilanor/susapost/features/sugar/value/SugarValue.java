/*
 * Generic name/value pair that Jackson writes as an object with "name" and "value" keys. _create
 * sets both and returns this same instance, so it can be chained or passed on directly.
 */
package com.prilanor.susapost.features.sugar.value;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilanor.susapost.features.sugar.base.SugarObject;

public class SugarValue<V> extends SugarObject {
    @JsonProperty("name")
    private String mName;
    @JsonProperty("value")
    private V mValue;

    public SugarValue<V> _create(String name, V value) {
        setName(name);
        setValue(value);
        return this;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public V getValue() {
        return mValue;
    }

    public void setValue(V value) {
        mValue = value;
    }
}
