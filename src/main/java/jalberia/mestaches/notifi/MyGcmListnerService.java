/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is saved in private
 * shared preferences, and each incoming message that carries a notification payload is shown as a
 * system notification that opens FullscreenActivity. The token is not sent anywhere here; other
 * code can read it from the "fcmKey" file under the "key" entry.
 */
package jalberia.mestaches.notifi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jalberia.mestaches.FullscreenActivity;
import jalberia.mestaches.R;

public class MyGcmListnerService extends FirebaseMessagingService {

    /**
     * Preferences file name; since the token is always stored under the same "key" entry, a newer
     * token replaces the older one.
     */
    public static final String MyPREFERENCES = "fcmKey" ;
    SharedPreferences sharedpreferences;

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String gcm) {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("key", gcm);
        // apply() updates the in-memory value at once and writes to disk in the background without
        // waiting.
        editor.apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getNotification() is null for data-only messages: there is nothing to show.
        if (remoteMessage.getNotification()!=null)
        sendNotification(remoteMessage.getNotification().getBody(),remoteMessage.getNotification().getTitle());
    }
    private void sendNotification(String msg, String title) {

        Intent intent = new Intent(this, FullscreenActivity.class);
        // If FullscreenActivity is already in the task, the activities above it are closed rather
        // than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "10")
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification replaces the one shown before instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
