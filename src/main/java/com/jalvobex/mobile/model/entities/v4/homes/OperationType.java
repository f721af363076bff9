/*
 * Carries the operation chosen for a homes search as an id and a display name, both nullable
 * strings. The copy constructor copies both values. Unlike the homes filter classes, equality and
 * the hash use every field, so two operations with the same id but different names are unequal.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The chosen operation, such as sale or rent, named by id and display name.
 */
public class OperationType implements Serializable {
    @Expose private String id;
    @Expose private String name;

    public OperationType() {
    }

    public OperationType(OperationType operationType) {
        id = operationType.id;
        name = operationType.name;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OperationType that = (OperationType) o;

        // Null-safe per field: two nulls match, a null and a value do not.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override public int hashCode() {
        // Standard 31-multiplier combination; a null field adds 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "OperationType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
