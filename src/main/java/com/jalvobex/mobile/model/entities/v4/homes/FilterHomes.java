/*
 * Holds the home-search filter set on top of the shared Filters base: a price and area range,
 * bedroom and bathroom counts, photo-only and sales-only flags, an operation type and a property
 * type group. The copy constructor rebuilds each non-null sub-filter through that sub-filter's own
 * copy constructor, and clone goes through it, so the copy gets new sub-filter objects rather than
 * the source's references. resetSelectedValuesToDefault lets the base class reset first, then
 * writes each present filter's default back into its selection. equals, hashCode and toString each
 * use the superclass result and then add all eight fields in one fixed order.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.OnlySalesFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.OnlyWithPhotosFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;

import java.io.Serializable;

public class FilterHomes extends Filters implements Serializable {

    @Expose
    private PriceFilter price;
    @Expose
    private AreaFilter area;
    @Expose
    private BedroomNumberFilter bedroomNumber;
    @Expose
    private BathroomNumberFilter bathroomNumber;
    @Expose
    private OnlyWithPhotosFilter onlyWithPhotos;
    @Expose
    private OnlySalesFilter onlySales;
    @Expose
    private OperationType operationType;
    @Expose
    private PropertyTypeGroup propertyTypeGroup;

    public FilterHomes() {
    }

    public FilterHomes(FilterHomes filter) {
        // The superclass copy runs before the null check, so it receives the argument even when
        // that is null; only this class's fields are guarded.
        super(filter);
        if (filter != null) {
            // A null source field stays null, and a non-null one becomes a new object built by its
            // copy constructor, so later setter calls on the source's sub-filters do not reach
            // this copy's fields.
            propertyTypeGroup = filter.propertyTypeGroup != null ? new PropertyTypeGroup(filter.propertyTypeGroup) : null;
            operationType = filter.operationType != null ? new OperationType(filter.operationType) : null;
            price = filter.price != null ? new PriceFilter(filter.price) : null;
            area = filter.area != null ? new AreaFilter(filter.area) : null;
            bedroomNumber = filter.bedroomNumber != null ? new BedroomNumberFilter(filter.bedroomNumber) : null;
            bathroomNumber = filter.bathroomNumber != null ? new BathroomNumberFilter(filter.bathroomNumber) : null;
            onlySales = filter.onlySales != null ? new OnlySalesFilter(filter.onlySales) : null;
            onlyWithPhotos = filter.onlyWithPhotos != null ? new OnlyWithPhotosFilter(filter.onlyWithPhotos) : null;
        }
    }

    @Override
    public Filters clone() {
        return new FilterHomes(this);
    }

    @Override
    public void resetSelectedValuesToDefault() {
        // Base-class values are reset first, then each filter present here. Range filters get both
        // bounds restored, and single-value filters get their one default. Operation type and
        // property type group are left unchanged.
        super.resetSelectedValuesToDefault();

        if (price != null) {
            price.setMaxSel(price.getMaxDef());
            price.setMinSel(price.getMinDef());
        }
        if (area != null) {
            area.setMaxSel(area.getMaxDef());
            area.setMinSel(area.getMinDef());
        }
        if (bedroomNumber != null) {
            bedroomNumber.setSel(bedroomNumber.getDef());
        }
        if (bathroomNumber != null) {
            bathroomNumber.setSel(bathroomNumber.getDef());
        }
        if (onlySales != null) {
            onlySales.setSel(onlySales.getDef());
        }
        if (onlyWithPhotos != null) {
            onlyWithPhotos.setSel(onlyWithPhotos.getDef());
        }
    }

    public PriceFilter getPrice() {
        return price;
    }

    public void setPrice(PriceFilter price) {
        this.price = price;
    }

    public AreaFilter getArea() {
        return area;
    }

    public void setArea(AreaFilter area) {
        this.area = area;
    }

    public BedroomNumberFilter getBedroomNumber() {
        return bedroomNumber;
    }

    public void setBedroomNumber(BedroomNumberFilter bedroomNumber) {
        this.bedroomNumber = bedroomNumber;
    }

    public BathroomNumberFilter getBathroomNumber() {
        return bathroomNumber;
    }

    public void setBathroomNumber(BathroomNumberFilter bathroomNumber) {
        this.bathroomNumber = bathroomNumber;
    }

    public OnlyWithPhotosFilter getOnlyWithPhotos() {
        return onlyWithPhotos;
    }

    public void setOnlyWithPhotos(OnlyWithPhotosFilter onlyWithPhotos) {
        this.onlyWithPhotos = onlyWithPhotos;
    }

    public OnlySalesFilter getOnlySales() {
        return onlySales;
    }

    public void setOnlySales(OnlySalesFilter onlySales) {
        this.onlySales = onlySales;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }

    public PropertyTypeGroup getPropertyTypeGroup() {
        return propertyTypeGroup;
    }

    public void setPropertyTypeGroup(PropertyTypeGroup propertyTypeGroup) {
        this.propertyTypeGroup = propertyTypeGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses pass this check, and the superclass comparison then covers
        // the shared base state before the eight local fields.
        if (!(o instanceof FilterHomes)) return false;
        if (!super.equals(o)) return false;

        FilterHomes that = (FilterHomes) o;

        // Each field matches when both sides are null or when equals on this side returns true;
        // the first mismatch returns false.
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) return false;
        if (getArea() != null ? !getArea().equals(that.getArea()) : that.getArea() != null) return false;
        if (getBedroomNumber() != null ? !getBedroomNumber().equals(that.getBedroomNumber()) : that.getBedroomNumber() != null)
            return false;
        if (getBathroomNumber() != null ? !getBathroomNumber().equals(that.getBathroomNumber()) : that.getBathroomNumber() != null)
            return false;
        if (getOnlyWithPhotos() != null ? !getOnlyWithPhotos().equals(that.getOnlyWithPhotos()) : that.getOnlyWithPhotos() != null)
            return false;
        if (getOnlySales() != null ? !getOnlySales().equals(that.getOnlySales()) : that.getOnlySales() != null)
            return false;
        if (getOperationType() != null ? !getOperationType().equals(that.getOperationType()) : that.getOperationType() != null)
            return false;
        return getPropertyTypeGroup() != null ? getPropertyTypeGroup().equals(that.getPropertyTypeGroup()) : that.getPropertyTypeGroup() == null;
    }

    @Override
    public int hashCode() {
        // Starts from the base-class hash and adds the same eight fields that equals compares, in
        // the same order, with a null field adding 0. When all eight are null the result is the
        // base hash times 31 to the eighth power, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getArea() != null ? getArea().hashCode() : 0);
        result = 31 * result + (getBedroomNumber() != null ? getBedroomNumber().hashCode() : 0);
        result = 31 * result + (getBathroomNumber() != null ? getBathroomNumber().hashCode() : 0);
        result = 31 * result + (getOnlyWithPhotos() != null ? getOnlyWithPhotos().hashCode() : 0);
        result = 31 * result + (getOnlySales() != null ? getOnlySales().hashCode() : 0);
        result = 31 * result + (getOperationType() != null ? getOperationType().hashCode() : 0);
        result = 31 * result + (getPropertyTypeGroup() != null ? getPropertyTypeGroup().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // This class's fields come first and the superclass text is appended at the end.
        return "FilterHomes{" +
                "operationType='" + operationType + '\'' +
                ", propertyTypeGroup='" + propertyTypeGroup + '\'' +
                ", price='" + price + '\'' +
                ", area='" + area + '\'' +
                ", bedroomNumber='" + bedroomNumber + '\'' +
                ", bathroomNumber='" + bathroomNumber + '\'' +
                ", onlyWithPhotos='" + onlyWithPhotos + '\'' +
                ", onlySales='" + onlySales + '\'' +
                ", " + super.toString();
    }
}
