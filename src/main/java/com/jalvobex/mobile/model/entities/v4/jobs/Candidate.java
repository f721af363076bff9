/*
 * A jobs user: the shared User plus the profession it looks for.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.User;

import java.io.Serializable;

/**
 * A jobs user looking for work.
 */
public class Candidate extends User implements Serializable {
    /**
     * Filled only by deserialization, since no setter exists here.
     */
    @Expose private ProfessionJobs profession;

    public Candidate() {
    }

    public ProfessionJobs getProfession() {
        return profession;
    }
}
