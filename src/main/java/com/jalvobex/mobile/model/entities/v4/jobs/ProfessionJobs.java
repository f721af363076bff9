/*
 * Holds one profession entry with an id, a name and a free-text value; Gson serializes only the
 * fields marked @Expose. The class gives a display label and value equality. equals and hashCode
 * both use all three fields, and a null field matches only null, so two entries are equal when
 * each field is equal or both sides are null.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProfessionJobs implements Serializable {
    //--------------------------------------------------------------------------------------
    // Attributes
    //--------------------------------------------------------------------------------------

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String freeText;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public String getFreeText() {
        return freeText;
    }

    /**
     * Prefers name and falls back to freeText, treating null and empty alike. It returns "" when
     * both are missing. For example, name "" with freeText "Nurse" gives "Nurse".
     */
    public String getDisplayName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        if (freeText != null && !freeText.isEmpty()) {
            return freeText;
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProfessionJobs that = (ProfessionJobs) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        return getFreeText() != null ? getFreeText().equals(that.getFreeText()) : that.getFreeText() == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, using the usual 31 multiplier.
        // A null field adds 0, so an entry whose fields are all null hashes to 0, which keeps it
        // consistent with equals.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getFreeText() != null ? getFreeText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfessionJobs{"
               + "id='" + id + '\''
               + ", name='" + name + '\''
               + ", freeText='" + freeText + '\''
               + '}';
    }
}
