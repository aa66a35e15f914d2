/*
 * Schedules the daily reminder as a repeating RTC_WAKEUP alarm that fires
 * NotificationBroadcastReceiver every day at 18:00 device time. The first run is today if that
 * hour is still ahead, otherwise tomorrow. Failures go to Firebase crash logging instead of being
 * thrown.
 */
package telmerel.workstatus.example.com.workstatus.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import java.util.Calendar;

public class AlarmManagerCustom {

    public void setRepeatedNotification(Context context) {

       try
       {
           AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

           Intent intent=new Intent(context, NotificationBroadcastReceiver.class);
           // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this
           // receiver, so repeated calls leave one alarm instead of stacking them.
           PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

           // Create time.
           Calendar calendarSelect = Calendar.getInstance();
           Calendar calendarNow = Calendar.getInstance();
           // Setting calendar...
           calendarSelect.set(Calendar.HOUR_OF_DAY, 18);
           calendarSelect.set(Calendar.MINUTE, 0);
           calendarSelect.set(Calendar.SECOND, 0);

           // If calendar selected, has time < current time, will run alarm at time: select time + 1 day.
           if (calendarSelect.before(calendarNow)) {
               // Called at 19:30, today's 18:00 is already past, so the first alarm is tomorrow at
               // 18:00; called at 17:00, it fires today.
               calendarSelect.add(Calendar.DATE, 1);
           }

           alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                   calendarSelect.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                   pendingIntent);

       }catch(Exception e)
       {
           FirebaseCrash.logcat(
                   Log.ERROR,
                   "set Repeat Alaram",e.toString());
           e.printStackTrace();
       }
    }
}
