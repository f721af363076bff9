package com.jalvobex.domain.common.search;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for listing searches. Each app completes the search parameters from its own
 * filters configuration.
 */
public abstract class SearchUseCaseController extends BaseUseCase {

    public SearchUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestSearch(SearchRequest pRequest) {
        objectRepository(pRequest, null, SearchResponse.class, true);
    }

    @Subscribe
    public void onSearchReceived(SearchResponse pSearchResponse) {
        sendObjectToPresenter(processResponseObject(pSearchResponse));
    }

    /**
     * Completes the given parameters (for example those of a saved search or a link) with the
     * filters configuration, and returns them.
     */
    public abstract SearchParameters processSearchParameters(SearchParameters pSearchParameters);
}
