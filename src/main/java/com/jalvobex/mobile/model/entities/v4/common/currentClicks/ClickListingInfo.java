package com.jalvobex.mobile.model.entities.v4.common.currentClicks;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A click on a listing, sent to the click-tracking cloud function.
 */
public class ClickListingInfo implements Serializable {
    /**
     * Seconds the listing was viewed.
     */
    @Expose private Integer viewedSec;

    public ClickListingInfo() {
    }

    public void setViewedSec(Integer viewedSec) {
        this.viewedSec = viewedSec;
    }

    /**
     * The payload for the cloud function, keyed by field name. Null fields are left out, so a
     * cleared viewedSec is not sent at all.
     */
    public Map<String, Object> convertToMap() {
        Map<String, Object> map = new HashMap<>();
        if (viewedSec != null) {
            map.put("viewedSec", viewedSec);
        }
        return map;
    }
}
