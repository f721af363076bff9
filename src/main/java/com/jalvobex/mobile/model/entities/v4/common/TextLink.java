/*
 * Holds a display name and a URL filled by Gson; both stay null when absent, and there are no
 * setters.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A link shown with a display name.
 */
public class TextLink implements Serializable {
    @Expose private String name;
    @Expose private String url;

    public TextLink() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
