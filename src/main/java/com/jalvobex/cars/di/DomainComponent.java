/*
 * Declares the injector for the view-scoped graph. Dagger builds its bindings from DomainModule
 * and PresenterModule, plus whatever BaseDomainComponent exposes. Each inject method takes an
 * already-built object and fills its @Inject members from that graph. The object is not created
 * here, so a caller must pass in an instance it owns. Because the component carries @ViewsScope,
 * any @ViewsScope binding it serves is created once per component instance and then shared by
 * every object it injects.
 */
package com.jalvobex.cars.di;

import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.CarsPresenter;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter;
import com.jalvobex.cars.mvp.presenters.InitialPresenter;
import com.jalvobex.cars.mvp.presenters.LastSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.RateAppPresenter;
import com.jalvobex.cars.mvp.presenters.SavedSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.SearchPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.views.adapters.ListingRecyclerAdapter;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.di.ViewsScope;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter;

import dagger.Component;

/**
 * Dagger component that defines the injector for domain layer package
 */
@ViewsScope
@Component(dependencies = BaseDomainComponent.class,
        modules = {DomainModule.class, PresenterModule.class})
public interface DomainComponent {

    // Dagger picks members to inject by the declared parameter type, so a new presenter needs its
    // own overload here before its @Inject fields can be filled.
    void inject(ConfigurationPresenter presenter);

    void inject(CarsPresenter presenter);

    void inject(SharedListingPresenter presenter);

    void inject(AdsPresenter adsPresenter);

    void inject(SearchPresenter searchPresenter);

    void inject(InitialPresenter initialPresenter);

    void inject(SavedSearchesPresenter savedSearchesPresenter);

    void inject(FavoritesPresenter favoritesPresenter);

    void inject(LastSearchesPresenter lastSearchesPresenter);

    void inject(ListingResultsPresenter listingResultsPresenter);

    // Adapters can be injected as well as presenters; whoever holds the adapter must call this
    // before it uses the injected fields.
    void inject(ListingRecyclerAdapter list);

    // Only the members visible through BaseReportListingPresenter are filled here. A subclass's
    // own @Inject fields stay unset unless it gets an overload of its own.
    void inject(BaseReportListingPresenter baseReportListingPresenter);

    void inject(FiltersPresenter filtersPresenter);

    void inject(TrackDataPresenter trackDataPresenter);

    void inject(CountriesPresenter countriesPresenter);

    void inject(RateAppPresenter rateAppPresenter);

    void inject(UserAccountPresenter userAccountPresenter);

    void inject(LoginPresenter loginPresenter);
}
