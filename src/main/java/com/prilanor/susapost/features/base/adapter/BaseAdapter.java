package com.prilanor.susapost.features.base.adapter;

/**
 * Declares no members, so it holds no state or behavior.
 */
public class BaseAdapter {
}
