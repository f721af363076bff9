/*
 * Answer to the professions autocomplete call of the server API; it holds only the server Status,
 * read and written through its accessors.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;

public class AutocompleteProfessionsResponseJobs implements Serializable {
    @Expose private Status status;

    public AutocompleteProfessionsResponseJobs() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
