/*
 * Robolectric tests of the first-run path: company profile, then user profile, then login, plus
 * the help pager. Each test opens an activity through the Screens helper, drives its views, and
 * checks the rows read back through DataBase's DAOs and the class name reported as the next
 * screen. Validation tests feed forms with one bad field each and expect that field's index
 * flagged and nothing saved. png supplies image bytes for the picked logo, and collect gathers the
 * TextViews the help test searches by text.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dailystatus.database.CompanyProfileDao;
import dailystatus.database.UserProfileDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import telmerel.workstatus.example.com.workstatus.help.Help;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Each array lists a form's inputs in the order values are typed; the flagged indices in the
     * validation tests are positions in these arrays.
     */
    private static final int[] COMPANY_FIELDS = {R.id.input_cm_name, R.id.input_cm_address, R.id.input_cm_email, R.id.input_cm_tel};
    private static final int[] USER_FIELDS = {R.id.input_user_name, R.id.input_user_address, R.id.input_user_email,
            R.id.input_user_tel, R.id.input_user_designation};

    @Test
    public void companyRegistersWithPickedLogoThenOpensUserProfile() {
        CompanyProfile screen = Screens.open(CompanyProfile.class);
        // Before anything is saved, the company screen is expected to point at the help screen.
        assertEquals(Help.class.getName(), Screens.nextScreen(screen));

        ImageView logoView = (ImageView) screen.findViewById(R.id.company_image);
        Drawable placeholder = logoView.getDrawable();
        logoView.performClick();
        // The logo click starts a chooser for a result; the GET_CONTENT pick request travels
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // A 40 by 25 red PNG is served for that URI, so the screen reads real image data when the
        // result arrives.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(40, 25)));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Work posted to the main looper while handling the result runs here, so the drawable
        // check sees the loaded logo.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(placeholder, logoView.getDrawable());

        // The email is typed third and padded with spaces, yet the stored row below is expected to
        // hold it trimmed, with the assertion joining name, address, telephone, email.
        Screens.type(screen, COMPANY_FIELDS, "Acme Ltd", "1 Main Street", " office@acme.com ", "555-0100");
        screen.findViewById(R.id.company_profile).performClick();

        List<dailystatus.database.CompanyProfile> rows = DataBase.getCompanyProfile(screen).loadAll();
        assertEquals(1, rows.size());
        dailystatus.database.CompanyProfile row = rows.get(0);
        assertEquals("Acme Ltd|1 Main Street|555-0100|office@acme.com",
                row.getCompany_Name() + "|" + row.getCompany_Address() + "|" + row.getCompany_Tel() + "|" + row.getCompany_Email());
        // Re-encoding the shown bitmap as JPEG at quality 100 in default Base64 must reproduce the
        // stored logo string exactly.
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        ((BitmapDrawable) logoView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, shown);
        assertEquals(Base64.encodeToString(shown.toByteArray(), 0), row.getCompany_Logo());
        // A JPEG stream begins with the marker FF D8, so byte 1 being 0xD8 confirms the logo is
        // stored as JPEG although a PNG was picked.
        assertEquals((byte) 0xD8, Base64.decode(row.getCompany_Logo(), 0)[1]);

        Screens.confirm();
        // After confirmation the next screen is the user profile, and the company screen is
        // finishing.
        assertEquals(UserProfile.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void companyFormFlagsTheFirstBadFieldAndSavesNothing() {
        CompanyProfile screen = Screens.open(CompanyProfile.class);
        String[][] forms = {
                {"", "1 Main Street", "office@acme.com", "555-0100"},
                {"Acme", "", "office@acme.com", "555-0100"},
                {"Acme", "1 Main Street", "", "555-0100"},
                {"Acme", "1 Main Street", "office@acme", "555-0100"},
                {"Acme", "1 Main Street", "office@acme.com", ""}};
        // Entry f is the index expected to be flagged for forms[f]; the third and fourth forms
        // both point at 2, the email field, once empty and once as office@acme.
        int[] flagged = {0, 1, 2, 2, 3};
        for (int f = 0; f < forms.length; f++) {
            Screens.type(screen, COMPANY_FIELDS, forms[f]);
            Screens.submitFlags(screen, R.id.company_profile, COMPANY_FIELDS, flagged[f]);
        }
        assertEquals(0, DataBase.getCompanyProfile(screen).count());
    }

    @Test
    public void savedCompanyGoesStraightToUserProfile() {
        Screens.saveProfiles();
        CompanyProfile screen = Screens.open(CompanyProfile.class);
        assertEquals(UserProfile.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userRegistersWithPictureThenOpensLogin() {
        UserProfile screen = Screens.open(UserProfile.class);
        // The email carries a trailing space here; the stored value below is expected without it.
        Screens.type(screen, USER_FIELDS, "Jane Doe", "2 High Road", "jane@acme.com ", "555-0199", "Engineer");
        screen.findViewById(R.id.company_profile).performClick();

        List<dailystatus.database.UserProfile> rows = DataBase.getUserProfile(screen).loadAll();
        assertEquals(1, rows.size());
        dailystatus.database.UserProfile row = rows.get(0);
        assertEquals("Jane Doe|2 High Road|555-0199|jane@acme.com|Engineer", row.getUser_Name() + "|" + row.getUser_Address()
                + "|" + row.getUser_Mobileno() + "|" + row.getUser_Email() + "|" + row.getDesignation());
        // No picture is picked in this test, yet USER_IMAGE is still expected to hold Base64 JPEG
        // data.
        assertEquals((byte) 0xD8, Base64.decode(row.getUserImage(), 0)[1]);

        Screens.confirm();
        assertEquals(LoginScreen.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void userFormFlagsTheFirstBadFieldAndSavesNothing() {
        UserProfile screen = Screens.open(UserProfile.class);
        String[] good = {"Jane", "2 High Road", "jane@acme.com", "555-0199", "Engineer"};
        // Runs USER_FIELDS.length + 1 = 6 times: f from 0 to 4 blanks field f, and f = 5 keeps
        // every field but types an email without an at sign, expecting index 2.
        for (int f = 0; f <= USER_FIELDS.length; f++) {
            String[] form = good.clone();
            if (f < USER_FIELDS.length) form[f] = "";
            else form[2] = "jane.acme.com";
            Screens.type(screen, USER_FIELDS, form);
            Screens.submitFlags(screen, R.id.company_profile, USER_FIELDS, f < USER_FIELDS.length ? f : 2);
        }
        assertEquals(0, DataBase.getUserProfile(screen).count());
    }

    @Test
    public void savedUserGoesStraightToLogin() {
        Screens.saveProfiles();
        UserProfile screen = Screens.open(UserProfile.class);
        assertEquals(LoginScreen.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void loginLeadsToTheMainMenu() {
        LoginScreen screen = Screens.open(LoginScreen.class);
        screen.findViewById(R.id.login).performClick();
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(screen));
    }

    @Test
    public void helpShowsNinePagesSkipsAndClosesOnDone() {
        Help help = Screens.open(Help.class);
        List<TextView> texts = new ArrayList<>();
        collect(help.getWindow().getDecorView(), texts);
        TextView title = null;
        Button skip = null, next = null;
        for (TextView t : texts) {
            String s = t.getText().toString();
            if (s.contains("Register Company Profile")) title = t;
            if (s.equals("Skip")) skip = (Button) t;
            if (s.equals("Next")) next = (Button) t;
        }
        int helpColour = help.getResources().getColor(R.color.baground_help);
        // The title's parent must use the baground_help colour, and the title must not use the
        // default typeface.
        assertEquals(helpColour, ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());

        List<String> titles = new ArrayList<>();
        titles.add(title.getText().toString().trim());
        // Next is clicked until its label stops reading Next; nine titles means eight clicks, the
        // last page being Sent Work Status with the button then reading Done.
        while (next.getText().toString().equals("Next")) {
            next.performClick();
            titles.add(title.getText().toString().trim());
        }
        assertEquals(9, titles.size());
        assertEquals("Sent Work Status", titles.get(8));
        // The tag includes a trailing space; one log per page change, eight in all, is the minimum
        // expected.
        assertTrue(ShadowLog.getLogsForTag("onFragmentChanged ").size() >= 8);
        assertEquals("Done", next.getText().toString());

        // Skip must log exactly once; pressing the button that now reads Done must finish the
        // activity.
        skip.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("onSkipPressed ").size());
        next.performClick();
        assertTrue(help.isFinishing());
    }

    /**
     * Builds a solid red ARGB_8888 bitmap of the given size and returns it PNG-encoded; the
     * quality 100 has no effect on lossless PNG.
     */
    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Pre-order walk: a view is added before its children, so texts lists TextViews in layout
     * order, and the help test keeps the last match for each label.
     */
    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
