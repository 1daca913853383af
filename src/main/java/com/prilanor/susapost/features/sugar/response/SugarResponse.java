package com.prilanor.susapost.features.sugar.response;

import com.prilanor.susapost.features.sugar.base.SugarObject;

/**
 * Base type for Sugar response payloads, read with Jackson.
 */
public class SugarResponse extends SugarObject {
}
