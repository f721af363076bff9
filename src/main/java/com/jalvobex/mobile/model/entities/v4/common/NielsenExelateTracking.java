package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Map;

/**
 * Key/value pairs reported to Exelate when a listing's service link is clicked.
 */
public class NielsenExelateTracking implements Serializable {
    @Expose private Map<String, String> keyValues;

    public NielsenExelateTracking() {
    }

    public Map<String, String> getKeyValues() {
        return keyValues;
    }
}
