/*
 * Drives SplashScreen under Robolectric through its runtime permission prompt and checks both
 * answers. The first test grants every prompt with Screens.allowAll and waits until the splash
 * finishes. It then opens the database file the splash left on external storage and lists its
 * tables from sqlite_master, and it checks the progress bar and the hand-off to CompanyProfile.
 * The second test answers the prompt with RESULT_CANCELED and checks that nothing is created,
 * asked again or closed.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAsksPermissionsCreatesDatabaseAndOpensCompanyProfile() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        List<String> asked = Screens.allowAll(splash);
        // assertEquals on a List compares position by position, so the prompt must name write
        // storage, read storage and camera in exactly this order.
        assertEquals(List.of("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"), asked);
        for (String permission : asked) {
            // The permission name is the failure message, so a failed run says which one was not
            // granted.
            assertEquals(permission, PackageManager.PERMISSION_GRANTED, splash.checkSelfPermission(permission));
        }
        // The database and the next screen exist only once the splash is finishing, so every check
        // below waits for that.
        Screens.runUntil(() -> splash.isFinishing());

        // The path is relative to the external storage root, inside a folder named .DailyStatus.
        File db = new File(Environment.getExternalStorageDirectory(), ".DailyStatus/DailyStatus.db");
        assertTrue(db.exists());
        Set<String> tables = new HashSet<>();
        // The file is opened read-only, and try-with-resources closes the cursor and the database
        // even when a read throws.
        try (SQLiteDatabase open = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = open.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // containsAll rather than equals, so tables beyond these four do not fail the test; the
        // found set is printed if it does fail.
        assertTrue(tables.toString(), tables.containsAll(Set.of("USERS", "DAILY_STATUS", "COMPANY_PROFILE", "USER_PROFILE")));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar1)).getProgress());
        // getNextStartedActivity takes the first intent the splash started, and only its class
        // name is compared.
        assertEquals(CompanyProfile.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDismissedPromptGrantsNothingAndTheSplashWaits() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The permission request appears as an activity started for result, and answering it with
        // RESULT_CANCELED and no data stands for a dismissed prompt.
        ShadowActivity.IntentForResult prompt = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        // Runs the work posted to the main looper, so the splash has reacted to the answer before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A missing .DailyStatus folder shows that the database was never created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".DailyStatus").exists());
        // The splash did not ask again, and the next line shows that it also stayed open.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
        assertFalse(splash.isFinishing());
    }
}
