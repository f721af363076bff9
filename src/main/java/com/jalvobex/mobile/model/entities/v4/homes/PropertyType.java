/*
 * Holds one property type as an id and a name, plus a selected flag that is tracked on this object
 * only. Identity is the id and name pair: equals and hashCode use both and ignore selected, and
 * the copy constructor carries over only id and name, so a copy starts unselected.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PropertyType implements Serializable {

    @Expose
    private String id;
    @Expose
    private String name;

    private boolean selected;

    public PropertyType() {
    }

    public PropertyType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The argument must not be null, because its fields are read directly.
     */
    public PropertyType(PropertyType propertyType) {
        this.id = propertyType.id;
        this.name = propertyType.name;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertyType that = (PropertyType) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PropertyType{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", selected=" + selected +
                '}';
    }
}
