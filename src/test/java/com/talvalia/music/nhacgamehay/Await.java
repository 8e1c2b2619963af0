package com.talvalia.music.nhacgamehay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper until a condition holds, for at most ten seconds. */
public final class Await {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit; idling the main looper lets posted
        // callbacks, such as task results, run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
