package com.jalvobex.mobile.model;

import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;

/**
 * Source of server data. The answer to a request is delivered asynchronously, not returned.
 */
public interface DataSource {

    /**
     * Sends request for the transaction named by transactionType (a response class or instance),
     * with the given headers.
     */
    void requestObject(Object request, Object transactionType, HeadersInfo headersInfo);
}
