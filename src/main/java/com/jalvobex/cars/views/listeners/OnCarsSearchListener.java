/*
 * Extends the generic search callbacks with car hooks for emptying the car and pressing cars, and
 * returns the full and selected fuel lists as ArrayLists.
 */
package com.jalvobex.cars.views.listeners;

import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.views.listeners.OnSearchListener;

import java.util.ArrayList;

public interface OnCarsSearchListener extends OnSearchListener {

    void emptyCar();

    ArrayList<Fuel> getFuels();

    void onCarsPressed();

    ArrayList<Fuel> getSelectedFuels();
}
