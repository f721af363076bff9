/*
 * Turns the current FilterCars selection into short display texts for price, fuels, photos,
 * mileage and year. Each builder method returns a StringBuilder that stays empty when its filter
 * is missing or unchanged from its defaults, so a caller can test its length to decide whether to
 * show it. Range texts are built as lower bound, " - ", upper bound through private helpers that
 * fall back to the filter's overall limits when nothing was picked. Fuels can also be returned as
 * a map of id to name.
 */
package com.jalvobex.cars.views.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalvobex.cars.R;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.cars.MileageFilter;
import com.jalvobex.mobile.model.entities.v4.cars.YearFilter;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;
import com.jalvobex.views.utils.BaseFilterUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class to help retrieve filter information from {@link FilterCars} objects.
 */

public class FilterUtils extends BaseFilterUtils {

    /**
     * Both bounds are printed once either side differs from its default; for example, minSel null
     * with maxSel 20000 and maxDef 50000 still yields a full "min - max" text.
     */
    public static StringBuilder getPriceDescription(FilterCars filters, Country country) {
        StringBuilder priceDescription = new StringBuilder();
        PriceFilter priceFilter = filters.getPrice();
        // A null selected value counts as unchanged, so a filter whose selections are both null
        // gives an empty result.
        if (priceFilter != null && (
                (priceFilter.getMaxSel() != null && !priceFilter.getMaxSel().equals(priceFilter.getMaxDef())) ||
                        (priceFilter.getMinSel() != null && !priceFilter.getMinSel().equals(priceFilter.getMinDef())))) {

            // Set min price
            setMinPrice(priceDescription, country, priceFilter);

            priceDescription.append(" - ");

            // Set max price
            setMaxPrice(priceDescription, country, priceFilter);
        }

        return priceDescription;
    }

    /**
     * Get a desription of fuels with the format "gasoline, diesel, ..." or the "all fuels" title
     * when every fuel is selected.
     *
     * @param filters filters holding the fuels
     * @param context for getting string resources
     * @return the fuels description
     */
    public static StringBuilder getFuelDescription(FilterCars filters, Context context) {
        StringBuilder fuelsDescription = new StringBuilder();
        // A null fuel list gives an empty builder, as does a list where no fuel is selected.
        if (filters.getFuels() != null) {

            // With every fuel selected the title replaces the list; otherwise selected names are
            // lowercased and joined, so selected "Gasoline" and "Diesel" give "gasoline, diesel".
            if (filters.areAllFuelsSelected()) {
                fuelsDescription.append(context.getResources().getString(R.string.title_all_fuels));
            } else {
                ArrayList<String> fuels = new ArrayList<>();
                for (Fuel f : filters.getFuels()) {
                    if (f.isSelected()) {
                        fuels.add(f.getName().toLowerCase());
                    }
                }
                if (!fuels.isEmpty()) {
                    fuelsDescription.append(TextUtils.join(", ", fuels));
                }
            }
        }
        return fuelsDescription;
    }

    /**
     * @param filters filters holding the selected fuels
     * @param context for getting string resources
     * @return Map of selectedFuels where <key,value>=<fuelId, fuelName>
     */
    public static HashMap<String, String> getFuelsDescriptionAsMap(FilterCars filters, Context context) {
        HashMap<String, String> fuelsDescription = new HashMap<>();
        // Returning early covers both a null and an empty selection with the same empty map.
        if (filters.getSelectedFuels() == null || filters.getSelectedFuels().size() <= 0) {
            return fuelsDescription;
        }
        if (filters.areAllFuelsSelected()) {
            // The all-selected case collapses to a single entry with the "all" label rather than
            // one entry per fuel.
            fuelsDescription.put("", context.getResources().getString(R.string.filter_all_option));
        } else {
            for (Fuel f : filters.getSelectedFuels()) {
                // Fuels sharing an id overwrite each other, keeping the last name seen.
                fuelsDescription.put(f.getId(), f.getName());
            }
        }
        return fuelsDescription;
    }

