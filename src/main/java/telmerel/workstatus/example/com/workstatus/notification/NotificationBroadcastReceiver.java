/*
 * Shows the daily work status reminder when the alarm broadcast arrives. onReceive calls
 * showNotification, which builds a notification carrying today's date that opens MainMenuNavigate
 * when tapped. Exceptions are logged to Firebase crash logging so the receiver doesn't throw.
 */
package telmerel.workstatus.example.com.workstatus.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import telmerel.workstatus.example.com.workstatus.MainMenuNavigate;
import telmerel.workstatus.example.com.workstatus.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            showNotification(context);

        }catch (Exception e) {

                FirebaseCrash.logcat(
                        Log.ERROR,
                        "Notification Broadcast Receiver",e.toString());
                e.printStackTrace();
        }
    }

    public void showNotification(Context context) {

        Intent main_activity = new Intent(context, MainMenuNavigate.class);

        // Request code 0 with no flags lets the system reuse a matching PendingIntent from an
        // earlier reminder.
        PendingIntent pi = PendingIntent.getActivity(context, 0, main_activity, 0);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


       // Formatted in the device's default locale as two-digit day, two-digit month and four-digit
       // year, separated by slashes.
       SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
       Date todayDate = new Date();
       String thisDate = currentDate.format(todayDate);


        Notification notification = new NotificationCompat.Builder(context)
                .setTicker("Daily Work Status -Daily Reminder")
                .setSmallIcon(R.drawable.workstatus_icon)
                .setContentTitle("Add Daily WorkStatus")
                .setContentText("Add "+thisDate+" Work Status.")
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .build();

        // With FLAG_ONLY_ALERT_ONCE, posting again under the same ID while the notification is
        // still showing updates it without replaying the sound.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 means each day's reminder replaces the previous one instead of piling up.
        notificationManager.notify(0, notification);

    }

}
