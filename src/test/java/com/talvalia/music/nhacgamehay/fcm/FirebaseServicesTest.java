/*
 * Covers both Firebase services against the local StubServer. The message service must post
 * nothing for a push without data. For a data push it posts notification 0 with the title, text
 * and big picture from the data, and the package key picks what a tap opens. On refresh, the
 * instance-id service must post only the token to the register endpoint.
 */
package com.talvalia.music.nhacgamehay.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.talvalia.music.nhacgamehay.HomeActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    @Before
    public void startServer() throws Exception {
        // start returns at once if the server is already running, so every test can call it.
        StubServer.start();
    }

    @Test
    public void dataMessagePostsNotificationWhoseTapFollowsPackage() {
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // Null data with a notification body must post nothing, leaving the manager empty.
        service.onMessageReceived(new RemoteMessage("sender", null, "body"));
        assertTrue(notifications.getAllNotifications().isEmpty());

        // Each row holds the package value, the expected intent data and the expected component
        // class. An empty or absent package opens HomeActivity, a package name becomes a store
        // details link, and a web address is used as it is.
        String[][] cases = {
                {"", null, HomeActivity.class.getName()},
                {null, null, HomeActivity.class.getName()},
                {"com.example.drumpad", "market://details?id=com.example.drumpad", null},
                {"https://video.media-host.example/page", "https://video.media-host.example/page", null}};
        for (String[] c : cases) {
            Map<String, String> data = new HashMap<>();
            data.put("title", "New song");
            data.put("message", "Listen now");
            data.put("big_image", "http://video.media-host.example/icons/red.png");
            // Leaving the key out covers the absent case apart from the empty string.
            if (c[0] != null) {
                data.put("package", c[0]);
            }
            service.onMessageReceived(new RemoteMessage("sender", data, null));

            // Every case reads id 0, so each post must replace the previous one under the same id.
            Notification notification = notifications.getNotification(0);
            assertEquals("New song", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Listen now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertNotNull(shadowOf(notification).getBigPicture());
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // getDataString is null for an intent with no data, which matches the null expected in
            // the two home cases.
            assertEquals(c[1], tap.getDataString());
            assertEquals(c[2], tap.getComponent() == null ? null : tap.getComponent().getClassName());
        }
    }

    @Test
    public void tokenRefreshPostsTokenToRegisterEndpoint() {
        // Forms left by other tests are cleared so that the whole list can be compared exactly.
        StubServer.forms.clear();
        Robolectric.setupService(MyAndroidFirebaseInstanceIdService.class).onTokenRefresh();
        // Exactly one form holding only the Token key must arrive, so a refresh sends no device or
        // app fields.
        assertEquals(Collections.singletonList(Collections.singletonMap("Token", FirebaseInstanceId.getInstance().getToken())),
                StubServer.forms);
    }
}
