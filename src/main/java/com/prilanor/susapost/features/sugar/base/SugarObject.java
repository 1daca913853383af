/*
 * Common Jackson base type; unknown JSON keys are skipped when reading any subclass.
 */
package com.prilanor.susapost.features.sugar.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SugarObject {
}
