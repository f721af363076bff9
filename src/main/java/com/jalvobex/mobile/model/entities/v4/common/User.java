/*
 * Carries one user's account data as a Gson-exposed bean: identity and type, credentials, tokens,
 * notification switches, a consent version and a location. Accessors read and write the fields
 * directly, with no checks. name and location have only getters and chatNotificationsEnabled only
 * a setter, so the missing side is served only through deserialization or reflection.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;

import java.io.Serializable;

/**
 * The app user. Candidate and Publisher extend it for the jobs profiles; the type tells them
 * apart.
 */
public class User implements Serializable {
    @Expose private String userID;
    @Expose private EnumMobileUserType type;
    @Expose private String name;
    @Expose private String email;
    /**
     * Sent encrypted; callers encrypt it in place before a request.
     */
    @Expose private String password;
    @Expose private String newPassword;
    @Expose private String authToken;
    @Expose private String firebaseToken;
    /**
     * Boxed, so an absent chat id stays null instead of 0.
     */
    @Expose private Integer chatID;
    /**
     * Null means unset, not false; unboxing a null one throws NullPointerException.
     */
    @Expose private Boolean notificationsEnabled;
    @Expose private Boolean alertsEnabled;
    @Expose private Boolean chatNotificationsEnabled;
    @Expose private String gdprVersion;
    /**
     * getLocation returns this object itself, so changes made to it through the getter change this
     * user.
     */
    @Expose private Location location;

    /**
     * Leaves every field null, ready for Gson to fill.
     */
    public User() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public EnumMobileUserType getType() {
        return type;
    }

    public void setType(EnumMobileUserType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value exactly as passed; this method does no encryption or hashing.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public Integer getChatID() {
        return chatID;
    }

    public void setChatID(Integer chatID) {
        this.chatID = chatID;
    }

    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public Boolean getAlertsEnabled() {
        return alertsEnabled;
    }

    public void setAlertsEnabled(Boolean alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    /**
     * There is no getter in this class, so outside code reads this value back only through
     * serialization or reflection.
     */
    public void setChatNotificationsEnabled(Boolean chatNotificationsEnabled) {
        this.chatNotificationsEnabled = chatNotificationsEnabled;
    }

    public String getGdprVersion() {
        return gdprVersion;
    }

    public void setGdprVersion(String gdprVersion) {
        this.gdprVersion = gdprVersion;
    }

    public Location getLocation() {
        return location;
    }
}
