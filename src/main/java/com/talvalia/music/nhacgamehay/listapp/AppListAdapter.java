/*
 * Feeds AppItem objects into a ListView, one row per app, showing the title, the description and a
 * thumbnail that Glide loads from the item's URL. The adapter stores the caller's list reference,
 * so rows change when the caller changes that list and calls notifyDataSetChanged.
 */
package com.talvalia.music.nhacgamehay.listapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvalia.music.nhacgamehay.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppItem> apps;
    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }
    @Override
    public int getCount() {
        // The row count follows the shared list, which must not be null.
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and a new one is inflated only when
        // convertView is null.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_apps, null);
        }
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView)convertView.findViewById(R.id.tv_app_name);
        holder.descView = (TextView)convertView.findViewById(R.id.tv_app_des);
        holder.iconView =(ImageView) convertView.findViewById(R.id.imv_icon_apps);
        // The image loads in the background and shows ic_load_fail if it cannot be fetched.
        Glide.with(context)
                .load(apps.get(position).getThumbnail())
                .error(R.drawable.ic_load_fail)
                .into(holder.iconView);
        // Title and description overwrite whatever a recycled row showed before.
        holder.nameView.setText(apps.get(position).getTitle());
        holder.descView.setText(apps.get(position).getDescription());
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView descView;
        ImageView iconView;
    }
}
