package com.jalvobex.views.listeners;

/**
 * Start and end of shortening a listing's share URL.
 */
public interface ShortenUrlListener {

    void shortenUrlStarted();

    void shortenUrlFinished(String shortUrl);
}
