/*
 * Asks the server for the makes and models matching a typed text and hands them to the presenter.
 * The request registers the controller on the rest bus. The answer arrives at
 * onAutocompleteCarsReceived, is stored by processResponseObject when it has no error, and is
 * posted on the UI bus.
 */
package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.cars.AutocompleteCarsResponseCars;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the makes and models that match a typed text, asked from the server.
 */
public class AutocompleteCarsUseCaseController extends BaseUseCase {

    public AutocompleteCarsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestAutocompleteCars(String pText) {
        // Forced, so no stored copy or ETag is used and every text is sent to the server.
        objectRepository(pText, null, AutocompleteCarsResponseCars.class, true);
    }

    @Subscribe
    public void onAutocompleteCarsReceived(AutocompleteCarsResponseCars pResponse) {
        sendObjectToPresenter(processResponseObject(pResponse));
    }
}
