// Stand-in for Google Play services' FusedLocationProviderApi: no Play services here; gives the last location that android.location.LocationManager knows, if any.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderApi {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<LocationListener> listeners = Collections.synchronizedSet(new HashSet<LocationListener>());

    /**
     * The newest last known location of all the LocationManager providers, or null.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Hands the last location, if there is one, to the listener on the main thread unless the
     * listener is removed first. No later fixes come.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        listeners.add(listener);
        final Location location = getLastLocation(client);
        if (location != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onLocationChanged(location);
                    }
                }
            });
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        listeners.remove(listener);
    }
}
