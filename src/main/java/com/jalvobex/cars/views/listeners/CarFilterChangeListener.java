/*
 * Callback contract with two no-argument hooks: clearing the selected car and editing it.
 */
package com.jalvobex.cars.views.listeners;

public interface CarFilterChangeListener {

    void onClearCarClicked();

    void onEditSelectedCar();
}
