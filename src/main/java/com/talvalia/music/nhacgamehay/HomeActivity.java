/*
 * onCreate works in a fixed order: it sets the layout first so findViewById can reach the button,
 * then starts the token upload to the push host's register endpoint, then attaches the click
 * listener.
 */
package com.talvalia.music.nhacgamehay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talvalia.music.nhacgamehay.listapp.ListAppActivity;
import com.talvalia.music.nhacgamehay.task.TokenUploadTask;

/**
 * Home screen: uploads this device's token on start and opens the app list on "More apps".
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A new upload starts on each onCreate, including when the activity is recreated.
        new TokenUploadTask(this).execute("http://fcm.push-host.example/fcm/register.php");
        findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity.this is needed because plain this here is the anonymous listener,
                // not a Context.
                startActivity(new Intent(HomeActivity.this, ListAppActivity.class));
            }
        });
    }
}
