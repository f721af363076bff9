package com.jalvobex.views.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.UpdateDateValue;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.PriceFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.common.filter.UpdateDateFilter;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Descriptions of the filters that every app has, as shown in the filter tags and in the saved
 * search summaries. An unset filter gives an empty description.
 */
public class BaseFilterUtils {

    /**
     * @return "keyword1, keyword2, ..." for the selected keywords
     */
    public static StringBuilder getKeywordsDescription(Filters filters) {
        StringBuilder keywordsDescription = new StringBuilder();
        if (filters.getKeywords() != null && filters.getKeywords().getElemsSel() != null) {
            keywordsDescription.append(TextUtils.join(", ", filters.getKeywords().getElemsSel()));
        }
        return keywordsDescription;
    }

    /**
     * @return one entry per selected keyword, the keyword being both key and value
     */
    public static HashMap<String, String> getKeywordsDescriptionAsMap(Filters filters) {
        HashMap<String, String> keywordsDescription = new HashMap<>();
        if (filters.getKeywords() != null && filters.getKeywords().getElemsSel() != null) {
            for (String keyword : filters.getKeywords().getElemsSel()) {
                keywordsDescription.put(keyword, keyword);
            }
        }
        return keywordsDescription;
    }

    /**
     * A selected radius above zero reads as the value and the country's distance symbol, e.g.
     * "10 km".
     */
    public static StringBuilder getRadiusDescription(Filters filters, Context context, Country country) {
        StringBuilder radiusDescription = new StringBuilder();
        RadiusSearchFilter radiusFilter = filters.getRadiusSearch();
        if (radiusFilter != null && radiusFilter.getSel() != null && radiusFilter.getSel() > 0) {
            radiusDescription.append(radiusFilter.getSel()).append(" ").append(country.getDistanceSymbol());
        }
        return radiusDescription;
    }

    /**
     * @return the name of the offered value that matches the selection, unless that is the default
     */
    public static StringBuilder getUpdateDateDescription(Filters filters, Context context) {
        StringBuilder updateDateDescription = new StringBuilder();
        UpdateDateFilter updateDateFilter = filters.getUpdateDate();
        if (updateDateFilter != null && updateDateFilter.getSel() != null && updateDateFilter.getUpdateDateValues() != null
                && !updateDateFilter.getSel().equals(updateDateFilter.getDef())) {
            for (UpdateDateValue value : updateDateFilter.getUpdateDateValues()) {
                if (updateDateFilter.getSel().equals(value.getValue()) && !TextUtils.isEmpty(value.getName())) {
                    updateDateDescription.append(value.getName());
                    break;
                }
            }
        }
        return updateDateDescription;
    }

    /**
     * A null minimum is shown as 0.
     */
    protected static void setMinPrice(StringBuilder priceDescription, Country country, PriceFilter priceFilter) {
        long minPrice = priceFilter.getMinSel() != null ? priceFilter.getMinSel() : 0;
        priceDescription.append(NumberFormat.getIntegerInstance().format(minPrice))
                .append(" ").append(country.getCurrencySymbol());
    }

    /**
     * A missing maximum, or one at the top of the range, is shown as "+<max>".
     */
    protected static void setMaxPrice(StringBuilder priceDescription, Country country, PriceFilter priceFilter) {
        if (priceFilter.getMaxSel() != null && !priceFilter.getMaxSel().equals(priceFilter.getMax())) {
            priceDescription.append(NumberFormat.getIntegerInstance().format(priceFilter.getMaxSel()));
        } else {
            priceDescription.append("+").append(NumberFormat.getIntegerInstance().format(priceFilter.getMax()));
        }
        priceDescription.append(" ").append(country.getCurrencySymbol());
    }
}
