/*
 * Sends a TrackDataRequest through the inherited objectRepository with TrackDataResponse as the
 * expected type. When EventBus delivers a TrackDataResponse, the handler passes it through
 * processResponseObject and then to sendObjectToPresenter.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.request.TrackDataRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.TrackDataResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller that reports listing clicks to the server.
 */
public class TrackDataUseCaseController extends BaseUseCase {

    public TrackDataUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestTrackData(TrackDataRequest pRequest) {
        objectRepository(pRequest, null, TrackDataResponse.class, true);
    }

    /**
     * EventBus calls this for each TrackDataResponse posted on a bus where this instance is
     * registered.
     */
    @Subscribe
    public void onTrackDataReceived(TrackDataResponse pTrackDataResponse) {
        sendObjectToPresenter(processResponseObject(pTrackDataResponse));
    }
}
