/*
 * Record of one HTTP call's status code, method, relative path and elapsed time, filled once by
 * the four-argument constructor. It has no setters or getters, so the fields leave only through
 * Gson serialization.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Timing of one HTTP call as reported by the Retrofit profiler.
 */
public class StatusResponseTiming implements Serializable {
    @Expose private int statusCode;
    @Expose private String method;
    @Expose private String relativePath;
    @Expose private long elapsedTime;

    public StatusResponseTiming() {
    }

    public StatusResponseTiming(int statusCode, String method, String relativePath, long elapsedTime) {
        this.statusCode = statusCode;
        this.method = method;
        this.relativePath = relativePath;
        this.elapsedTime = elapsedTime;
    }
}
