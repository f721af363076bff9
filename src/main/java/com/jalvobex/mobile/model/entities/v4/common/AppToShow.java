package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One of the company's apps listed on the about screen.
 */
public class AppToShow implements Serializable {
    /**
     * The app's package name, for example "com.jalvobex.jobs".
     */
    @Expose private String applicationID;
    @Expose private Integer totalListings;
    @Expose private Boolean appPublished;
    @Expose private String webLink;

    public AppToShow() {
    }

    public String getApplicationID() {
        return applicationID;
    }

    public Integer getTotalListings() {
        return totalListings;
    }

    public Boolean getAppPublished() {
        return appPublished;
    }

    public String getWebLink() {
        return webLink;
    }
}
