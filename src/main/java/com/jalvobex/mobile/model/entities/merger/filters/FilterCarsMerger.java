package com.jalvobex.mobile.model.entities.merger.filters;

import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.MileageFilter;
import com.jalvobex.mobile.model.entities.v4.cars.YearFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.OnlyWithPhotosFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;

/**
 * The car parts of the merge described in FilterMerger: bounds, defaults and options come from
 * the configuration, the selection from the loaded filters. A null defaults argument, as when
 * the configuration can't be read, leaves the loaded filters untouched.
 */
public class FilterCarsMerger {

    public static void mergePrice(FilterCars loaded, FilterCars defaults) {
        if (loaded == null || defaults == null || defaults.getPrice() == null) {
            return;
        }
        PriceFilter merged = new PriceFilter(defaults.getPrice());
        if (loaded.getPrice() != null) {
            if (loaded.getPrice().getMinSel() != null) {
                merged.setMinSel(loaded.getPrice().getMinSel());
            }
            if (loaded.getPrice().getMaxSel() != null) {
                merged.setMaxSel(loaded.getPrice().getMaxSel());
            }
        }
        loaded.setPrice(merged);
    }

    public static void mergeMileage(FilterCars loaded, FilterCars defaults) {
        if (loaded == null || defaults == null || defaults.getMileage() == null) {
            return;
        }
        MileageFilter merged = new MileageFilter(defaults.getMileage());
        if (loaded.getMileage() != null) {
            if (loaded.getMileage().getMinSel() != null) {
                merged.setMinSel(loaded.getMileage().getMinSel());
            }
            if (loaded.getMileage().getMaxSel() != null) {
                merged.setMaxSel(loaded.getMileage().getMaxSel());
            }
        }
        loaded.setMileage(merged);
    }

    public static void mergeYear(FilterCars loaded, FilterCars defaults) {
        if (loaded == null || defaults == null || defaults.getYear() == null) {
            return;
        }
        YearFilter merged = new YearFilter(defaults.getYear());
        if (loaded.getYear() != null) {
            if (loaded.getYear().getMinSel() != null) {
                merged.setMinSel(loaded.getYear().getMinSel());
            }
            if (loaded.getYear().getMaxSel() != null) {
                merged.setMaxSel(loaded.getYear().getMaxSel());
            }
        }
        loaded.setYear(merged);
    }

    /**
     * The loaded fuels become copies of every configured fuel. With loaded fuels, a fuel is
     * selected only when it was selected there. Without them, the configured selection is kept.
     */
    public static void mergeFuels(FilterCars loaded, FilterCars defaults) {
        if (loaded == null || defaults == null || defaults.getFuels() == null) {
            return;
        }
        if (loaded.getFuels() != null) {
            loaded.fillFilterCarsFuelsWithSelection(defaults.getFuels(), loaded.getFuels());
        } else {
            loaded.fillFilterCarsFuelsWithSelection(defaults.getFuels(), defaults.getFuels());
        }
    }

    public static void mergeOnlyWithPhotos(FilterCars loaded, FilterCars defaults) {
        if (loaded == null || defaults == null || defaults.getOnlyWithPhotos() == null) {
            return;
        }
        OnlyWithPhotosFilter merged = new OnlyWithPhotosFilter(defaults.getOnlyWithPhotos());
        if (loaded.getOnlyWithPhotos() != null && loaded.getOnlyWithPhotos().getSel() != null) {
            merged.setSel(loaded.getOnlyWithPhotos().getSel());
        }
        loaded.setOnlyWithPhotos(merged);
    }
}
