/*
 * View contract for a car search screen: besides the base view methods, it receives the cars found
 * together with the response timing status.
 */
package com.jalvobex.cars.mvp.views;

import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.views.MVPView;

import java.util.List;

public interface SearchCarsView extends MVPView {

    public void onCarsReceived(List<Car> list, StatusResponseTiming statusResponseTiming);
}
