package com.jalvobex.views.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvobex.views.listeners.ShortenUrlListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Links for sharing listings.
 */
public class UtilsDeeplink {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private UtilsDeeplink() {
    }

    /**
     * Asks the link shortener whose base URL the "ShortLinksURL" setting holds for a short link,
     * and hands it to the listener on the main thread. Without that setting, or when the shortener
     * fails, the listener gets the share URL itself.
     */
    public static void shortenUrl(final String url, final ShortenUrlListener listener) {
        listener.shortenUrlStarted();
        String base = PreferencesManager.getInstance() != null
                ? PreferencesManager.getInstance().getStringValue("ShortLinksURL") : null;
        if (base == null || base.isEmpty()) {
            listener.shortenUrlFinished(url);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("longDynamicLink", url);
        Request request = new Request.Builder().url(base + "/v1/shortLinks")
                .post(RequestBody.create(MediaType.get("application/json"), body.toString())).build();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainThread.post(() -> listener.shortenUrlFinished(url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String shortLink = url;
                if (response.isSuccessful()) {
                    shortLink = JsonParser.parseString(response.body().string()).getAsJsonObject().get("shortLink").getAsString();
                }
                response.close();
                final String result = shortLink;
                mainThread.post(() -> listener.shortenUrlFinished(result));
            }
        });
    }
}
