package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStatusAction;

import java.io.Serializable;

/**
 * Result status carried by every response. Besides what the server sends, the cache fields
 * (timestamp, ETag, expiration period) and the timing of the call are filled in on receipt.
 */
public class Status implements Serializable {
    @Expose private Integer code;
    @Expose private String message;
    @Expose private EnumMobileStatusAction action;
    /**
     * Milliseconds since the epoch, kept as text.
     */
    @Expose private String timestampMillis;
    @Expose private String eTag;
    /**
     * Validity period in milliseconds, kept as text.
     */
    @Expose private String expirationPeriod;
    @Expose private StatusResponseTiming responseTimingMillis;

    public Status() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EnumMobileStatusAction getAction() {
        return action;
    }

    public void setAction(EnumMobileStatusAction action) {
        this.action = action;
    }

    public String getTimestampMillis() {
        return timestampMillis;
    }

    public void setTimestampMillis(String timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getExpirationPeriod() {
        return expirationPeriod;
    }

    public void setExpirationPeriod(String expirationPeriod) {
        this.expirationPeriod = expirationPeriod;
    }

    public StatusResponseTiming getResponseTimingMillis() {
        return responseTimingMillis;
    }

    public void setResponseTimingMillis(StatusResponseTiming responseTimingMillis) {
        this.responseTimingMillis = responseTimingMillis;
    }
}
