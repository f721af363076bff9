/*
 * Carries the request header values as a Gson-exposed bean with no logic: each field starts null,
 * setters store what they are given, and getters return it unchanged. Callers fill the object,
 * store it, and read each value back when building a request. gAuthToken and the three test flags
 * have no setter in this class, so their values reach an instance only through deserialization or
 * reflection.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Values sent as HTTP headers with every request. Persisted as a whole, so it must keep the
 * default toString that RestUtils reads the class name from.
 */
public class HeadersInfo implements Serializable {
    @Expose private String token;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    @Expose private String date;
    @Expose private String model;
    @Expose private String versionCode;
    @Expose private String versionOS;
    @Expose private String versionWS;
    @Expose private String localeSelected;
    @Expose private String countryIdSelected;
    @Expose private String deviceId;
    @Expose private String installationId;
    @Expose private String authToken;
    /**
     * Under Gson's default naming the JSON key follows the field name, gAuthToken, not the
     * GAuthToken spelling of the getter.
     */
    @Expose private String gAuthToken;
    @Expose private String userID;
    @Expose private String platform;
    @Expose private String packageName;
    /**
     * Host name without protocol. When set, requests go to this host instead of the default.
     */
    @Expose private String endPointURL;
    /**
     * Sent as If-None-Match when present.
     */
    @Expose private String eTag;
    /**
     * These flags are boxed Boolean: null means the value was never supplied, and unboxing a null
     * one in a condition throws NullPointerException.
     */
    @Expose private Boolean testABNotificationEnabled;
    @Expose private Boolean testABNewSearchesEnabled;
    @Expose private Boolean testEnableFilteredSearch;

    /**
     * Leaves every field null; Gson uses a no-argument constructor, when one exists, to build the
     * instance before filling the fields.
     */
    public HeadersInfo() {
    }

    public String getToken() {
        return token;
    }

    /**
     * Like every setter here, this overwrites the stored value without validation, and passing
     * null clears it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionOS() {
        return versionOS;
    }

    public void setVersionOS(String versionOS) {
        this.versionOS = versionOS;
    }

    public String getVersionWS() {
        return versionWS;
    }

    public void setVersionWS(String versionWS) {
        this.versionWS = versionWS;
    }

    public String getLocaleSelected() {
        return localeSelected;
    }

    public void setLocaleSelected(String localeSelected) {
        this.localeSelected = localeSelected;
    }

    public String getCountryIdSelected() {
        return countryIdSelected;
    }

    public void setCountryIdSelected(String countryIdSelected) {
        this.countryIdSelected = countryIdSelected;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getGAuthToken() {
        return gAuthToken;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEndPointURL() {
        return endPointURL;
    }

    public void setEndPointURL(String endPointURL) {
        this.endPointURL = endPointURL;
    }

    /**
     * Under Gson's default naming the JSON key is the field name, eTag, while the accessor pair is
     * spelled ETag.
     */
    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    /**
     * May return null when the flag was absent, so compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    public Boolean getTestABNotificationEnabled() {
        return testABNotificationEnabled;
    }

    public Boolean getTestABNewSearchesEnabled() {
        return testABNewSearchesEnabled;
    }

    public Boolean getTestEnableFilteredSearch() {
        return testEnableFilteredSearch;
    }
}
