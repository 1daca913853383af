/*
 * Empty SugarObject subtype; it keeps the Jackson settings and adds no fields.
 */
package com.prilanor.susapost.features.sugar.request;

import com.prilanor.susapost.features.sugar.base.SugarObject;

public class SugarRequest extends SugarObject {
}
