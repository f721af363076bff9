/*
 * Read-only holder of three legal-text URLs that Gson fills from the configuration. With no
 * setters, the values come only from deserialization, and any URL the JSON lacks stays null.
 */
package com.jalvobex.mobile.model.entities.v4.common.configuration;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Links to the legal texts shown on the sign-up and account screens.
 */
public class LoginConfiguration implements Serializable {
    @Expose private String conditionsURL;
    @Expose private String privacyPolicyURL;
    @Expose private String legalNoticeURL;

    public LoginConfiguration() {
    }

    public String getConditionsURL() {
        return conditionsURL;
    }

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public String getLegalNoticeURL() {
        return legalNoticeURL;
    }
}
