/*
 * Turns incoming Firebase data messages into system notifications that open the app's splash
 * activity. onMessageReceived picks a builder from the "type" field, or from chat or legacy keys.
 * Each builder packs message fields and a channel tag into an intent and hands it to
 * buildNotificationDependingOS, which may load a picture first. notificationWithIntent then uses a
 * channel-based builder on Android 8.0 and above, or a compat builder below it. Subclasses supply
 * the icon, the splash class, the emoji text and optional tracking.
 */
package com.jalvobex.views.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvobex.views.R;
import com.jalvobex.views.ViewsConstants;
import com.jalvobex.views.utils.RemoteConfigTests;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;

public abstract class BaseFirebaseMessagingListenerService extends FirebaseMessagingService {

    public BaseFirebaseMessagingListenerService() {
        super();
    }

    protected abstract int getNotificationIconResource();

    /**
     * Target activity of every notification intent built here.
     */
    protected abstract Class getSplashActivityClass();

    /**
     * Called only for search and saved-search types, from addEmojiToMessageText.
     */
    protected abstract Spanned concatEmoji(String text) throws UnsupportedEncodingException;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        // Null when the data has no type, which is why each comparison below is guarded by
        // TextUtils.isEmpty.
        String type = message.getData().get("type");

        Log.i("NOTIFICATION RECEIVED", message.toString());

