/*
 * Drives car autocomplete and the recently used cars list for a search view. requestCars sends the
 * query to the autocomplete use case. The answer comes back as an AutocompleteCarsResponseCars
 * event handled by onCarsReceived, which either forwards the cars and timing to the view or passes
 * the status to the error view. The last-cars methods delegate straight to the last-cars use case,
 * keyed by country id. The use cases are injected in the constructor after both views are stored.
 */
package com.jalvobex.cars.mvp.presenters;

import android.content.Context;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.cars.mvp.views.SearchCarsView;
import com.jalvobex.domain.cars.AutocompleteCarsUseCaseController;
import com.jalvobex.domain.cars.LastCarsUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.AutocompleteCarsResponseCars;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.presenters.Presenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.views.application.BaseApplication;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CarsPresenter extends Presenter {

	@Inject
	public AutocompleteCarsUseCaseController mAutocompleteCarsUseCase;
	
	@Inject
	public LastCarsUseCaseController mLastCarsUseCase;
	
	private SearchCarsView mCarsView;
	private ErrorView mErrorView;
	
	/**
	 * Falls back to the application context when no search view is attached.
	 */
	@Override
	protected Context getContext(){
		if (mCarsView != null) {
            return mCarsView.getContext();
        }
		
    	return BaseApplication.getAppContext();
    }
	
	public CarsPresenter(SearchCarsView view, ErrorView errorView, DomainComponent domainComponent){
		mCarsView = view;
		mErrorView = errorView;
		dependencyDomainInjection(domainComponent);
	}
	
	private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }
	
	/**
	 * Returns at once; results arrive later through onCarsReceived.
	 */
	public void requestCars(String query) {
		mAutocompleteCarsUseCase.requestAutocompleteCars(query);
	}

    /**
     * Success needs a view, a response, a status, and a status that RestUtils does not flag as an
     * error; if any check fails, the response status goes to the error view instead.
     */
    @Subscribe
    public void onCarsReceived(AutocompleteCarsResponseCars autocompleteCarsResponseCars) {
    	if (mCarsView != null && autocompleteCarsResponseCars != null && 
    			autocompleteCarsResponseCars.getStatus() != null && !RestUtils.responseWithError(autocompleteCarsResponseCars.getStatus())) {
    		// The same response timing is given to the view both with the results and for
    		// tracking.
    		mCarsView.onCarsReceived(autocompleteCarsResponseCars.getCars(), autocompleteCarsResponseCars.getStatus().getResponseTimingMillis());
    		mCarsView.trackResponseTiming(autocompleteCarsResponseCars.getStatus().getResponseTimingMillis());
    	} else {
    		mErrorView.showError(autocompleteCarsResponseCars.getStatus());
    	}
    }
    
    /**
     * Stores the car under the given country id through the use case.
     */
    public void addLastCars(Car car, String countryId) {
    	mLastCarsUseCase.addLastCars(car, countryId);
    }
    
    /**
     * Returns whatever list the use case holds for that country id.
     */
    public List<Car> getLastCars(String countryId) {
    	return mLastCarsUseCase.getLastCarsByCountryID(countryId);
    }

}
