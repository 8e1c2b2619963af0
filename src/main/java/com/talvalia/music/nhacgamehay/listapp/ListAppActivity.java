/*
 * Shows a list of apps fetched as JSON from a fixed server address, and tapping a row opens that
 * app's store page. The adapter wraps the activity's apps list itself. The response handler fills
 * that list and calls notifyDataSetChanged, and the click handler reads from the same list by
 * position. A progress bar stays visible until the first item arrives, parsing ends or the request
 * fails.
 */
package com.talvalia.music.nhacgamehay.listapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talvalia.music.nhacgamehay.R;
import com.talvalia.music.nhacgamehay.config.HttpUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAppActivity extends AppCompatActivity {
    private ListView listView;
    private AppListAdapter adapter;
    private ProgressBar progressBar;
    /**
     * This same list instance is given to the adapter. Assigning a new list here instead of
     * changing this one would leave the ListView showing the old list.
     */
    private ArrayList<AppItem> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_apps_activity);
        setupStatusBar();
        listView = (ListView) findViewById(R.id.lstApps);
        progressBar = (ProgressBar) findViewById(R.id.progess);
        // The adapter starts empty so the ListView is ready before the reply arrives.
        adapter = new AppListAdapter(this, apps);
        listView.setAdapter(adapter);
        // The reply is expected to be a JSON array of objects, each with the string keys
        // title_app, description_app, package_app and thumbnail_app.
        HttpUtils.get("http://video.media-host.example//admin/?c=api&m=apiListAppVN", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The bytes are decoded with the platform's default charset.
                String response = new String(responseBody);
                Log.d("jsonnnss", "json: " + response);
                try {
                    // A reply that is not an array, or an object missing a key, throws
                    // JSONException and stops the loop. Items added before that stay. For example,
                    // if the second of three objects lacks package_app, only the first is shown.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String title = jsonObject.getString("title_app");
                        String des = jsonObject.getString("description_app");
                        String pkg_name = jsonObject.getString("package_app");
                        String img_url = jsonObject.getString("thumbnail_app");
                        AppItem appItem = new AppItem(title, des, img_url, pkg_name);
                        apps.add(appItem);
                        // The list refreshes and the spinner hides after each item.
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        Log.d("app_list: ", title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or broken reply hides the spinner too.
                progressBar.setVisibility(View.GONE);
            }

            // On failure the spinner hides and the user is told.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ListAppActivity.this, R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays, so the row and the
                // package always match.
                openStore(apps.get(position).getPackageName());
            }
        });
    }

    public void openStore(String appPackageName) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + appPackageName));
        // Without an activity that handles market links, the user is told instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_store, Toast.LENGTH_LONG).show();
        }
    }

    public void setupStatusBar() {
        // setStatusBarColor exists only from Lollipop (API 21) onward, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Android applies the status bar color only while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBar));
        }
    }
}
