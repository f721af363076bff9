package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;

/**
 * Controller for the request headers. The headers are kept in SingletonCommon and brought up to
 * date by BaseUseCase before every request, so this controller adds nothing of its own.
 */
public class HeadersUseCaseController extends BaseUseCase {

    public HeadersUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }
}
