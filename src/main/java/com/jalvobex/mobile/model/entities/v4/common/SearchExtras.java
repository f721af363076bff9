package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Extra per-app data of a search. Gson picks the subtype from the "appId" field and this class
 * itself stands for the homes app, so neither it nor a subclass may declare a field of that name.
 */
public class SearchExtras implements Serializable {

    public SearchExtras() {
    }
}
