package com.jalvobex.views.utils;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Country;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers for showing listings.
 */
public class ListingViewsUtils {

    private ListingViewsUtils() {
    }

    /**
     * Formats the price with the country's DecimalFormat pattern, using the separators of the
     * selected country's locale ("ll_CC") and its currency symbol for "¤". A selected country is
     * needed. E.g. 12999.6 with "#,##0 ¤", "es_ES" and "€" gives "13.000 €".
     */
    public static String getPriceFormatted(CountriesUseCaseController countriesController, Double price, String currencyFormatter) {
        Country country = countriesController.obtainSelectedCountry();
        String[] locale = country.getLocale().split("_");
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(
                locale.length > 1 ? new Locale(locale[0], locale[1]) : new Locale(locale[0]));
        symbols.setCurrencySymbol(country.getCurrencySymbol());
        return new DecimalFormat(currencyFormatter, symbols).format(price);
    }
}
