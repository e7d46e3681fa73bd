/*
 * Tests MyFirebaseMessagingService by calling onMessageReceived directly with RemoteMessage
 * objects built from key/value bundles. Each test then reads back what the shadow
 * NotificationManager recorded. The checks cover four cases: a notification message posts one
 * notification that opens HomePage, and a later one replaces it; a data-only message posts
 * nothing; getTimeMilliSec parses local time text.
 */
package com.torrilor.fcm_nofi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.torrilor.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    /** A message as the library builds it from what Google Play services delivers. */
    static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments pair up as key then value, so an odd count throws when the missing value is
        // read.
        for (int i = 0; i < keysAndValues.length; i += 2)
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    static List<Notification> posted() {
        // Reads the shadow's record of the notifications currently posted, so one posted again
        // under the same id is counted once.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void notificationPayloadPostsOneNotificationThatOpensHomePage() {
        // gcm.n.e set to "1" marks the bundle as a notification message; google.sent_time gives
        // the send time in milliseconds.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "First", "gcm.n.body", "Hello",
                "google.sent_time", "1797465025000"));
        Notification first = posted().get(0);
        // The test expects when to be taken from the message's sent time, not from the moment of
        // posting.
        assertEquals(1797465025000L, first.when);
        assertEquals("0", first.getChannelId());
        assertEquals("First", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // contentIntent is a PendingIntent; the shadow returns the Intent it wraps, whose target
        // must be HomePage.
        assertEquals(HomePage.class.getName(),
                shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());

        // This message has no body and no sent time. Exactly one notification remaining afterwards
        // shows that it replaced the first rather than adding a second.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Second"));
        assertEquals(1, posted().size());
        assertEquals("Second", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        // A missing body is expected as empty text rather than absent text, since toString on a
        // null value would throw here.
        assertEquals("", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // Without gcm.n.e the bundle carries no notification part, so nothing may be posted.
        service.onMessageReceived(message("score", "3"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void getTimeMilliSecParsesLocalTimeAndGivesZeroForOtherText() {
        // GregorianCalendar counts months from 0, so 11 matches the 12 in the string; both sides
        // use the default time zone, so the check holds wherever it runs.
        assertEquals(new GregorianCalendar(2026, 11, 16, 23, 50, 25).getTimeInMillis(),
                MyFirebaseMessagingService.getTimeMilliSec("2026-12-16 23:50:25"));
        // Text that is not in the expected pattern must give 0 rather than throw.
        assertEquals(0, MyFirebaseMessagingService.getTimeMilliSec(""));
    }
}
