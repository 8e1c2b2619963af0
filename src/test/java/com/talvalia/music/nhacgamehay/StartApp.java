/*
 * Walks the app's main paths in one run and prints what a user would see. The steps run in order:
 * the home screen once its token form has arrived, the app list once rows and icons have loaded,
 * then a token refresh and a push built from stubs/push.properties. Each screen's shown texts go
 * to standard output and its drawing goes to a PNG under target, using native graphics mode so
 * real pixels are drawn. The list is opened from the intent that the home click queued.
 */
package com.talvalia.music.nhacgamehay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.talvalia.music.nhacgamehay.fcm.MyAndroidFirebaseInstanceIdService;
import com.talvalia.music.nhacgamehay.fcm.MyAndroidFirebaseMsgService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start: plays Android's and Firebase's part for the app under Robolectric, against the
 * stand-in hosts. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent rather than naming HomeActivity, so whichever
        // activity is declared as launcher is opened.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = open(launch);
        // Forms are not cleared here, so a form left by an earlier test in the same JVM also ends
        // this wait.
        Await.until(() -> !StubServer.forms.isEmpty());
        show(home, "home");

        home.findViewById(R.id.btn_more_apps).performClick();
        // The click only queues an intent; open builds and starts the activity it names.
        Activity list = open(shadowOf(home).getNextStartedActivity());
        ListView apps = list.findViewById(R.id.lstApps);
        // Await idles the main looper while polling, so the catalogue reply can reach the adapter.
        Await.until(() -> apps.getAdapter().getCount() > 0);
        Thread.sleep(1000); // lets Glide load the rows' icons
        // Runs whatever was posted to the looper during the sleep, so loaded icons are in place
        // before the screenshot.
        shadowOf(list.getMainLooper()).idle();
        show(list, "apps");

        // Calls onTokenRefresh directly, as Firebase would on a token change; the server prints
        // the form it receives.
        Robolectric.setupService(MyAndroidFirebaseInstanceIdService.class).onTokenRefresh();
        Properties push = new Properties();
        // The relative path resolves against the working directory, so the run must start in the
        // folder holding stubs and target.
        try (FileInputStream in = new FileInputStream("stubs/push.properties")) {
            push.load(in);
        }
        Map<String, String> data = new HashMap<>();
        // Every property becomes one entry of the push's data map.
        push.stringPropertyNames().forEach(key -> data.put(key, push.getProperty(key)));
        MyAndroidFirebaseMsgService messaging = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        // The null third argument gives a data-only message with no notification part.
        messaging.onMessageReceived(new RemoteMessage("stand-in", data, null));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        // The saved intent is the one wrapped in the notification's PendingIntent, the one a tap
        // would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // An intent with no component, such as a store or web link, is printed as its action and
        // data.
        System.out.println("== notification\ntitle: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\ntext: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
                + "\npicture: " + (shadowOf(notification).getBigPicture() != null)
                + "\ntap: " + (tap.getComponent() != null ? tap.getComponent().getClassName() : tap.getAction() + " " + tap.getDataString()));
    }

    /**
     * Builds the named activity through its whole start-up lifecycle and hands it the intent. It
     * throws if the intent has no component or if the class is not an Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }

    /**
     * Walks the view tree depth first and prints only TextViews that are shown; buttons extend
     * TextView, so their labels print too. A TextView's own children are never visited.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
