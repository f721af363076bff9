/*
 * Groups a parent property type with a list of child types. The copy constructor gives the copy a
 * new parent object and a new list, but the list holds the same child objects, so calling
 * setSelected on a child through the copy also changes it in the source. equals and hashCode treat
 * the children as a set, so order and repeated entries do not matter.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PropertyTypeGroup implements Serializable {

    @Expose
    private PropertyType propertyType;
    /**
     * Starts empty rather than null, but the two-argument constructor and the setter can still
     * store null, and equals and hashCode both handle that case.
     */
    @Expose
    private List<PropertyType> propertyTypeChildren = new ArrayList<>();

    public PropertyTypeGroup() {
    }

    public PropertyTypeGroup(PropertyType propertyType, List<PropertyType> propertyTypeChildren) {
        this.propertyType = propertyType;
        this.propertyTypeChildren = propertyTypeChildren;
    }

    public PropertyTypeGroup(PropertyTypeGroup group) {
        propertyType = group.propertyType != null ? new PropertyType(group.propertyType) : null;
        // new ArrayList copies the element references only, and a null list stays null.
        this.propertyTypeChildren = group.propertyTypeChildren != null ? new ArrayList<>(group.getPropertyTypeChildren()) : null;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    public List<PropertyType> getPropertyTypeChildren() {
        return propertyTypeChildren;
    }

    public void setPropertyTypeChildren(List<PropertyType> propertyTypeChildren) {
        this.propertyTypeChildren = propertyTypeChildren;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropertyTypeGroup)) return false;

        PropertyTypeGroup that = (PropertyTypeGroup) o;

        if (getPropertyType() != null ? !getPropertyType().equals(that.getPropertyType()) : that.getPropertyType() != null)
            return false;
        // Children are compared ignoring their order
        return getPropertyTypeChildren() != null ? that.getPropertyTypeChildren() != null && new HashSet<>(getPropertyTypeChildren()).equals(new HashSet<>(that.getPropertyTypeChildren())) : that.getPropertyTypeChildren() == null;
    }

    @Override
    public int hashCode() {
        int result = getPropertyType() != null ? getPropertyType().hashCode() : 0;
        // Hashing a HashSet of the children matches the set comparison in equals: children [A, B]
        // and [B, A, A] both reduce to {A, B}, compared by id and name, and so hash alike.
        result = 31 * result + (getPropertyTypeChildren() != null ? new HashSet<>(getPropertyTypeChildren()).hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PropertyTypeGroup{" +
                "propertyType='" + propertyType + '\'' +
                ", propertyTypeChildren=" + propertyTypeChildren +
                '}';
    }
}
