/*
 * Drives HomeActivity under Robolectric against the local StubServer: launching must post exactly
 * one registration form with the expected fields, and clicking More apps must queue
 * ListAppActivity.
 */
package com.talvalia.music.nhacgamehay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talvalia.music.nhacgamehay.listapp.ListAppActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launchUploadsTokenAndMoreAppsOpensList() throws Exception {
        StubServer.start();
        // StubServer's form list is static and shared by every test in the JVM, so old forms are
        // cleared to make the count of one meaningful.
        StubServer.forms.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Await idles the main looper between polls until the server has recorded a form, failing
        // after 200 polls of 50 ms.
        Await.until(() -> !StubServer.forms.isEmpty());
        assertEquals(1, StubServer.forms.size());
        Map<String, String> form = StubServer.forms.get(0);
        assertTrue(form.containsKey("device"));
        // The token must match FirebaseInstanceId's, which stays the same for the whole process.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), form.get("Token"));
        assertEquals("20", form.get("AppID"));
        assertEquals("video_nhac_edm", form.get("Topic"));
        assertEquals("VIDEO NHAC EDM", form.get("app_name"));

        home.findViewById(R.id.btn_more_apps).performClick();
        // Robolectric does not launch the new activity; getNextStartedActivity returns the intent
        // the click queued.
        assertEquals(ListAppActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
