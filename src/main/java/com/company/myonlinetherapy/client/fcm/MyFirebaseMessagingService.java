/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications, choosing one of
 * three payload shapes in onMessageReceived. A message with a "sendbird" data entry is parsed with
 * Gson into a SendbirdMessage and passed to sendNotificationSendBird, which opens a chat
 * conversation. A message with a notification payload, or otherwise a data map with optional
 * "mp_title" and "mp_message" keys, goes to sendNotification, which opens the dashboard. Both
 * builders check the same stored getUserToDashboard value to route an empty value to
 * SplashActivity, and both post to the channel named by R.string.default_notification_channel_id.
 * Any exception along the way is caught and logged rather than rethrown.
 */
package com.company.myonlinetherapy.client.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.SplashActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.fcm.notification.SendbirdMessage;
import com.company.myonlinetherapy.client.messages.ChatConversationActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }


    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            //SendBird notification
            if (remoteMessage.getData().get("sendbird") != null) {
                String jsondata = remoteMessage.getData().get("sendbird");
                SendbirdMessage smsg = new SendbirdMessage();
                Gson gson = new Gson();
                // A null sender or channel in the parsed JSON makes the next lines throw, which
                // the catch below logs, and then no notification is shown.
                smsg = gson.fromJson(jsondata, SendbirdMessage.class);
                int unreadMessageCount = smsg.getUnreadMessageCount();

                String senderName = smsg.getSender().getName();
                String senderUrl = smsg.getSender().getProfileUrl();
                String channelUrl = smsg.getChannel().getChannelUrl();

                // The displayed text comes from the separate "message" data key, not from the
                // parsed SendbirdMessage.
                String message = remoteMessage.getData().get("message");

                sendNotificationSendBird(MyFirebaseMessagingService.this, message, channelUrl, senderName, senderUrl, unreadMessageCount);

            } else if (remoteMessage.getNotification() != null) {
                // Casting the millisecond clock to int keeps only its low 32 bits, so the value
                // may be negative, but messages arriving at different milliseconds get different
                // notification ids and request codes.
                int messageId = (int) System.currentTimeMillis();
                sendNotification(MyFirebaseMessagingService.this, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), messageId);
            } else if (remoteMessage.getData() != null) {
                int messageId = (int) System.currentTimeMillis();
                String title = "";
                String body = "";
                // Keys that are missing leave the title or body as an empty string instead of
                // null.
                if (remoteMessage.getData().containsKey("mp_title"))
                    title = remoteMessage.getData().get("mp_title");
                if (remoteMessage.getData().containsKey("mp_message"))
                    body = remoteMessage.getData().get("mp_message");

                sendNotification(MyFirebaseMessagingService.this, title, body, messageId);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to show notification", e);
        }
    }

    private void sendNotificationSendBird(Context context, String message, String channelUrl, String senderName, String senderUrl, int unreadMessageCount) {
        Intent intent;

        // An empty getUserToDashboard value sends the tap to SplashActivity; any other value opens
        // ChatConversationActivity with the channel URL, sender name, image and a "yes" playsound
        // flag as extras.
        if (SharedPreference.getInstance(context).getUserToDashboard().equalsIgnoreCase("")) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), ChatConversationActivity.class);
            intent.putExtra("channelUrl", channelUrl);
            intent.putExtra("name", senderName);
            intent.putExtra("image", senderUrl);
            intent.putExtra("playsound", "yes");
        }


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every chat notification, so FLAG_UPDATE_CURRENT overwrites
        // the extras of the existing PendingIntent with the newest message's channel and sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        // The unread count from the SendBird payload becomes the badge number.
        notificationBuilder.setNumber(unreadMessageCount);
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setContentIntent(pendingIntent);


        // A null message throws here and is logged by onMessageReceived's catch; an empty one is
        // replaced by fixed fallback text.
        if (!message.equalsIgnoreCase(""))
            notificationBuilder.setContentText(message);
        else
            notificationBuilder.setContentText("You have received a new message");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; registering an existing id again does not
        // create a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        // The fixed id 0 makes each chat notification replace the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void sendNotification(Context context, String title, String body, int messageId) {
        Intent intent;

        // Same routing rule as the chat path, but a non-empty value opens DashBoardActivity with
        // no extras.
        if (SharedPreference.getInstance(context).getUserToDashboard().equalsIgnoreCase("")) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), DashBoardActivity.class);
        }


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using messageId as the request code keeps each notification's PendingIntent distinct,
        // and FLAG_ONE_SHOT lets it be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, messageId, intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification).
                        setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(body)
                        .setChannelId(channelId)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Shares the channel id with the chat path; badge, lights and vibration take effect
            // only when this call is the one that first creates the channel.
            NotificationChannel channel = new NotificationChannel(channelId, "Readable title", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // Posting under messageId lets these notifications stack, unlike the chat path's fixed id.
        notificationManager.notify(messageId /* ID of notification */, notificationBuilder.build());
    }
}
