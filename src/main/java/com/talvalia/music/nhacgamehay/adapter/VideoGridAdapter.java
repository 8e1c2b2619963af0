/*
 * Feeds a list of VideoItem objects into a grid, one cell per item, showing only the title and a
 * thumbnail that Glide loads from the item's image URL. It reuses the same item layout as the
 * detail list but leaves its duration view untouched. The adapter stores the caller's list
 * reference, so the caller's changes appear after notifyDataSetChanged.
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

public class VideoGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<VideoItem> videos;

    public VideoGridAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id stays tied to an item only while the order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its inflated layout, and a new one is inflated only when
        // convertView is null.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_video_gridview, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView)convertView.findViewById(R.id.tv_name_video);
        holder.iconView =(ImageView)convertView.findViewById(R.id.imv_icon_video);
        // Only the title is set here, so a recycled cell's duration view keeps whatever text it
        // already had.
        holder.titleView.setText(videos.get(position).getTitle());
        // Glide fetches the thumbnail in the background and falls back to ic_load_fail on error.
        Glide.with(context)
                .load(videos.get(position).getImageUrl())
                .error(R.drawable.ic_load_fail)
                .into(holder.iconView);
        return convertView;
    }

    static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }
}
