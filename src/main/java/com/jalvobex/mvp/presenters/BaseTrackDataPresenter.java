/*
 * Sends tracking data about partner listings to the backend in two ways. trackDataRequest builds a
 * TrackDataRequest and hands it to the track-data use case. trackListing, when the configuration
 * enables current clicks, asks the subclass for a ClickListingInfo and sends it to a Firebase
 * callable function. The string the function returns is passed to the click listener saved in a
 * field, and the outcome is logged. Injection runs in the constructor, so the injected controllers
 * are set before any public method runs.
 */
package com.jalvobex.mvp.presenters;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.TrackDataUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.entities.v4.common.currentClicks.ClickListingInfo;
import com.jalvobex.mobile.model.entities.v4.common.currentClicks.ClickListingRecommended;
import com.jalvobex.mobile.model.entities.v4.common.request.TrackDataRequest;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingEvents;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingType;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.listeners.OnClickListingListener;
import com.jalvobex.views.utils.RemoteConfigTests;

import javax.inject.Inject;

public abstract class BaseTrackDataPresenter  {

    /**
     * Filled by baseDomainComponent.inject in the constructor; trackDataRequest hands its requests
     * to this use case.
     */
    @Inject public TrackDataUseCaseController mTrackDataUseCase;
    /**
     * showCurrentClicks() on this controller decides whether trackListing sends anything.
     */
    @Inject public ConfigurationUseCaseController mConfigurationController;
    @Inject public CountriesUseCaseController mCountriesController;

    /**
     * Replaced by every trackListing call that passes the configuration and event checks, and read
     * only when the callable's result arrives, so a pending response is delivered to the listener
     * of the most recent such call.
     */
    private OnClickListingListener mClickListener;


    public BaseTrackDataPresenter(BaseDomainComponent baseDomainComponent){

        // Runs inside the superclass constructor, so the injected fields are ready before a
        // subclass constructor body continues, but fields declared in the subclass are not yet
        // assigned at this point.
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    protected abstract String generatePath(PartnerListing pl);
    /**
     * trackListing is the only caller in this class; returning null from this hook means no click
     * is sent for that listing.
     */
    protected abstract ClickListingInfo generateClickInfo(Listing listing, EnumListingEvents eventType);
    protected abstract ClickListingRecommended generateClickListingRecommended(PartnerListing pl);


    public void trackDataRequest(Integer listingPosition, Listing listing) {

        // Listings of any other type are ignored without notice; the listing must be non-null, and
        // for partner listings getPartnerListing() must be non-null too.
        if (listing.getListingType() == EnumListingType.PARTNER_LISTING) {
            TrackDataRequest trackDataRequest = new TrackDataRequest();
            trackDataRequest.setListingID(listing.getPartnerListing().getId()); // id del listing
            trackDataRequest.setSearchID(listing.getPartnerListing().getSearchID()); // searchid del listing
            // The position is copied as given, so a null Integer reaches the request unchanged.
            trackDataRequest.setListingPosition(listingPosition); // position on the searchresults
            mTrackDataUseCase.requestTrackData(trackDataRequest);
        }

    }


    /**
     * Nothing happens unless current clicks are enabled in the configuration and an event type is
     * given. The click info is sent when the subclass builds one; none is sent for null.
     */
    public void trackListing(Listing listing, EnumListingEvents eventType, OnClickListingListener clickListener) {

        if (listing.getListingType() == EnumListingType.PARTNER_LISTING) {

            // A null eventType, or current clicks being disabled, ends the call before the
            // listener is stored or any click is built.
            if(mConfigurationController.showCurrentClicks() && eventType != null) {
                  // Stored before the click is sent, because the continuation in insertClick reads
                  // this field rather than receiving the listener.
                  mClickListener = clickListener;
                  ClickListingInfo click = generateClickInfo(listing, eventType);
                  // A null click means no network call, although the listener has already been
                  // replaced.
                  if (click != null) {
                      insertListingClick(click);
                  }

            }
        }
    }


    /**
     * Returns a task that resolves to the string from the callable insertListingEvent_v2; the
     * continuation forwards that string to mClickListener before returning it, so showScore runs
     * before the complete listener in insertListingClick sees the task.
     */
    private Task<String> insertClick(ClickListingInfo click) {

                // Mutates the caller's click object: when the recommended-score remote-config test
                // is off, viewedSec is cleared before convertToMap builds the payload.
                if(!RemoteConfigTests.getRecommendedScoreTest(BaseApplication.getAppContext())){
                    click.setViewedSec(null);
                }


                return FirebaseFunctions.getInstance(BaseApplication.firebaseApp)
                        .getHttpsCallable("insertListingEvent_v2")
                        .call(click.convertToMap())
                        .continueWith(new Continuation<HttpsCallableResult, String>() {
                            @Override
                            public String then(Task<HttpsCallableResult> task) throws Exception {
                                // This continuation runs on either success or failure, but if the task
                                // has failed then getResult() will throw an Exception which will be
                                // propagated down.
                                String result = (String) task.getResult().getData();
                                // A null listener passed to trackListing makes this line throw,
                                // which turns an otherwise successful call into a failed task.
                                mClickListener.showScore(result);
                                return result;
                            }
                        });
    }

    /**
     * Fire-and-forget: the result is only logged, failures never reach the listener, and the score
     * reaches it only through the continuation.
     */
    private void insertListingClick(ClickListingInfo click) {
        insertClick(click)
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            Log.d("Nestora", "Click inserted successfully!!");
                        } else {
                            Log.d("Nestora", "Click insertion failed :(");
                            Exception e = task.getException();
                            if (e instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                                FirebaseFunctionsException.Code code = ffe.getCode();
                                Object details = ffe.getDetails();
                            }
                        }
                    }
                });
    }


}
