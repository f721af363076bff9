package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.OnlyWithPhotosFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Car-search filter set built on the shared Filters base. A null field means that filter is
 * absent. fuels holds every offered fuel, and each fuel's selected flag is the selection.
 */
public class FilterCars extends Filters implements Serializable {

    @Expose
    private Car car;
    @Expose
    private List<Fuel> fuels;
    @Expose
    private PriceFilter price;
    @Expose
    private MileageFilter mileage;
    @Expose
    private YearFilter year;
    @Expose
    private OnlyWithPhotosFilter onlyWithPhotos;

    public FilterCars() {
    }

    /**
     * Each nested filter that is present is rebuilt through its own copy constructor, and the
     * fuels go into a new ArrayList of Fuel copies, so selecting fuels on the copy leaves the
     * source untouched. The car is shared, as it is only ever replaced. A null source leaves
     * every field null.
     */
    public FilterCars(FilterCars filter) {
        super(filter);
        if (filter != null) {
            car = filter.car;
            fuels = filter.fuels != null ? copyFuels(filter.fuels) : null;
            price = filter.price != null ? new PriceFilter(filter.price) : null;
            mileage = filter.mileage != null ? new MileageFilter(filter.mileage) : null;
            year = filter.year != null ? new YearFilter(filter.year) : null;
            onlyWithPhotos = filter.onlyWithPhotos != null ? new OnlyWithPhotosFilter(filter.onlyWithPhotos) : null;
        }
    }

    /**
     * Goes through the copy constructor, so the result is always a FilterCars.
     */
    @Override
    public Filters clone() {
        return new FilterCars(this);
    }

    /**
     * The ranges and the photo flag return to their defaults and every fuel is unselected. The
     * car keeps its current value, and absent filters are skipped.
     */
    @Override
    public void resetSelectedValuesToDefault() {
        super.resetSelectedValuesToDefault();

        if (price != null) {
            price.setMaxSel(price.getMaxDef());
            price.setMinSel(price.getMinDef());
        }
        if (mileage != null) {
            mileage.setMaxSel(mileage.getMaxDef());
            mileage.setMinSel(mileage.getMinDef());
        }
        if (year != null) {
            year.setMaxSel(year.getMaxDef());
            year.setMinSel(year.getMinDef());
        }
        if (onlyWithPhotos != null) {
            onlyWithPhotos.setSel(onlyWithPhotos.getDef());
        }
        unselectAllFuels();
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public List<Fuel> getFuels() {
        return fuels;
    }

    public void setFuels(List<Fuel> fuels) {
        this.fuels = fuels;
    }

    /**
     * The selected fuels in list order, as the same Fuel objects. Never null: with no fuels it is
     * an empty list.
     */
    public List<Fuel> getSelectedFuels() {
        List<Fuel> selectedFuels = new ArrayList<>();
        if (fuels != null) {
            for (Fuel fuel : fuels) {
                if (fuel.isSelected()) {
                    selectedFuels.add(fuel);
                }
            }
        }
        return selectedFuels;
    }

    /**
     * Marks as selected each fuel whose id matches a selected fuel in the given list, and
     * unselects the rest. The list of offered fuels itself is kept.
     */
    public void setSelectedFuels(List<Fuel> selection) {
        if (fuels != null) {
            for (Fuel fuel : fuels) {
                fuel.setSelected(isSelectedIn(fuel, selection));
            }
        }
    }

    /**
     * True when every fuel is selected, including for an empty list. False when there are no
     * fuels at all.
     */
    public boolean areAllFuelsSelected() {
        if (fuels == null) {
            return false;
        }
        for (Fuel fuel : fuels) {
            if (!fuel.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void unselectAllFuels() {
        if (fuels != null) {
            for (Fuel fuel : fuels) {
                fuel.setSelected(false);
            }
        }
    }

    /**
     * Replaces the fuels with copies of allFuels, each selected only when selection holds a
     * selected fuel with the same id. A null selection leaves every copy unselected, and a null
     * allFuels leaves the fuels as they are.
     */
    public void fillFilterCarsFuelsWithSelection(List<Fuel> allFuels, List<Fuel> selection) {
        if (allFuels == null) {
            return;
        }
        List<Fuel> filled = copyFuels(allFuels);
        for (Fuel fuel : filled) {
            fuel.setSelected(isSelectedIn(fuel, selection));
        }
        fuels = filled;
    }

    public PriceFilter getPrice() {
        return price;
    }

    public void setPrice(PriceFilter price) {
        this.price = price;
    }

    public MileageFilter getMileage() {
        return mileage;
    }

    public void setMileage(MileageFilter mileage) {
        this.mileage = mileage;
    }

    public YearFilter getYear() {
        return year;
    }

    public void setYear(YearFilter year) {
        this.year = year;
    }

    public OnlyWithPhotosFilter getOnlyWithPhotos() {
        return onlyWithPhotos;
    }

    public void setOnlyWithPhotos(OnlyWithPhotosFilter onlyWithPhotos) {
        this.onlyWithPhotos = onlyWithPhotos;
    }

    private static ArrayList<Fuel> copyFuels(List<Fuel> source) {
        ArrayList<Fuel> copy = new ArrayList<>(source.size());
        for (Fuel fuel : source) {
            copy.add(new Fuel(fuel));
        }
        return copy;
    }

    private static boolean isSelectedIn(Fuel fuel, List<Fuel> selection) {
        if (selection != null) {
            for (Fuel selected : selection) {
                if (selected.isSelected() && selected.getId() != null && selected.getId().equals(fuel.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The base fields are checked first, then the fields here, and two nulls count as equal.
     * Fuels count only through the selected ones, in list order, so no fuels and no selected
     * fuels are alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterCars)) return false;
        if (!super.equals(o)) return false;

        FilterCars that = (FilterCars) o;

        if (getCar() != null ? !getCar().equals(that.getCar()) : that.getCar() != null) return false;
        if (!getSelectedFuels().equals(that.getSelectedFuels())) return false;
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) return false;
        if (getMileage() != null ? !getMileage().equals(that.getMileage()) : that.getMileage() != null)
            return false;
        if (getYear() != null ? !getYear().equals(that.getYear()) : that.getYear() != null) return false;
        return getOnlyWithPhotos() != null ? getOnlyWithPhotos().equals(that.getOnlyWithPhotos()) : that.getOnlyWithPhotos() == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (getCar() != null ? getCar().hashCode() : 0);
        result = 31 * result + getSelectedFuels().hashCode();
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getMileage() != null ? getMileage().hashCode() : 0);
        result = 31 * result + (getYear() != null ? getYear().hashCode() : 0);
        result = 31 * result + (getOnlyWithPhotos() != null ? getOnlyWithPhotos().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterCars{" +
                "car='" + car + '\'' +
                ", fuels='" + fuels + '\'' +
                ", price='" + price + '\'' +
                ", mileage='" + mileage + '\'' +
                ", year='" + year + '\'' +
                ", onlyWithPhotos='" + onlyWithPhotos + '\'' +
                ", " + super.toString();
    }
}
