package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dailystatus.database.DailyStatus;

import telmerel.workstatus.example.com.workstatus.notification.NotificationBroadcastReceiver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens: answers permission prompts, waits for the app. */
final class Screens {

    /** Taps Allow on each permission prompt the activity shows, answering as the system does; returns the permissions asked. */
    static List<String> allowAll(Activity activity) {
        List<String> asked = new ArrayList<>();
        ShadowActivity.IntentForResult prompt;
        while ((prompt = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            asked.addAll(Arrays.asList(names));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] results = new int[names.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        }
        return asked;
    }

    /** Opens a screen as the system does: created, started, resumed and shown. */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The class name of the screen the activity started last, or null. */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Taps the confirm (OK / Yes) button of the dialog on top. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the form's fields, in order; null leaves a field as it is. */
    static void type(Activity activity, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Taps the form's button after clearing old errors; asserts only the field at flagged shows an error. */
    static void submitFlags(Activity screen, int button, int[] fields, int flagged) {
        for (int id : fields) ((EditText) screen.findViewById(id)).setError(null);
        screen.findViewById(button).performClick();
        for (int i = 0; i < fields.length; i++) {
            CharSequence error = ((EditText) screen.findViewById(fields[i])).getError();
            if (i == flagged) assertTrue("field " + i, error != null && error.length() > 0);
            else assertNull("field " + i, error);
        }
    }

    /** Asserts the next alarm is the daily reminder for NotificationBroadcastReceiver at hour:00. */
    static void assertDailyReminderAt(int hour) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour + ":0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(NotificationBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** A picture as the profile screens store it: Base64 of a JPEG. */
    static String picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), 0);
    }

    /** The saved company and user, as the two registration screens leave them. */
    static void saveProfiles() {
        Context context = RuntimeEnvironment.getApplication();
        DataBase.getCompanyProfile(context).insert(new dailystatus.database.CompanyProfile(null, "Acme Ltd",
                "1 Main Street", picture(30, 20), "555-0100", "office@acme.com"));
        DataBase.getUserProfile(context).insert(new dailystatus.database.UserProfile(null, "Jane Doe",
                picture(20, 30), "2 High Road", "555-0199", "jane@acme.com", "Engineer"));
    }

    /** Saves an entry as the add form does; returns its _id. */
    static long saveEntry(String project, String task, String status, String description, String completeDate,
                          String entryDate) {
        return DataBase.getWorkStatus(RuntimeEnvironment.getApplication()).insert(new DailyStatus(null, entryDate, project,
                task, status, description, completeDate, "No reason", "A note", entryDate, "3:15"));
    }

    /** The list's row views, top first, once the list is laid out. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks a day in the date picker that tapping the field opened. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
