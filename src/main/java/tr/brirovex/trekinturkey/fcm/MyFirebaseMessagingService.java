/*
 * Receives Firebase data pushes, raises the persisted launcher badge count and broadcasts each
 * message before deciding which notification to post. The payload ("price", or "message" when
 * "price" is absent) is split on the literal "[#]" separator, and its first field selects chat,
 * friend or plain handling. A chat for the conversation held in Constants.SELECTED_CHAT_ID is only
 * broadcast to that open conversation. Other chats post a notification that opens
 * ConversationsActivity, and everything else posts one that opens MainActivity. Both builders
 * share one channel, one sound and one notification id.
 */
package tr.brirovex.trekinturkey.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import tr.brirovex.trekinturkey.App;
import tr.brirovex.trekinturkey.Constants;
import tr.brirovex.trekinturkey.R;
import tr.brirovex.trekinturkey.activity.MainActivity;
import tr.brirovex.trekinturkey.activity.friends.ConversationsActivity;
import tr.brirovex.trekinturkey.manager.api.model.ChatFriend;
import tr.brirovex.trekinturkey.util.Base64;
import tr.brirovex.trekinturkey.util.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Both notification methods post under this one id, so each new notification replaces the one
     * already shown instead of stacking.
     */
    public static final int NOTIFICATION_ID = 84628;
    /**
     * Channel id given to both builders and registered on Android O and later; the two must match
     * or the notification is not shown on those versions.
     */
    public static final String CHANNEL = "trekin_turkey";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String s) {
        // The new token is only passed to the superclass; nothing here stores it or sends it
        // anywhere.
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.L("OnMessageReceived");
        Map<String, String> dataMap = remoteMessage.getData();
        String message = dataMap.get("message");
        // A push without "price" (a plain message) is shown with its message as the text.
        String price = dataMap.containsKey("price") ? dataMap.get("price") : message;

        // The count lives in preferences so it survives restarts: a stored 3 becomes 4, is saved,
        // and is then pushed to the launcher icon through ShortcutBadger.
        int badge = ((App) getApplication()).getPreferencesHelper().getBadgeCount();
        badge++;
        ((App) getApplication()).getPreferencesHelper().saveBadgeCount(badge);
        ShortcutBadger.applyCount(getApplicationContext(), badge);

        // Sent for every push, whatever its type, so a listening main screen can react before any
        // notification is chosen.
        Intent mIntent = new Intent("trekinturkey_main");
        mIntent.putExtra("message", message);
        sendBroadcast(mIntent);

        // The regex "\\[#]" matches the literal three characters "[#]": "chat[#]a[#]b" splits into
        // ["chat", "a", "b"]. A payload without the separator gives a one-element array and
        // reaches the final else branch.
        String[] mArray = price.split("\\[#]");

        if (mArray[0].contentEquals("chat")) {
            // Field 1 is Base64-decoded and compared with the chat currently open; on a match only
            // the conversation broadcast goes out, and no notification is posted.
            if (Constants.SELECTED_CHAT_ID.contentEquals(Base64.decode(mArray[1]))) {
                mIntent = new Intent("trekinturkey_conversation");
                mIntent.putExtra("message", message);
                sendBroadcast(mIntent);
            } else {
                mIntent = new Intent("trekinturkey_chat");
                mIntent.putExtra("message", message);
                sendBroadcast(mIntent);
                showChatNotification(price);
            }
        } else if (mArray[0].contentEquals("friend")) {
            // For friend pushes only the second field is shown, without decoding.
            generateNotification(mArray[1]);
        } else {
            // Any other type shows the whole payload string as its text.
            generateNotification(price);
        }
    }

    /**
     * Expects at least five "[#]" fields: type, Base64 receiver id, Base64 name, Base64 photo and
     * plain message text. Field 1 must decode to an integer, because Integer.parseInt throws
     * otherwise.
     */
    private void showChatNotification(String price) {

        String appName = getString(R.string.app_name);
        String[] mArray = price.split("\\[#]");

        Intent mainIntent = new Intent(this, ConversationsActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.putExtra("title", Base64.decode(mArray[2]));
        mainIntent.putExtra("receiver", Base64.decode(mArray[1]));
        mainIntent.putExtra("user_id", ((App)getApplication()).getPreferencesHelper().getUser().getId());
        // The "photo" extra keeps the still-encoded value, while the ChatFriend below gets the
        // decoded one.
        mainIntent.putExtra("photo", mArray[3]);

        // A minimal ChatFriend with badge 0 and an empty last message is passed so
        // ConversationsActivity can open that chat directly.
        ChatFriend friend = new ChatFriend();
        friend.setBadgeCount(0);
        friend.setPhoto(Base64.decode(mArray[3]));
        friend.setLastMessage("");
        friend.setId(Integer.parseInt(Base64.decode(mArray[1])));
        friend.setName(Base64.decode(mArray[2]));
        mainIntent.putExtra(ConversationsActivity.EXTRA_FRIEND, friend);


        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // PendingIntent matching ignores extras, so with request code 0 every chat notification
        // reuses one PendingIntent, and FLAG_UPDATE_CURRENT swaps in the latest push's extras.
        PendingIntent contentIntent
                = PendingIntent.getActivity(this, 0 /* Request code */, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Same sound URI as in generateNotification; on O and later the channel's sound is what
        // plays, not the builder's.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820544");

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(icon)
                .setSound(soundUri)
                .setContentTitle(Base64.decode(mArray[2]))
                .setContentText(mArray[4])
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(mArray[4]));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel with this id exists, Android keeps its sound and importance, so later
            // changes to these settings do not reach devices where it was already created.
            NotificationChannel channel = new NotificationChannel(CHANNEL,
                    appName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(soundUri, att);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id means a chat notification replaces any earlier chat or plain notification.
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Posts a notification titled with the app name and showing text in full, which opens
     * MainActivity with the text as "message" and "call_type" set to "0".
     */
    private void generateNotification(String text) {

        String appName = getString(R.string.app_name);

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.putExtra("message", text);
        mainIntent.putExtra("call_type", "0");
        // addFlags ORs CLEAR_TOP onto the flags given by setFlags above; another setFlags call
        // here would have dropped them.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // This intent targets MainActivity, so its PendingIntent is distinct from the chat one
        // even though both use request code 0.
        PendingIntent contentIntent
                = PendingIntent.getActivity(this, 0 /* Request code */, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820544");

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text);
        mBuilder.setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(contentIntent);

        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL,
                    appName,
                    NotificationManager.IMPORTANCE_DEFAULT);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(soundUri, att);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
