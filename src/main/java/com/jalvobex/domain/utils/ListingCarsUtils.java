package com.jalvobex.domain.utils;

import com.google.gson.reflect.TypeToken;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.rest.RestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listing helpers of the cars app.
 */
public class ListingCarsUtils {

    /**
     * Reads a JSON array of car partner listings. Null JSON gives null.
     */
    public static ArrayList<PartnerListing> deserializePartnerListingList(String json) {
        List<PartnerListingCar> cars = RestUtils.getGsonWithTypeAdapters().fromJson(json,
                new TypeToken<ArrayList<PartnerListingCar>>() { }.getType());
        return cars != null ? new ArrayList<PartnerListing>(cars) : null;
    }
}
