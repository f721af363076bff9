package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;

/**
 * Answer to an image upload.
 */
public class FileUploadResponse implements Serializable {
    @Expose private Status status;
    /**
     * Where the uploaded image can be fetched.
     */
    @Expose private String url;

    public FileUploadResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }
}
