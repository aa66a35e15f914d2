/*
 * Robolectric tests that drive the main list screen, MainMenuNavigate, through its own views: the
 * list, the floating add button and its form dialog, the drawer's filter and delete-all items, the
 * options menu and the back key. Each test seeds the database through Screens, opens the screen
 * fully set up, acts on views, then checks the rows shown, the stored DailyStatus records, toasts,
 * dialogs and the intents started. Rows are read only after Screens.rows idles the main looper and
 * lays the RecyclerView out. After each drawer or dialog action the looper is idled, so posted
 * work has run before anything is asserted.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import dailystatus.database.DailyStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    /**
     * The screen comes back created, started, resumed and visible, so the list holds whatever was
     * saved before this call; entries saved later show only after a reload.
     */
    private static MainMenuNavigate openMenu() {
        return Screens.open(MainMenuNavigate.class);
    }

    private static RecyclerView list(MainMenuNavigate menu) {
        return (RecyclerView) menu.findViewById(R.id.listview);
    }

    /**
     * Runs the navigation item as a tap would, then idles the main looper so the dialog or work
     * the item posts exists before the caller looks for it.
     */
    private static void drawer(MainMenuNavigate menu, int item) {
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Zeus is saved second and dated a day later, so it is expected as the top row; project names
     * are shown in upper case.
     */
    @Test
    public void listShowsEntriesNewestFirstWithProfileHeaderAndSetsTheReminder() {
        Screens.saveProfiles();
        Screens.saveEntry("apollo", "Design", "Completed", "Draw the plans", "01/04/2024", "05/03/2024");
        Screens.saveEntry("zeus", "Build", "Pending", "Lay the bricks", "02/04/2024", "06/03/2024");
        MainMenuNavigate menu = openMenu();

        List<View> rows = Screens.rows(list(menu));
        assertEquals(2, rows.size());
        assertEquals("ZEUS", Screens.text(rows.get(0), R.id.title));
        assertEquals("Lay the bricks", Screens.text(rows.get(0), R.id.desc));
        assertEquals("Pending", Screens.text(rows.get(0), R.id.status));
        // The date view shows the complete date, the fourth-from-last saveEntry argument, while
        // current_date shows the entry date.
        assertEquals("02/04/2024", Screens.text(rows.get(0), R.id.date));
        assertEquals("06/03/2024", Screens.text(rows.get(0), R.id.current_date));
        assertEquals("APOLLO", Screens.text(rows.get(1), R.id.title));

        // The drawer header is filled from the user profile that saveProfiles stored, picture
        // included.
        assertEquals("Jane Doe", ((TextView) menu.findViewById(R.id.profile_name_header)).getText().toString());
        assertEquals("jane@acme.com", ((TextView) menu.findViewById(R.id.profile_email_header)).getText().toString());
        assertNotNull(((ImageView) menu.findViewById(R.id.profile_image_header)).getDrawable());

        // Opening the list also schedules the daily reminder for 18:00, repeating each day.
        Screens.assertDailyReminderAt(18);
    }

    @Test
    public void addFormSavesTodaysEntryAndReloadsTheList() {
        Screens.saveEntry("apollo", "Design", "Completed", "Draw the plans", "01/04/2024", "05/03/2024");
        MainMenuNavigate menu = openMenu();
        menu.findViewById(R.id.fab).performClick();
        Dialog form = ShadowDialog.getLatestDialog();

        // Calendar months count from 0, so month 2 is March and the field reads 05/03/2024.
        Screens.pickDate(form.findViewById(R.id.input_date), 2024, 2, 5);
        assertEquals("05/03/2024", ((EditText) form.findViewById(R.id.input_date)).getText().toString());
        ((EditText) form.findViewById(R.id.input_project_title)).setText("hermes");
        ((EditText) form.findViewById(R.id.input_project_task)).setText("Deliver");
        ((Spinner) form.findViewById(R.id.status_id)).setSelection(2);
        ((EditText) form.findViewById(R.id.input_project_desc)).setText("Send the parcels");
        // Month 11 is December, giving 24/12/2024 as the complete date.
        Screens.pickDate(form.findViewById(R.id.input_complete_date), 2024, 11, 24);
        ((EditText) form.findViewById(R.id.input_Reason)).setText("Rain");
        form.findViewById(R.id.add).performClick();

        // Index 1 is expected to be the entry just added, after the seeded one.
        List<DailyStatus> saved = DataBase.getWorkStatus(menu).loadAll();
        assertEquals(2, saved.size());
        DailyStatus entry = saved.get(1);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The picked 05/03/2024 is not what gets stored: both date fields hold today's date as
        // dd/MM/yyyy. Notes stay empty, hence the "||", and the status is the string at spinner
        // position 2.
        assertEquals("hermes|Deliver|" + menu.getResources().getStringArray(R.array.status_array)[2]
                        + "|Send the parcels|24/12/2024|Rain||" + today + "|" + today,
                entry.getProject_Name() + "|" + entry.getTask_Name() + "|" + entry.getWork_Status() + "|"
                        + entry.getDescription() + "|" + entry.getComplete_Date() + "|" + entry.getReason() + "|"
                        + entry.getNotes() + "|" + entry.getDate() + "|" + entry.getCurrent_Date());
        // The time is stored without zero padding, so a value such as "9:5" must pass.
        assertTrue(entry.getCurrent_Time().matches("\\d{1,2}:\\d{1,2}"));
        assertFalse(form.isShowing());

        // Saving leaves a confirmation dialog; the list reloads only after it is confirmed.
        Screens.confirm();
        List<View> rows = Screens.rows(list(menu));
        assertEquals(2, rows.size());
        assertEquals("HERMES", Screens.text(rows.get(0), R.id.title));
    }

    /**
     * The add button checks title, task, status, description and complete date, in that order.
     * Each press flags only the first one missing, so the test fills one field per press.
     */
    @Test
    public void addFormStopsAtTheFirstMissingFieldAndSavesNothing() {
        MainMenuNavigate menu = openMenu();
        menu.findViewById(R.id.fab).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText title = (EditText) form.findViewById(R.id.input_project_title);
        EditText task = (EditText) form.findViewById(R.id.input_project_task);
        Spinner status = (Spinner) form.findViewById(R.id.status_id);
        EditText description = (EditText) form.findViewById(R.id.input_project_desc);
        EditText completeDate = (EditText) form.findViewById(R.id.input_complete_date);
        View add = form.findViewById(R.id.add);

        add.performClick();
        assertNotNull(title.getError());
        title.setText("hermes");
        add.performClick();
        assertNotNull(task.getError());
        task.setText("Deliver");
        add.performClick();
        // Spinner position 0 counts as no status chosen and gets a toast instead of a field error.
        assertEquals("Please Select Status...!", ShadowToast.getTextOfLatestToast());
        status.setSelection(1);
        add.performClick();
        assertNotNull(description.getError());
        description.setText("Send the parcels");
        add.performClick();
        assertNotNull(completeDate.getError());

        // After every failed press, nothing is stored and the form stays open.
        assertEquals(0, DataBase.getWorkStatus(menu).count());
        assertTrue(form.isShowing());
    }

    /**
     * Apollo and zeus are dated 05/03/2024 and hera is dated 06/03/2024, so filtering on 05/03 may
     * show at most two rows.
     */
    @Test
    public void filterShowsTheChosenDaysEntriesOfAllOrOneStatus() {
        Screens.saveEntry("apollo", "Design", "Completed", "Draw", "01/04/2024", "05/03/2024");
        Screens.saveEntry("zeus", "Build", "Pending", "Lay", "02/04/2024", "05/03/2024");
        Screens.saveEntry("hera", "Paint", "Completed", "Colour", "03/04/2024", "06/03/2024");
        MainMenuNavigate menu = openMenu();

        drawer(menu, R.id.nav_slideshow);
        Dialog filter = ShadowDialog.getLatestDialog();
        Screens.pickDate(filter.findViewById(R.id.date_filter), 2024, 2, 5);
        ((Spinner) filter.findViewById(R.id.filter_spinner_status)).setSelection(1);
        // With status position 1, both entries of the chosen day come back, zeus first.
        filter.findViewById(R.id.add).performClick();
        assertEquals("Filter Success!", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isShowing());
        List<View> rows = Screens.rows(list(menu));
        assertEquals(2, rows.size());
        assertEquals("ZEUS", Screens.text(rows.get(0), R.id.title));
        assertEquals("Lay", Screens.text(rows.get(0), R.id.desc));
        assertEquals("APOLLO", Screens.text(rows.get(1), R.id.title));

        drawer(menu, R.id.nav_slideshow);
        filter = ShadowDialog.getLatestDialog();
        Screens.pickDate(filter.findViewById(R.id.date_filter), 2024, 2, 5);
        Spinner status = (Spinner) filter.findViewById(R.id.filter_spinner_status);
        // The position is looked up by the "Completed" label in filter_status_array, not fixed, so
        // only apollo should match.
        status.setSelection(java.util.Arrays.asList(menu.getResources().getStringArray(R.array.filter_status_array))
                .indexOf("Completed"));
        filter.findViewById(R.id.add).performClick();
        rows = Screens.rows(list(menu));
        assertEquals(1, rows.size());
        assertEquals("APOLLO", Screens.text(rows.get(0), R.id.title));
    }

    @Test
    public void filterNeedsADateAndAStatus() {
        // The filter requires a date first, then a status; a date typed straight into the field is
        // accepted without the picker.
        MainMenuNavigate menu = openMenu();
        drawer(menu, R.id.nav_slideshow);
        Dialog filter = ShadowDialog.getLatestDialog();
        EditText date = (EditText) filter.findViewById(R.id.date_filter);
        filter.findViewById(R.id.add).performClick();
        assertNotNull(date.getError());
        date.setText("05/03/2024");
        filter.findViewById(R.id.add).performClick();
        assertEquals("Select Status ...", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
    }

    @Test
    public void deleteAllEmptiesTheTableAndTheList() {
        Screens.saveEntry("apollo", "Design", "Completed", "Draw", "01/04/2024", "05/03/2024");
        MainMenuNavigate menu = openMenu();
        // Delete-all asks twice: a MaterialDialog's positive button, then a SweetAlert confirm.
        drawer(menu, R.id.nav_manage);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row still exists until the second dialog is confirmed.
        assertEquals(1, DataBase.getWorkStatus(menu).count());
        Screens.confirm();
        assertEquals(0, DataBase.getWorkStatus(menu).count());
        assertEquals(0, list(menu).getAdapter().getItemCount());
    }

    @Test
    public void refreshReloadsAndExitAsksThenCloses() {
        MainMenuNavigate menu = openMenu();
        // The list is loaded at open time, so the entry saved just after stays hidden until the
        // refresh item reloads it.
        assertEquals(0, list(menu).getAdapter().getItemCount());
        Screens.saveEntry("apollo", "Design", "Completed", "Draw", "01/04/2024", "05/03/2024");
        shadowOf(menu).clickMenuItem(R.id.action_refresh);
        assertEquals(1, list(menu).getAdapter().getItemCount());

        shadowOf(menu).clickMenuItem(R.id.action_exit);
        assertEquals("Do you want Exit?", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // The exit item only asks; the activity finishes only once the question is confirmed.
        assertFalse(menu.isFinishing());
        Screens.confirm();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeExit() {
        MainMenuNavigate menu = openMenu();
        DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
        // Opening without animation puts the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // With the drawer open, back closes it and asks nothing.
        menu.onBackPressed();
        // The closing slide advances only as frames are drawn, so frames are stepped at 16 ms each
        // until it shuts, at most 100 of them.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll();  // the drawing a screen does, frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // A null latest dialog shows no exit question was raised on that first back.
        assertNull(ShadowDialog.getLatestDialog());

        menu.onBackPressed();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves the screen running, and a second back asks again.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        Screens.confirm();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void tappingARowOrItsMoreButtonViewsThatEntry() {
        Screens.saveEntry("apollo", "Design", "Completed", "Draw the plans", "01/04/2024", "05/03/2024");
        long id = Screens.saveEntry("zeus", "Build", "Pending", "Lay the bricks", "02/04/2024", "06/03/2024");
        MainMenuNavigate menu = openMenu();
        List<View> rows = Screens.rows(list(menu));

        // Row 1 is apollo, the older entry; its more button opens WorkStatusView too.
        rows.get(1).findViewById(R.id.more_button).performClick();
        assertEquals(WorkStatusView.class.getName(), Screens.nextScreen(menu));
        rows.get(0).findViewById(R.id.click_linear).performClick();
        Intent view = shadowOf(menu).getNextStartedActivity();
        // Tapping a row passes the entry id both as the "Id" extra and as the static
        // DataBase.Status_id string.
        assertEquals(id, view.getLongExtra("Id", -1));
        assertEquals(String.valueOf(id), DataBase.Status_id);

        // The view screen is built from the intent the tap started, as the system would start it.
        WorkStatusView screen = org.robolectric.Robolectric.buildActivity(WorkStatusView.class, view).setup().get();
        int[] fields = {R.id.project_title, R.id.project_taskname, R.id.project_taskdescription, R.id.project_status,
                R.id.project_completedate, R.id.project_reason, R.id.project_note};
        StringBuilder shown = new StringBuilder();
        for (int field : fields) shown.append(((TextView) screen.findViewById(field)).getText()).append('|');
        // "No reason" and "A note" are the fixed values saveEntry stores for every entry; the date
        // shown is the complete date.
        assertEquals("zeus|Build|Lay the bricks|Pending|02/04/2024|No reason|A note|", shown.toString());
    }
}
