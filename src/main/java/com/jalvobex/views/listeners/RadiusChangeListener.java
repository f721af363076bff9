package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;

/**
 * Touches on the radius bar: pressed, moved to a new value, released.
 */
public interface RadiusChangeListener {

    void onRadiusPressed();

    void onRadiusChanged(RadiusSearchFilter mFilterRadius);

    void onRadiusReleased();
}
