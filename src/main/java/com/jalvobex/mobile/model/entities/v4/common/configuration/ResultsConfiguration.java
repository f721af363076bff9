package com.jalvobex.mobile.model.entities.v4.common.configuration;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.OrderType;

import java.io.Serializable;
import java.util.List;

/**
 * Settings of the results screen: the sort orders offered and the default one.
 */
public class ResultsConfiguration implements Serializable {
    /**
     * The order ID used when a search names none.
     */
    @Expose private String orderDef;
    /**
     * Callers cast this to ArrayList, which Gson produces for a List field.
     */
    @Expose private List<OrderType> orderTypes;
    /**
     * Null when the server does not say which design to use.
     */
    @Expose private Boolean showRedesign;

    public ResultsConfiguration() {
    }

    public String getOrderDef() {
        return orderDef;
    }

    public List<OrderType> getOrderTypes() {
        return orderTypes;
    }

    public Boolean isShowRedesign() {
        return showRedesign;
    }
}
