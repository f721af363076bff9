package com.jalvobex.views;

/**
 * Constants shared by the views of the library.
 */
public class ViewsConstants {

    /**
     * Intent extra that carries the notification channel of a push message.
     */
    public static final String NOTIFICATION_CHANNEL = "notification_channel";

    /**
     * Channel id, and name, of notifications whose message names no channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID_DEFAULT = "default";
}
