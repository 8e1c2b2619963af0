/*
 * Checks the defaults of AppPreferences, three false flags and a time of 108000, and then that
 * values set through one instance can be read through a second instance made from the same
 * context.
 */
package com.talvalia.music.nhacgamehay.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void flagsDefaultThenPersistAcrossInstances() {
        // Robolectric gives each test a fresh application, so no earlier values can upset the
        // defaults below.
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences fresh = new AppPreferences(context);
        assertFalse(fresh.isClickAckAds());
        assertFalse(fresh.isRateApp());
        assertFalse(fresh.isTimeRateAppShown());
        assertEquals(108000, fresh.getTimeRateApp());

        fresh.setClickAckAds(true);
        fresh.setRateApp(true);
        fresh.setTimeRateAppShown(true);
        fresh.setTimeRateApp(5000);

        // A separate instance can only see the new values if they were written to storage rather
        // than kept in the first instance's fields.
        AppPreferences other = new AppPreferences(context);
        assertTrue(other.isClickAckAds());
        assertTrue(other.isRateApp());
        assertTrue(other.isTimeRateAppShown());
        assertEquals(5000, other.getTimeRateApp());
    }
}
