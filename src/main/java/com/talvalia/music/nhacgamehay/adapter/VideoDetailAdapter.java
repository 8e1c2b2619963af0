/*
 * Feeds a list of VideoItem objects into an AdapterView, one row per item, showing the title
 * joined to the artist, the duration text and a thumbnail that Glide loads from the item's image
 * URL. The adapter stores the caller's list reference, so items the caller adds show up after
 * notifyDataSetChanged.
 */
package com.talvalia.music.nhacgamehay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvalia.music.nhacgamehay.R;
import com.talvalia.music.nhacgamehay.model.VideoItem;

import java.util.ArrayList;

public class VideoDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<VideoItem> videos;

    public VideoDetailAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView inflates a new item
        // layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_video_gridview, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView)convertView.findViewById(R.id.tv_name_video);
        holder.durationView = (TextView)convertView.findViewById(R.id.tv_duration);
        holder.iconView =(ImageView)convertView.findViewById(R.id.imv_icon_video);
        // For title "Song" and artist "DJ" the row reads "Song - DJ", and string concatenation
        // turns a null artist into "null".
        holder.titleView.setText(videos.get(position).getTitle()+" - "+videos.get(position).getArtist());
        // The duration is shown exactly as stored, with no formatting.
        holder.durationView.setText(videos.get(position).getDuration());
        // Glide loads the image asynchronously into the icon and shows ic_load_fail if loading
        // fails.
        Glide.with(context)
                .load(videos.get(position).getImageUrl())
                .error(R.drawable.ic_load_fail)
                .into(holder.iconView);
        return convertView;
    }

    static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView durationView;
    }
}
