/*
 * Tests the reminder path: AlarmManagerCustom schedules a repeating alarm whose PendingIntent,
 * fired by hand, makes NotificationBroadcastReceiver post a notification. A boot-completed
 * broadcast is shown to schedule the same daily reminder at a different hour. Each check reads the
 * shadow alarm and notification managers of the one application.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import telmerel.workstatus.example.com.workstatus.notification.AlarmManagerCustom;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The earliest alarm held by the shadow AlarmManager; alarms never fire by themselves in
     * Robolectric.
     */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void reminderAlarmPostsTodaysNotificationThatOpensTheList() throws Exception {
        new AlarmManagerCustom().setRepeatedNotification(app);
        // Sending the operation stands in for the alarm going off; the idle then delivers the
        // broadcast.
        nextAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Add Daily WorkStatus", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text carries today's date as dd/MM/yyyy.
        assertEquals("Add " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " Work Status.",
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the main list.
        assertEquals(MainMenuNavigate.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootSetsTheDailyReminderAtNine() {
        // After boot the reminder is set for 9:00, not the 18:00 that opening the list sets.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Screens.assertDailyReminderAt(9);
    }
}
