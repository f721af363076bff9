/*
 * Serializable type with no fields or behavior of its own.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import java.io.Serializable;

public class LastProfessions implements Serializable {
}
