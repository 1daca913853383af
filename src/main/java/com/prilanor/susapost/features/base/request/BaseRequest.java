/*
 * Empty base type for request objects, adding nothing to BaseObject.
 */
package com.prilanor.susapost.features.base.request;

import com.prilanor.susapost.features.base.object.BaseObject;

public class BaseRequest extends BaseObject {
}
