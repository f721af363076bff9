/*
 * Car-specific subtype of SearchExtras that adds no fields or behaviour.
 */
package com.jalvobex.mobile.model.entities.v4.cars;

import com.jalvobex.mobile.model.entities.v4.common.SearchExtras;

import java.io.Serializable;

public class SearchExtrasCars extends SearchExtras implements Serializable {
}
