/*
 * Reads and writes four small settings in the private SharedPreferences file named by prefsName.
 * Each setter opens the file, writes one key and calls commit. Each getter reads one key and
 * returns a default when nothing has been stored. The constructor keeps the context, which every
 * call uses to reach the file.
 */
package com.talvalia.music.nhacgamehay.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private SharedPreferences prefs;
    Context context;
    /**
     * The name is public and not final, so changing it after construction sends every later read
     * and write to a different file.
     */
    public String prefsName = "setting";

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setClickAckAds(boolean isClick) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean("click_ack_ads", isClick);
        // commit writes synchronously and returns only after the value is saved, so a read that
        // follows at once sees it.
        mEditor.commit();
    }

    public boolean isClickAckAds() {
        // Returns false until setClickAckAds has stored a value.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean("click_ack_ads", false);
    }

    public void setRateApp(boolean isRateApp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putBoolean("is_rate_app", isRateApp);
        mEditor.commit();
    }

    public boolean isRateApp() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean("is_rate_app", false);
    }

    public void setTimeRateApp(long timeRateApp) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.putLong("time_rate_app", timeRateApp);
        mEditor.commit();
    }

    public long getTimeRateApp() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getLong("time_rate_app", 108000);
    }

    public void setTimeRateAppShown(boolean isTimeRateAppShown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        // This uses the key is_time_rate_app, which is distinct from is_rate_app, so the two flags
        // change independently.
        mEditor.putBoolean("is_time_rate_app", isTimeRateAppShown);
        mEditor.commit();
    }

    public boolean isTimeRateAppShown() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean("is_time_rate_app", false);
    }
}
