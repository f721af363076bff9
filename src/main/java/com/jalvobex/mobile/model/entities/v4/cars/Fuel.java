package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One fuel option. The selected flag is sent with the filters, so the server sees which fuels
 * the user picked.
 */
public class Fuel implements Serializable {
    @Expose private String id;
    @Expose private String name;
    @Expose private boolean selected;

    public Fuel() {
    }

    /**
     * Copies id, name and the selected flag.
     */
    public Fuel(Fuel fuel) {
        id = fuel.id;
        name = fuel.name;
        selected = fuel.selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * selected takes no part in equality or hashing, so a selected fuel equals the same fuel
     * unselected.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Fuel fuel = (Fuel) o;

        if (id != null ? !id.equals(fuel.id) : fuel.id != null) return false;
        return name != null ? name.equals(fuel.name) : fuel.name == null;
    }

    @Override public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Fuel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
