/*
 * Turns each incoming FCM message into a big-picture notification. The data payload supplies the
 * text, an image URL and a package value. The image is downloaded synchronously, and the package
 * value decides whether tapping opens HomeActivity, a store page or a web address. The last
 * downloaded bitmap stays in a field until the next message overwrites it.
 */
package com.talvalia.music.nhacgamehay.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvalia.music.nhacgamehay.HomeActivity;
import com.talvalia.music.nhacgamehay.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {
    Bitmap bitmap;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d("MyAndroidFCMService", "From: " + remoteMessage.getFrom());
        //Check if message contains a notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d("MyAndroidFCMService", "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
        // Values are read with get, so any missing key comes back as null.
        if (remoteMessage.getData() != null) {

            String message = remoteMessage.getData().get("message");
            String image = remoteMessage.getData().get("big_image");
            String title = remoteMessage.getData().get("title");
            String appLink = remoteMessage.getData().get("package");

            // If the image URL is null, malformed or unreachable, downloadBitmap returns null and
            // the notification is still built, with that null picture.
            bitmap = downloadBitmap(image);
            Log.d("Bitmap: ", bitmap + "");

            showNotification(title, message, bitmap, appLink);
        }
    }

    /**
     * Opens a connection, decodes the response stream into a Bitmap and returns it. Any exception,
     * including MalformedURLException from a null URL, is printed and yields null.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showNotification(String title, String message, Bitmap image, String appLink) {
        Intent intent = null;
        // A missing "package" key counts as empty. A value shorter than 2 characters opens
        // HomeActivity; anything else is treated as a store package id.
        if (appLink == null) {
            appLink = "";
        }
        if (appLink.length() < 2) {
            intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appLink));
        }
        if (appLink.contains("http://") || appLink.contains("https://")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(appLink));
            intent = i;
        }

        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_action_notification)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setBigContentTitle(title).setSummaryText(message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every notification uses id 0, so a new message replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