    public static StringBuilder getOnlyPhotosDescription(FilterCars filters, Context context) {
        StringBuilder onlyPhotosDescription = new StringBuilder();
        // getSel is a Boolean, so a null value is treated like false and adds nothing.
        if (filters.getOnlyWithPhotos() != null
                && filters.getOnlyWithPhotos().getSel() != null
                && filters.getOnlyWithPhotos().getSel()) {
            onlyPhotosDescription.append(context.getString(R.string.text_only_photo_filter));
        }
        return onlyPhotosDescription;
    }

    public static StringBuilder getMileageDescription(FilterCars filters, Country country) {
        StringBuilder mileageDescription = new StringBuilder();
        MileageFilter mileageFilter = filters.getMileage();
        // Same rule as for price: a change on either side prints both bounds.
        if (mileageFilter != null && (
                (mileageFilter.getMaxSel() != null && !mileageFilter.getMaxSel().equals(mileageFilter.getMaxDef())) ||
                        (mileageFilter.getMinSel() != null && !mileageFilter.getMinSel().equals(mileageFilter.getMinDef())))) {

            // Set min mileage
            setMinMileage(mileageDescription, country, filters, mileageFilter);

            mileageDescription.append(" - ");

            // Set max mileage
            setMaxMileage(mileageDescription, country, filters, mileageFilter);

        }
        return mileageDescription;
    }

    private static void setMaxMileage(StringBuilder mileageDescription, Country country, FilterCars filters, MileageFilter mileageFilter) {
        // A max left at the filter's overall limit, or null, is shown as open-ended with a leading
        // "+"; for max 200000 and maxSel 200000 the text is "+" then 200000 formatted by the
        // default locale, a space and the country's distance symbol.
        if (mileageFilter.getMaxSel() != null && !mileageFilter.getMaxSel().equals(mileageFilter.getMax())) {
            mileageDescription.append(NumberFormat.getIntegerInstance().format(filters.getMileage().getMaxSel()));
            mileageDescription.append(" ");
            mileageDescription.append(country.getDistanceSymbol());
        } else {
            mileageDescription.append("+");
            mileageDescription.append(NumberFormat.getIntegerInstance().format(filters.getMileage().getMax()));
            mileageDescription.append(" ");
            mileageDescription.append(country.getDistanceSymbol());
        }
    }

    private static void setMinMileage(StringBuilder mileageDescription, Country country, FilterCars filters, MileageFilter mileageFilter) {
        // With no min selected the lower bound reads as 0 with the distance symbol.
        if (mileageFilter.getMinSel() != null) {
            mileageDescription.append(NumberFormat.getIntegerInstance().format(filters.getMileage().getMinSel())).append(" ").append(country.getDistanceSymbol());
        } else {
            mileageDescription.append(0).append(" ").append(country.getDistanceSymbol());
        }
    }

    public static StringBuilder getYearDescription(FilterCars filters, Context context, Country country) {
        StringBuilder yearDescription = new StringBuilder();
        YearFilter yearFilter = filters.getYear();
        // Same default check as price and mileage, using the year filter's own defaults.
        if (yearFilter != null && (
                (yearFilter.getMaxSel() != null && !yearFilter.getMaxSel().equals(yearFilter.getMaxDef())) ||
                        (yearFilter.getMinSel() != null && !yearFilter.getMinSel().equals(yearFilter.getMinDef())))) {

            // Set min year
            setMinYear(yearDescription, yearFilter, context);

            yearDescription.append(" - ");

            // Set max year
            setMaxYear(yearDescription, yearFilter);
        }

        return yearDescription;
    }

    private static void setMaxYear(StringBuilder yearDescription, YearFilter yearFilter) {
        // The upper bound is printed as a plain number, falling back to the overall max year when
        // none was picked.
        if (yearFilter.getMaxSel() != null) {
            yearDescription.append(yearFilter.getMaxSel());
        } else {
            yearDescription.append(yearFilter.getMax());
        }
    }

    private static void setMinYear(StringBuilder yearDescription, YearFilter yearFilter, Context context) {
        // A min left at the overall minimum, or null, reads as the "older than" text before that
        // minimum, so min 1990 with minSel 1990 gives that text, a space and 1990.
        if (yearFilter.getMinSel() != null && !yearFilter.getMinSel().equals(yearFilter.getMin())) {
            yearDescription.append(yearFilter.getMinSel());
        } else {
            yearDescription.append(context.getString(R.string.filter_year_olderthan)).append(" ").append(yearFilter.getMin());
        }
    }
}
