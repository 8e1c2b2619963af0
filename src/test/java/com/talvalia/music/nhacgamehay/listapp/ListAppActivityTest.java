/*
 * Tests ListAppActivity against the catalogue file that StubServer sends. Rows must match the JSON
 * in order and the spinner must hide after loading. A tap opens the store listing, or shows a
 * toast when nothing can handle it. A failed request hides the spinner and shows a toast, and an
 * item missing a key ends parsing. The catalogue path is static, so tests that swap it rely on the
 * @After restore.
 */
package com.talvalia.music.nhacgamehay.listapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalia.music.nhacgamehay.Await;
import com.talvalia.music.nhacgamehay.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ListAppActivityTest {
    /**
     * Saved when the instance is made, before any test swaps it, so restoreCatalogue can put the
     * default file back.
     */
    private final Path catalogue = StubServer.catalogue;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void restoreCatalogue() {
        // Without this, later tests in the same JVM would be served the swapped file.
        StubServer.catalogue = catalogue;
    }

    private static ListView loadedList(ListAppActivity activity) throws Exception {
        ListView list = activity.findViewById(R.id.lstApps);
        // A load that never fills the adapter fails here once Await times out.
        Await.until(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void rowsShowServerAppsAndTapOpensStore() throws Exception {
        // Parses the same file the server sends, so the expectations follow its contents.
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(catalogue), "UTF-8"));
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        ListView list = loadedList(activity);
        // ListView only creates child views for visible rows, so this holds only while every
        // catalogue entry fits on screen.
        assertEquals(apps.length(), list.getChildCount());
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            View row = list.getChildAt(i);
            // title_app feeds tv_app_name and description_app feeds tv_app_des, row by row in file
            // order.
            assertEquals(app.getString("title_app"), ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
            assertEquals(app.getString("description_app"), ((TextView) row.findViewById(R.id.tv_app_des)).getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progess).getVisibility());

        // Robolectric does not yet check whether any activity resolves the intent, so the tap
        // starts it without error.
        shadowOf(list).performItemClick(1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the tapped row's package_app.
        assertEquals("market://details?id=" + apps.getJSONObject(1).getString("package_app"), store.getDataString());

        // With resolution checks on, starting an intent that no activity handles throws
        // ActivityNotFoundException, so tapping row 0 must end in the no_store toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(0);
        assertEquals(activity.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestHidesSpinnerAndSaysSo() throws Exception {
        // A path that does not exist makes the server answer 404.
        StubServer.catalogue = Paths.get("missing.json");
        ListAppActivity activity = Robolectric.buildActivity(ListAppActivity.class).setup().get();
        // Waits on the spinner instead of on rows, because a failed load adds none.
        Await.until(() -> activity.findViewById(R.id.progess).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemMissingAKeyEndsTheList() throws Exception {
        Path reply = Files.createTempFile("apps", ".json");
        // Item B lacks description_app, and item C is complete but follows B.
        Files.write(reply, ("[{\"title_app\":\"A\",\"description_app\":\"a\",\"package_app\":\"p.a\",\"thumbnail_app\":\"\"},"
                + "{\"title_app\":\"B\",\"package_app\":\"p.b\",\"thumbnail_app\":\"\"},"
                + "{\"title_app\":\"C\",\"description_app\":\"c\",\"package_app\":\"p.c\",\"thumbnail_app\":\"\"}]").getBytes("UTF-8"));
        StubServer.catalogue = reply;
        ListView list = loadedList(Robolectric.buildActivity(ListAppActivity.class).setup().get());
        // Parsing stops at B, so only A survives: one row, and C is dropped too.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("A", ((AppItem) list.getAdapter().getItem(0)).getTitle());
    }
}
