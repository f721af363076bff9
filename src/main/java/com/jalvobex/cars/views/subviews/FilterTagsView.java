/*
 * Adds car-specific filter tags on top of the base ones. After the superclass builds its tags,
 * price, photos-only, mileage, year and fuels each get a tag described by FilterUtils when set, or
 * have their tag removed when not. Each call therefore brings these five tags in line with the
 * given filter.
 */
package com.jalvobex.cars.views.subviews;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvobex.cars.views.utils.FilterUtils;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.views.listeners.OnFilterTagsListener;
import com.jalvobex.views.subviews.BaseFilterTagsView;

public class FilterTagsView extends BaseFilterTagsView {

    public FilterTagsView(ViewGroup container, OnFilterTagsListener listener) {
        super(container, listener);
    }

    @Override
    public void buildFilterTag(Context context, Filters filter, Country country, boolean isAnimated, boolean isFstLaunch) {
        super.buildFilterTag(context, filter, country, isAnimated, isFstLaunch);

        // A null filter leaves only the base tags; a non-null filter must be a FilterCars, or the
        // cast throws ClassCastException.
        if (filter != null) {
            FilterCars filtersCars = (FilterCars) filter;
            if (filtersCars.getPrice() != null) {
                addFilterTag(FilterUtils.getPriceDescription(filtersCars, country), mLayoutContainer, EnumFilterTypes.PRICE, isAnimated);
            } else {
                // Removal finds tags by the string form of their EnumFilterTypes value.
                removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.PRICE));
            }

            if (filtersCars.getOnlyWithPhotos() != null) {
                addFilterTag(FilterUtils.getOnlyPhotosDescription(filtersCars, context), mLayoutContainer, EnumFilterTypes.ONLY_PHOTOS, isAnimated);
            } else {
                removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.ONLY_PHOTOS));
            }

            if (filtersCars.getMileage() != null) {
                addFilterTag(FilterUtils.getMileageDescription(filtersCars, country), mLayoutContainer, EnumFilterTypes.MILEAGE, isAnimated);
            } else {
                removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.MILEAGE));
            }

            if (filtersCars.getYear() != null) {
                addFilterTag(FilterUtils.getYearDescription(filtersCars, context, country), mLayoutContainer, EnumFilterTypes.YEAR, isAnimated);
            } else {
                removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.YEAR));
            }

            // Fuels need a non-empty selection, not just a non-null list; an empty list removes
            // the tag. Fuels use addFilterTagMap with a map description, unlike the single-string
            // tags above.
            if (filtersCars.getSelectedFuels() != null && filtersCars.getSelectedFuels().size() > 0) {
                addFilterTagMap(FilterUtils.getFuelsDescriptionAsMap(filtersCars, context), mLayoutContainer, EnumFilterTypes.FUELS, isAnimated);
            } else {
                removeFilterTag(mLayoutContainer, String.valueOf(EnumFilterTypes.FUELS));
            }
        }
    }
}
