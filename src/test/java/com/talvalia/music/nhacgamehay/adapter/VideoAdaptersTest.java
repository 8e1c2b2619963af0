/*
 * Checks that each video adapter puts a VideoItem's fields into its row views. A grid row shows
 * only the title. A detail row joins title and artist with " - " and shows the duration in its own
 * view.
 */
package com.talvalia.music.nhacgamehay.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvalia.music.nhacgamehay.R;
import com.talvalia.music.nhacgamehay.model.VideoItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so the list starts empty and position 0 is
     * the item just added.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * If the row has no view with that id, findViewById returns null and getText throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gridRowShowsTitle() {
        videos.add(new VideoItem("v1", "Song", "http://video.media-host.example/icon.png", "Artist"));
        // A null convertView makes the adapter inflate a new row rather than reuse one.
        View row = new VideoGridAdapter(context, videos).getView(0, null, null);
        assertEquals("Song", text(row, R.id.tv_name_video));
    }

    @Test
    public void detailRowShowsTitleArtistAndDuration() {
        videos.add(new VideoItem(1, "v1", "Song", "http://video.media-host.example/icon.png", "03:25", "Artist", 1));
        View row = new VideoDetailAdapter(context, videos).getView(0, null, null);
        // The title "Song" and the artist "Artist" combine to "Song - Artist".
        assertEquals("Song - Artist", text(row, R.id.tv_name_video));
        assertEquals("03:25", text(row, R.id.tv_duration));
    }
}
