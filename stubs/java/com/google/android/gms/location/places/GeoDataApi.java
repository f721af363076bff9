// Stand-in for Google Play services' Places GeoDataApi: looks a place up with the Google-style place
// details web service, whose base URL follows the app's GoogleApisURL setting (the stub server answers it).
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GeoDataApi {

    /**
     * Play services' CommonStatusCodes.NETWORK_ERROR.
     */
    private static final int NETWORK_ERROR = 7;

    /**
     * The answer comes on the main thread, as Play services gives it.
     */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        final PendingResult<PlaceBuffer> pending = new PendingResult<>();
        String base = client.getContext().getSharedPreferences("jalvobex_preferences", Context.MODE_PRIVATE)
                .getString("GoogleApisURL", "https://maps.googleapis.com");
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status = 0;
            List<Place> places = new ArrayList<>();
            try {
                for (String placeId : placeIds) {
                    // Play services answers through its own service, but this stub makes one HTTP
                    // request per id to the place details web service at the stored base URL and
                    // keeps only the coordinates.
                    URL url = new URL(base + "/maps/api/place/details/json?place_id=" + URLEncoder.encode(placeId, "UTF-8"));
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject details = JsonParser.parseReader(reader).getAsJsonObject();
                        if (details.has("result")) {
                            JsonObject position = details.getAsJsonObject("result").getAsJsonObject("geometry")
                                    .getAsJsonObject("location");
                            places.add(new Place(new LatLng(position.get("lat").getAsDouble(), position.get("lng").getAsDouble())));
                        }
                    }
                }
            } catch (Exception e) {
                status = NETWORK_ERROR;
            }
            final PlaceBuffer buffer = new PlaceBuffer(new Status(status), places);
            mainThread.post(() -> pending.setResult(buffer));
        }).start();
        return pending;
    }
}