        if (!TextUtils.isEmpty(type) && type.equals("LISTING_UPDATE")) {
            statusChangeNotification(message, "LISTING_UPDATE");
        } else if (!TextUtils.isEmpty(type) && type.equals("SEARCH_NOTIFICATION")) {
            searchResultsNotification(message, "SEARCH_NOTIFICATION");
        } else if (!TextUtils.isEmpty(type) && type.equals("SAVED_SEARCHES")) {
            savedSearchesNotification(message, "SAVED_SEARCHES");
        } else if (message.getData().get(getGCMMessage()) != null) {
            chatMessageNotification(message);
        } else if (message.getData().get("notification") != null) {
            oldUserNotification(message);
        }
    }

    private void searchResultsNotification(RemoteMessage message, String channel) {
        String searchParameters = message.getData().get("searchParameters");

        // Plain substring tests on the raw parameter string. Example: a string with "filters" and
        // "operationType" but neither "propertyTypeGroup" nor "searchText" fails the second group
        // and becomes a saved-search notification. Any string containing "searchText" passes both
        // groups.
        if ((searchParameters != null) && (searchParameters.contains("filters") || searchParameters.contains("searchText")) && (!searchParameters.contains("operationType") || searchParameters.contains("propertyTypeGroup") || searchParameters.contains("searchText"))) {
            Intent intent = new Intent(this, getSplashActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("countryID", message.getData().get("countryID"));
            intent.putExtra("searchParameters", searchParameters);
            intent.putExtra("type", message.getData().get("type"));

            intent.putExtra(ViewsConstants.NOTIFICATION_CHANNEL, channel);
            buildNotificationDependingOS(intent, message);

            trackNotificationReceived("RESULTS_PAGE", "", message.getData().get("countryID"));
        } else {
            // This fallback keeps the message's own type extra but uses the SAVED_SEARCHES channel
            // and tracking event.
            savedSearchesNotification(message, "SAVED_SEARCHES");
        }
    }

    private void savedSearchesNotification(RemoteMessage message, String channel) {

        Intent intent = new Intent(this, getSplashActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("countryID", message.getData().get("countryID"));
        intent.putExtra("type", message.getData().get("type"));

        intent.putExtra(ViewsConstants.NOTIFICATION_CHANNEL, channel);
        buildNotificationDependingOS(intent, message);

        trackNotificationReceived("SAVED_SEARCHES", "", message.getData().get("countryID"));
    }

    /**
     * Unlike the search builders, this one sets no CLEAR_TOP flag and records no tracking event.
     * It also passes the user and candidate fields through as extras.
     */
    protected void statusChangeNotification(RemoteMessage message, String channel) {

        Intent intent = new Intent(this, getSplashActivityClass());

        String userID = message.getData().get("userID");
        String listingID = message.getData().get("listingID");
        String listingAction = message.getData().get("listingAction");
        String candidateStatus = message.getData().get("candidateStatus");

        intent.putExtra("userID", userID);
        intent.putExtra("listingID", listingID);
        intent.putExtra("candidateStatus", candidateStatus);
        intent.putExtra("listingAction", listingAction);
        intent.putExtra("countryID", message.getData().get("countryID"));
        intent.putExtra("type", message.getData().get("type"));

        intent.putExtra(ViewsConstants.NOTIFICATION_CHANNEL, channel);
        buildNotificationDependingOS(intent, message);
    }

    /**
     * Chat messages are routed here by onMessageReceived, but nothing is posted unless a subclass
     * overrides this method.
     */
    protected void chatMessageNotification(RemoteMessage message) {
        // TODO: Create intent for messages here
    }

    protected void oldUserNotification(RemoteMessage message) {

        Intent intent = new Intent(this, getSplashActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("countryID", message.getData().get("countryID"));
        // Empty type and no channel tag, so on Android 8.0 and above this notification goes to the
        // default channel.
        intent.putExtra("type", "");

        trackNotificationReceived("DEPRECATED_NOTIFICATION", "", message.getData().get("countryID"));

        buildNotificationDependingOS(intent, message);
    }

    /**
     * Empty by default for subclasses to override. Callers invoke it around building the
     * notification and pass an empty value.
     */
    protected void trackNotificationReceived(String event, String value, String countryID) {
        // Hook for subclasses to track received notifications
    }

    /**
     * When imageUrl is present, the image is loaded on a separate thread and the notification is
     * posted from the load callback, with no picture when the load fails or is cancelled. Without
     * a URL it is posted at once with no picture.
     */
    private void buildNotificationDependingOS(final Intent intent, final RemoteMessage message) {

        final String imageUrl = message.getData().get("imageUrl");

        if (!TextUtils.isEmpty(imageUrl)) {
            // The load starts from a new thread so the receiving thread does not wait for it. The
            // notification is posted only from one of the three callbacks, so if none fires
            // nothing is shown.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            notificationWithIntent(loadedImage, intent, message, imageUrl);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            notificationWithIntent(null, intent, message, imageUrl);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            notificationWithIntent(null, intent, message, imageUrl);
                        }
                    });
                }
            };

            thread.start();
        } else {

            notificationWithIntent(null, intent, message, imageUrl);
        }
    }

    public void notificationWithIntent(Bitmap bitmap, Intent intent, RemoteMessage message, String imageUrl) {

        // N_MR1 is API 25, so the channel-based path runs from API 26, the level where
        // notification channels became required.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            createModernNotification(bitmap, intent, message, imageUrl);
        } else {
            createNotification(bitmap, intent, message, imageUrl);
        }
    }

    private void createNotification(Bitmap bitmap, Intent intent, RemoteMessage message, String imageUrl) {

        // Request code 0 is used for every notification. FLAG_ONE_SHOT lets the PendingIntent fire
        // only once, and FLAG_UPDATE_CURRENT puts this message's extras into one not fired yet.
        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getBaseContext())
                .setContentTitle(message.getData().get("title"))
                .setSmallIcon(getNotificationIconResource())
                .setColor(ContextCompat.getColor(getBaseContext(), getNotificationColorResource()))
                .setContentText(addEmojiToMessageText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // The picture is added only when the remote test flag is on and a bitmap actually loaded.
        // Otherwise the plain text notification is posted as is.
        if (RemoteConfigTests.getImageNotificationTest(getApplicationContext())) {
            if (!TextUtils.isEmpty(imageUrl) && bitmap != null) {
                notificationBuilder
                        .setLargeIcon(bitmap)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(message.getData().get("title"))
                                .setSummaryText(addEmojiToMessageText(message)));
            }
        }

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // ID 0 is used for every post, so each new notification replaces the one shown before
            // it.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (RuntimeException e) {
            // On a RuntimeException, the same build is retried once by posting it to the main
            // thread's looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notificationManager.notify(0, notificationBuilder.build());
                }
            });
        }
    }

    private void createModernNotification(Bitmap bitmap, Intent intent, RemoteMessage message, String imageUrl) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = ViewsConstants.NOTIFICATION_CHANNEL_ID_DEFAULT;
        String channelName = ViewsConstants.NOTIFICATION_CHANNEL_ID_DEFAULT;

        // The channel ID is the builder's channel tag when present, and the display name is
        // derived from it. Example: "SAVED_SEARCHES" becomes "saved searches" and then "Saved
        // searches". Without a tag, the ID and the name are both the default constant.
        if (intent.getStringExtra(ViewsConstants.NOTIFICATION_CHANNEL) != null) {
            NOTIFICATION_CHANNEL_ID = intent.getStringExtra(ViewsConstants.NOTIFICATION_CHANNEL);
            channelName = intent.getStringExtra(ViewsConstants.NOTIFICATION_CHANNEL).replace("_", " ").toLowerCase();
            channelName = channelName.substring(0,1).toUpperCase() + channelName.substring(1);
        }

        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.rgb(85,45,115));
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        if (notificationManager != null) {
            // Creating a channel whose ID already exists does not reset settings the user changed,
            // so this runs again for every notification.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ requires an explicit mutability flag
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Request code 0 again, so FLAG_UPDATE_CURRENT writes this message's extras into the
            // single shared PendingIntent. Unlike the older path, it is not one-shot.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder builder = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);

        builder.setContentTitle(message.getData().get("title"))
                .setSmallIcon(getNotificationIconResource())
                .setColor(ContextCompat.getColor(this, getNotificationColorResource()))
                .setContentText(addEmojiToMessageText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        if (RemoteConfigTests.getImageNotificationTest(getApplicationContext())) {
            if (!TextUtils.isEmpty(imageUrl) && bitmap != null ) {
                builder
                        .setLargeIcon(bitmap)
                        .setStyle(new Notification.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(message.getData().get("title"))
                                .setSummaryText(addEmojiToMessageText(message)));
            }
        }

        Notification notification = builder.build();
        if (notificationManager != null) {
            notificationManager.notify(0, notification);
        }
    }

    /**
     * Accent color for both builders; subclasses may override it.
     */
    protected int getNotificationColorResource() {
        return R.color.primary;
    }

    /**
     * Returns the "text" field used as the body. Only search and
     * saved-search types get the emoji treatment. If encoding fails, the text is left unchanged.
     */
    protected String addEmojiToMessageText(RemoteMessage message) {
        String messageText = message.getData().get("text");
        String type = message.getData().get("type");

        if (!TextUtils.isEmpty(type) && (type.equals("SEARCH_NOTIFICATION") || type.equals("SAVED_SEARCHES"))) {
            try {
                // String.valueOf calls toString on the Spanned, so only its characters reach the
                // notification and any span styling is lost.
                messageText = String.valueOf(concatEmoji(messageText));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return messageText;
    }

    /**
     * Builds a splash intent with CLEAR_TOP and the search and listing fields. It sets no type or
     * channel extra, so a notification built from it would use the default channel.
     */
    protected Intent generateIntentFromMessage(RemoteMessage message) {
        Intent intent = new Intent(this, getSplashActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("countryID", message.getData().get("countryID"));
        intent.putExtra("searchParameters", message.getData().get("searchParameters"));

        String userID = message.getData().get("userID");
        String listingID = message.getData().get("listingID");
        String candidateStatus = message.getData().get("candidateStatus");
        String listingAction = message.getData().get("listingAction");

        intent.putExtra("listingID", listingID);
        intent.putExtra("candidateStatus", candidateStatus);
        intent.putExtra("listingAction", listingAction);

        return intent;
    }

    /**
     * Delivers the event only inside the app through LocalBroadcastManager, under the action from
     * getGCMNewEvent and the extra key from getGCMMessage.
     */
    public void sendPushMessageBroadcast(String event) {
        Intent intent = new Intent(getGCMNewEvent());
        intent.putExtra(getGCMMessage(), event);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public String getGCMMessage() {
        return "message";
    }

    public String getGCMNewEvent() {
        return "new-push-event";
    }
}
