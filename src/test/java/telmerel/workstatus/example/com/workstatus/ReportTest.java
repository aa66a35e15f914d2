/*
 * Tests the PDF reports built from three places: the single-entry view screen, a list row's popup
 * menu, and a multi-row selection started by long press. Each test starts with both profiles and
 * two entries saved. A report's text is read back with iText, and DataBase.Last_pdf_file names the
 * file any view, mail or share intent must point at. The static DataBase.Status_id picks the entry
 * the view screen shows, so it is set before that screen opens.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Ids of the seeded entries; zeus is dated later and shows as the top row.
     */
    private long apollo, zeus;

    @Before
    public void saveData() {
        Screens.saveProfiles();
        apollo = Screens.saveEntry("apollo", "Design", "Completed", "Draw the plans", "01/04/2024", "05/03/2024");
        zeus = Screens.saveEntry("zeus", "Build", "Pending", "Lay the bricks", "02/04/2024", "06/03/2024");
    }

    /** The text of a built report; fails unless it is a DayWorkStatus_<yyyyMMdd_HHmmss>.pdf beside the others. */
    private static String pdfText(String path) throws Exception {
        File file = new File(path);
        // A report must sit in the DailyWorkStatus_PDF folder on external storage and be named
        // with eight date digits and six time digits.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DailyWorkStatus_PDF"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("DayWorkStatus_\\d{8}_\\d{6}\\.pdf"));
        PdfReader reader = new PdfReader(path);
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs up to and including the page count.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /**
     * Both profiles' fields and the closing "Yours Truely" must be present, and the user's name
     * must come last, as the signature.
     */
    private static void assertHasProfiles(String text) {
        for (String expected : new String[]{"Acme Ltd", "1 Main Street", "555-0100", "office@acme.com", "Jane Doe",
                "2 High Road", "555-0199", "jane@acme.com", "Engineer", "Yours Truely"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
        assertTrue(text, text.trim().endsWith("Jane Doe"));
    }

    /**
     * Mailing and sharing both start a chooser wrapping an ACTION_SEND whose stream is the file
     * Uri of the last report.
     */
    private static void assertMailsLastPdf(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(DataBase.Last_pdf_file)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void assertOpensLastPdf(Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(new File(DataBase.Last_pdf_file)), view.getData());
    }

    private WorkStatusView viewEntry(long id) {
        // Set before opening, as a row tap does, so the screen shows this entry.
        DataBase.Status_id = String.valueOf(id);
        return Screens.open(WorkStatusView.class);
    }

    @Test
    public void entryPdfHoldsCompanyUserEntryAndSignature() throws Exception {
        WorkStatusView screen = viewEntry(zeus);
        // The screen's button builds a report of the shown entry only, so apollo must be absent.
        screen.findViewById(R.id.button).performClick();
        String text = pdfText(DataBase.Last_pdf_file);
        assertHasProfiles(text);
        for (String expected : new String[]{"zeus", "Build", "Lay the bricks", "Pending", "02/04/2024"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
        assertFalse(text.contains("apollo"));
    }

    @Test
    public void entryMenuOpensMailsAndSharesThePdf() throws Exception {
        WorkStatusView screen = viewEntry(apollo);
        // The pdf item both builds the report and opens it in a viewer.
        shadowOf(screen).clickMenuItem(R.id.action_pdf);
        assertTrue(pdfText(DataBase.Last_pdf_file).contains("Draw the plans"));
        assertOpensLastPdf(shadowOf(screen).getNextStartedActivity());

        shadowOf(screen).clickMenuItem(R.id.action_mail);
        assertMailsLastPdf(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.fab_sent).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertMailsLastPdf(mail);
        // The wrapped send intent is typed application/pdf.
        assertEquals("application/pdf", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        assertMailsLastPdf(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoCompanySavedThePdfStillHoldsTheUserAndEntry() throws Exception {
        // The list screen is opened only as a context for the database; with no company saved, the
        // report still holds the user and the entry.
        DataBase.getCompanyProfile(Screens.open(MainMenuNavigate.class)).deleteAll();
        viewEntry(zeus).findViewById(R.id.button).performClick();
        String text = pdfText(DataBase.Last_pdf_file);
        assertTrue(text, text.contains("Jane Doe") && text.contains("Lay the bricks") && !text.contains("Acme"));
    }

    @Test
    public void aFailedBuildIsToldAndNothingIsOpenedOrMailed() {
        // Without a user profile the build fails; mail then shows "PDF not created" and no file
        // exists.
        DataBase.getUserProfile(Screens.open(MainMenuNavigate.class)).deleteAll();
        WorkStatusView screen = viewEntry(zeus);
        shadowOf(screen).clickMenuItem(R.id.action_mail);
        assertEquals("PDF not created", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(DataBase.Last_pdf_file).exists());
        shadowOf(screen).clickMenuItem(R.id.action_share);
        // Share starts nothing after a failed build.
        assertNull(shadowOf(screen).getNextStartedActivity());

        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        // The row menu's pdf item fails the same way and opens nothing.
        rowMenu(menu, 0, R.id.pdf);
        assertFalse(new File(DataBase.Last_pdf_file).exists());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    private static void rowMenu(MainMenuNavigate menu, int row, int item) {
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.listview);
        View rowView = Screens.rows(list).get(row);
        // Opens the row's popup, then runs the item on the holder's popup menu as a tap would, and
        // idles so the action's posted work completes.
        rowView.findViewById(R.id.view_popmenu).performClick();
        ((WorkStatusAdapter.ViewHolders) list.getChildViewHolder(rowView)).popup.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowMenuBuildsOpensMailsAndDeletes() throws Exception {
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        // Row 1 is apollo, so its report holds apollo's description only.
        rowMenu(menu, 1, R.id.pdf);
        String text = pdfText(DataBase.Last_pdf_file);
        assertHasProfiles(text);
        assertTrue(text, text.contains("Draw the plans") && !text.contains("Lay the bricks"));
        assertOpensLastPdf(shadowOf(menu).getNextStartedActivity());

        rowMenu(menu, 0, R.id.mail);
        assertTrue(pdfText(DataBase.Last_pdf_file).contains("Lay the bricks"));
        assertMailsLastPdf(shadowOf(menu).getNextStartedActivity());

        // Delete removes only zeus and restarts the main list.
        rowMenu(menu, 0, R.id.delete);
        assertNull(DataBase.getWorkStatus(menu).load(zeus));
        assertNotNull(DataBase.getWorkStatus(menu).load(apollo));
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(menu));
    }

    /** Presses on the row and holds it until the long press fires. */
    private static void longPress(View row) {
        // Touches go to the RecyclerView, not the row, so the list's own gesture handling sees
        // them.
        RecyclerView list = (RecyclerView) row.getParent();
        // Presses at the centre of the row, in list coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding 100 ms past the long-press timeout lets the pending long press fire before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search of the view tree for the selection bar; returns null when none is
     * attached.
     */
    private static ActionBarContextView selectionBar(View view) {
        if (view instanceof ActionBarContextView) return (ActionBarContextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionBarContextView found = selectionBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View barItem(View view, int id) {
        // Action items are ActionMenuItemView children, matched by their menu item id.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = barItem(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the top two rows, then taps the item (or the back arrow) of the bar that shows "2 selected". */
    private static MainMenuNavigate selectAllThen(int item) {
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        List<View> rows = Screens.rows((RecyclerView) menu.findViewById(R.id.listview));
        longPress(rows.get(0));
        ActionBarContextView bar = selectionBar(menu.getWindow().getDecorView());
        assertEquals("1 selected", bar.getTitle().toString());
        longPress(rows.get(1));
        assertEquals("2 selected", bar.getTitle().toString());
        // The back arrow is not a menu item, so when no item view matches, it is found by id
        // inside the bar.
        View button = barItem(bar, item);
        (button != null ? button : bar.findViewById(item)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return menu;
    }

    @Test
    public void selectionPdfHasARowPerSelectedEntryAndOpens() throws Exception {
        MainMenuNavigate menu = selectAllThen(R.id.action_pdf);
        String text = pdfText(DataBase.Last_pdf_file);
        assertHasProfiles(text);
        assertTrue(text, text.contains("Draw the plans") && text.contains("Lay the bricks"));
        assertOpensLastPdf(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void selectionMailSendsItsPdf() throws Exception {
        MainMenuNavigate menu = selectAllThen(R.id.action_sent);
        String text = pdfText(DataBase.Last_pdf_file);
        assertTrue(text, text.contains("Draw the plans") && text.contains("Lay the bricks"));
        assertMailsLastPdf(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * A third entry makes the delete provably selective.
     */
    @Test
    public void selectionDeleteAsksThenDeletesTheSelectedRows() {
        Screens.saveEntry("hera", "Paint", "Completed", "Colour", "03/04/2024", "06/03/2024");
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        List<View> rows = Screens.rows((RecyclerView) menu.findViewById(R.id.listview));
        longPress(rows.get(0));
        longPress(rows.get(1));
        barItem(selectionBar(menu.getWindow().getDecorView()), R.id.action_delete).performClick();
        // Nothing is removed before the confirmation; afterwards only apollo, the bottom row,
        // remains.
        assertEquals(3, DataBase.getWorkStatus(menu).count());
        Screens.confirm();
        assertEquals(1, DataBase.getWorkStatus(menu).count());
        assertNotNull(DataBase.getWorkStatus(menu).load(apollo));
    }

    @Test
    public void afterClosingTheBarALongPressStartsANewSelection() {
        MainMenuNavigate menu = selectAllThen(R.id.action_close);
        ActionBarContextView bar = selectionBar(menu.getWindow().getDecorView());
        // The close item hides the bar, and a new long press shows it again.
        assertEquals(View.GONE, bar.getVisibility());
        longPress(Screens.rows((RecyclerView) menu.findViewById(R.id.listview)).get(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void theBarsBackArrowLeavesAFreshListToTapAndSelectAgain() throws Exception {
        // Hera is dated 07/03/2024, making the rows hera, zeus, apollo.
        Screens.saveEntry("hera", "Paint", "Completed", "Colour the walls", "03/04/2024", "07/03/2024");
        MainMenuNavigate menu = selectAllThen(android.support.v7.appcompat.R.id.action_mode_close_button);
        ActionBarContextView bar = selectionBar(menu.getWindow().getDecorView());
        assertEquals(View.GONE, bar.getVisibility());
        List<View> rows = Screens.rows((RecyclerView) menu.findViewById(R.id.listview));
        for (View row : rows) {
            // After the back arrow, no row keeps a selection mark or a colour background.
            assertEquals(View.GONE, row.findViewById(R.id.selection_layout).getVisibility());
            assertFalse(row.getBackground() instanceof ColorDrawable);
        }
        // A plain tap works as before the selection, opening the view screen.
        rows.get(0).findViewById(R.id.click_linear).performClick();
        assertEquals(WorkStatusView.class.getName(), Screens.nextScreen(menu));

        longPress(rows.get(2));
        // Selection restarts from zero, so the report covers apollo alone.
        assertEquals("1 selected", bar.getTitle().toString());
        barItem(bar, R.id.action_pdf).performClick();
        String text = pdfText(DataBase.Last_pdf_file);
        assertTrue(text, text.contains("Draw the plans") && !text.contains("Lay the bricks") && !text.contains("Colour"));
    }

    @Test
    public void aScrolledListShowsEachRowsOwnSelection() {
        // Forty more entries make the list scroll; p39, saved last, ends up at the top.
        for (int i = 0; i < 40; i++) Screens.saveEntry("p" + i, "Task", "Pending", "Entry " + i, "01/04/2024", "07/03/2024");
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.listview);
        longPress(Screens.rows(list).get(0));
        // Scrolls 60 steps of 100 px down, then 60 back. At each step every visible row must show
        // the selection mark and colour only if it is P39, so recycled views carry no stale mark.
        for (int step = 0; step < 120; step++) {
            list.scrollBy(0, step < 60 ? 100 : -100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                boolean selected = Screens.text(row, R.id.title).equals("P39");
                assertEquals(selected ? View.VISIBLE : View.GONE, row.findViewById(R.id.selection_layout).getVisibility());
                assertEquals(selected, row.getBackground() instanceof ColorDrawable);
            }
        }
        // The full scroll back returns P39 to the top.
        assertEquals("P39", Screens.text(list.getChildAt(0), R.id.title));
    }

    @Test
    public void deleteRowsReopensTheMenu() {
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        longPress(Screens.rows((RecyclerView) menu.findViewById(R.id.listview)).get(0));
        // Called straight on the screen, deleteRows ends by restarting the main list.
        menu.deleteRows();
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(menu));
    }
}
