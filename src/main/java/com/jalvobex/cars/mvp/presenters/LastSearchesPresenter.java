/*
 * Makes the saved-searches list show recent searches for one country: it overrides the loading
 * method so the searches come from the last-searches controller, filtered by the ID of the country
 * currently selected in the inherited countries controller. The constructor injects this class's
 * field as soon as the superclass constructor returns.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mvp.views.ListDataView;
import com.jalvobex.mvp.views.LoadDataView;

import java.util.List;

import javax.inject.Inject;

public class LastSearchesPresenter extends SavedSearchesPresenter {

    @Inject
    public LastSearchesUseCaseController mLastSearchesUseCase;

    public LastSearchesPresenter(ListDataView view, LoadDataView loadDataView, BaseDomainComponent component, DomainComponent domainComponent) {
        super(view, loadDataView, component, domainComponent);
        dependencyDomainInjection(domainComponent);
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    @Override
    public List<SavedSearch> loadLastSearchesForCurrentCountry() {
        // mLastSearchesUseCase stays null until the constructor's domain injection has run, and a
        // country must already be selected because its ID is read directly.
        return mLastSearchesUseCase.getLastSearches().getLastSearchesForCountry(mCountriesController.obtainSelectedCountry().getCountryID());
    }
}
