package com.jalvobex.cars.views.utils;

/**
 * Generic Constants, regarding mainly GCM (push) and Google Analytics info.
 */
public class Constants {

    // Custom action used by GCM for broadcasting to other components.
    public static final String ACTION_NEW_GCM_EVENT = "new-push-event";

    // Extra item identifier for GCM messages received via push or via homemade broadcast.
    public static final String EXTRA_GCM_MESSAGE = "message";

    // Google Analytics id info.
    public static final String PROPERTY_ID_RELEASE = "UA-00000000-0";

    // Key used by the Activity to retrieve car data from bundle.
    public static final String CAR_ACTIVITY_DATA_KEY = "carsData";

}
