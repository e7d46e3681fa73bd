/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open HomePage
 * when tapped. onMessageReceived acts only on messages with a notification payload and passes
 * showNotificationMessage the title, the body, the send time as text and a launch intent;
 * data-only messages are only logged. showNotificationMessage picks one of three builder paths by
 * Android version, and each path turns the text time back into milliseconds through
 * getTimeMilliSec. The manager and the Android O channel are kept in fields, so later messages
 * handled by the same service instance reuse them.
 */
package com.torrilor.fcm_nofi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torrilor.HomePage;
import com.torrilor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationCompat.Builder notificationCompat;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Used by the pre-O branches; posting again with the same ID replaces the earlier notification
     * instead of adding a new one.
     */
    private int NOTIFICATION_ID = 100;
    /**
     * Created on the first Android O or later notification and then reused, so the channel keeps
     * the first message's title as its name for the life of this service instance.
     */
    private NotificationChannel mChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // CLEAR_TOP brings an existing HomePage forward and finishes the activities above it,
            // instead of stacking a second HomePage.
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The send time is formatted here and parsed back in getTimeMilliSec, so the shown
            // time loses its milliseconds: a send time ending in 123 ms comes back ending in 000.
            showNotificationMessage(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(remoteMessage.getSentTime())), intent, false);
        } else {
            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            }
        }
    }
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent,
                                        boolean mSound) {

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null or empty body becomes an empty string, so the notification shows blank text
        // rather than receiving null.
        if (TextUtils.isEmpty(message))
            message = "";
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // whose extras are replaced by the latest intent; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mChannel == null) {
                    // The channel ID "0" must match the ID given to the builder and to
                    // setChannelId below; IMPORTANCE_HIGH lets the notification appear as a
                    // heads-up alert.
                    mChannel = new NotificationChannel("0", title, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("SRIPURAM");
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                }
                NotificationCompat.Builder builders = new NotificationCompat.Builder(this, "0");

                // The big text style lets a long body expand past the single collapsed line set by
                // setContentText.
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(message);
                bigText.setBigContentTitle(title);

                builders.setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true)
                        .setWhen(getTimeMilliSec(timeStamp))
                        .setStyle(bigText)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.mipmap.app_logo)
                        .setChannelId("0")
                        .setPriority(Notification.PRIORITY_MAX)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // Uses ID 0 rather than NOTIFICATION_ID, so on O and later each new message
                // replaces the previous notification.
                notificationManager.notify(0, builders.build());
            }


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below O no channel is needed, so the framework builder is used directly; this branch
            // and the Lollipop branch build the same notification.
            notification = new Notification.Builder(this)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_SOUND).setSound(alarmSound)
                    .setAutoCancel(true).setStyle(new Notification.BigTextStyle().bigText(message))
                    .setWhen(getTimeMilliSec(timeStamp)).setPriority(Notification.PRIORITY_MAX)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                    .setContentIntent(resultPendingIntent)
                    .setCategory(Notification.CATEGORY_SOCIAL)
                    .build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new Notification.Builder(this)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSound(alarmSound).setAutoCancel(true)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setWhen(getTimeMilliSec(timeStamp)).setPriority(Notification.PRIORITY_MAX)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                    .setContentIntent(resultPendingIntent)
                    .setCategory(Notification.CATEGORY_SOCIAL).build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            Log.e(TAG, "other " );
            // Below Lollipop the support builder is used without the big text style, so a long
            // body stays on one collapsed line.
            notificationCompat = new NotificationCompat.Builder(this)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setWhen(getTimeMilliSec(timeStamp)).setSound(alarmSound)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))
                    .setContentIntent(resultPendingIntent).setCategory(Notification.CATEGORY_SOCIAL);
            notificationManager.notify(NOTIFICATION_ID, notificationCompat.build());

        }
    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss text in the device's default time zone, the same zone
     * onMessageReceived formats with, so the round trip keeps the original second. On a
     * ParseException it prints the stack trace and returns 0, which sets the notification time to
     * the epoch.
     */
    public static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
