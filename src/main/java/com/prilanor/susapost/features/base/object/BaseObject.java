/*
 * Empty root type that the request and response classes extend.
 */
package com.prilanor.susapost.features.base.object;

public class BaseObject {

}
