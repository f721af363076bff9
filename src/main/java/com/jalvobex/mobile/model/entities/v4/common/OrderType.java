package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One sort option offered by the configuration. The name is also the key of its string resource.
 */
public class OrderType implements Serializable {
    @Expose private String orderID;
    @Expose private String orderName;

    public OrderType() {
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderName() {
        return orderName;
    }
}
