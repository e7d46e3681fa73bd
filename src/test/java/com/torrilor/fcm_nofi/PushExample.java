package com.torrilor.fcm_nofi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * Google Play services' part, not a test: delivers one message with -Dtitle and -Dbody to the
 * service, as the library does for a running app, and prints what was posted. README: run by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void deliver() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                MyFirebaseMessagingServiceTest.message("gcm.n.e", "1", "gcm.n.title", System.getProperty("title", ""),
                        "gcm.n.body", System.getProperty("body", ""), "google.sent_time", String.valueOf(System.currentTimeMillis())));
        for (Notification n : MyFirebaseMessagingServiceTest.posted())
            System.out.println("channel: " + n.getChannelId() + "\ntitle: " + n.extras.get(Notification.EXTRA_TITLE)
                    + "\ntext: " + n.extras.get(Notification.EXTRA_TEXT)
                    + "\nwhen: " + new Date(n.when) + "\nopens: " + shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
