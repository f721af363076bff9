package com.jalvobex.mobile.model;

public class Constants {

    /**
     * Hosts offered in the debug settings of the Cars app. Each is a domain without protocol or
     * trailing "/", as RestDataSource.setDomain expects.
     */
    public static final String[] JALVOBEX_IPS_LIST_CARS = {
            "localhost:8080",
            "127.0.0.1:8080"
    };
}
