/*
 * Empty base type for response objects, adding nothing to BaseObject.
 */
package com.prilanor.susapost.features.base.response;

import com.prilanor.susapost.features.base.object.BaseObject;

public class BaseResponse extends BaseObject {
}
