/*
 * Tests the user and company profile edit screens against profiles that Screens.saveProfiles
 * stores before each test. A test opens a screen with Screens.open and reads its EditTexts in the
 * order of USER_FIELDS or COMPANY_FIELDS. It fills them through Screens.type, clicks the save
 * control and reads the stored row back through DataBase. Navigation is checked by the class name
 * that Screens.nextScreen reports after a drawer item, a back press or a confirmation.
 */
package telmerel.workstatus.example.com.workstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ImageView;

import dailystatus.database.CompanyProfile;
import dailystatus.database.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import telmerel.workstatus.example.com.workstatus.update.UpdateCompanyProfile;
import telmerel.workstatus.example.com.workstatus.update.UpdateUserProfile;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileTest {
    /**
     * This order sets both the order in which shown() joins the fields and the order in which
     * Screens.type fills them: name, address, email, telephone, designation.
     */
    private static final int[] USER_FIELDS = {R.id.update_user_name, R.id.update_user_address, R.id.update_user_email,
            R.id.update_user_telephone, R.id.update_user_designation};
    /**
     * Name, address, email, telephone; indexes 0 to 3 are the positions that the empty-field test
     * blanks one at a time.
     */
    private static final int[] COMPANY_FIELDS = {R.id.update_input_cm_name, R.id.update_input_cm_address,
            R.id.update_input_cm_email, R.id.update_input_cm_tel};

    @Before
    public void saveProfiles() {
        // Runs before every test, so each test starts from the stored Jane Doe and Acme Ltd values
        // that the assertions expect.
        Screens.saveProfiles();
    }

    private static String shown(Activity screen, int[] fields) {
        StringBuilder text = new StringBuilder();
        // Every field is followed by '|', the last one included, so two fields "a" and "b" give
        // "a|b|", which is why the expected strings end in '|'.
        for (int field : fields) text.append(((EditText) screen.findViewById(field)).getText()).append('|');
        return text.toString();
    }

    private static String fromDrawer(int item) {
        // performIdentifierAction fires the drawer item as a tap would, and nextScreen then
        // reports which screen the menu started.
        MainMenuNavigate menu = Screens.open(MainMenuNavigate.class);
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return Screens.nextScreen(menu);
    }

    @Test
    public void userUpdateShowsSavesAndReturnsToTheMenu() {
        assertEquals(UpdateUserProfile.class.getName(), fromDrawer(R.id.nav_camera));
        UpdateUserProfile screen = Screens.open(UpdateUserProfile.class);
        // The form shows email before telephone, while the saved row checked below is read with
        // the mobile number before the email.
        assertEquals("Jane Doe|2 High Road|jane@acme.com|555-0199|Engineer|", shown(screen, USER_FIELDS));
        assertTrue(((ImageView) screen.findViewById(R.id.update_user_image)).getDrawable() instanceof BitmapDrawable);

        // The null entries leave address and telephone as they were, and the saved row confirms
        // that they keep their stored values.
        Screens.type(screen, USER_FIELDS, "Jane Roe", null, "jane@roe.org", null, "Manager");
        screen.findViewById(R.id.update_user_update).performClick();
        UserProfile saved = DataBase.getUserProfile(screen).loadAll().get(0);
        assertEquals("Jane Roe|2 High Road|555-0199|jane@roe.org|Manager", saved.getUser_Name() + "|"
                + saved.getUser_Address() + "|" + saved.getUser_Mobileno() + "|" + saved.getUser_Email() + "|" + saved.getDesignation());
        // The picture is stored as text, which the next test decodes with Base64.
        assertTrue(saved.getUserImage().length() > 0);

        // The return to the menu is checked only after Screens.confirm.
        Screens.confirm();
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickedFullSizePhotoIsStoredSmallSoTheProfileLoadsAgain() {
        UpdateUserProfile screen = Screens.open(UpdateUserProfile.class);
        screen.findViewById(R.id.update_user_image).performClick();
        // The peek leaves the chooser intent queued; it is answered below with the picked URI.
        Intent chooser = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/2");
        // These hints make Robolectric report a 4000 by 3000 image for this URI without a real
        // file.
        ShadowBitmapFactory.provideWidthAndHeightHints(picked, 4000, 3000);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        screen.findViewById(R.id.update_user_update).performClick();

        byte[] stored = Base64.decode(DataBase.getUserProfile(screen).loadAll().get(0).getUserImage(), 0);
        Bitmap picture = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // 512x384 keeps the 4:3 shape, since 3000 × 512 / 4000 = 384.
        assertEquals("512x384", picture.getWidth() + "x" + picture.getHeight());
        // Reopening the screen shows that the fields still load with the smaller picture stored.
        assertEquals("Jane Doe|2 High Road|jane@acme.com|555-0199|Engineer|",
                shown(Screens.open(UpdateUserProfile.class), USER_FIELDS));
    }

    @Test
    public void userUpdateBackReturnsToTheMenu() {
        UpdateUserProfile screen = Screens.open(UpdateUserProfile.class);
        // A back press alone also starts the menu and finishes the screen.
        screen.onBackPressed();
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void companyUpdateShowsEachValueInItsFieldAndSaves() {
        assertEquals(UpdateCompanyProfile.class.getName(), fromDrawer(R.id.nav_gallery));
        UpdateCompanyProfile screen = Screens.open(UpdateCompanyProfile.class);
        // The stored row checked below lists telephone before email, unlike this form.
        assertEquals("Acme Ltd|1 Main Street|office@acme.com|555-0100|", shown(screen, COMPANY_FIELDS));
        assertTrue(((ImageView) screen.findViewById(R.id.update_company_image)).getDrawable() instanceof BitmapDrawable);

        // Only the name changes; the three nulls keep address, email and telephone.
        Screens.type(screen, COMPANY_FIELDS, "Acme Group", null, null, null);
        screen.findViewById(R.id.update_company_profile).performClick();
        CompanyProfile saved = DataBase.getCompanyProfile(screen).loadAll().get(0);
        assertEquals("Acme Group|1 Main Street|555-0100|office@acme.com", saved.getCompany_Name() + "|"
                + saved.getCompany_Address() + "|" + saved.getCompany_Tel() + "|" + saved.getCompany_Email());

        Screens.confirm();
        assertEquals(MainMenuNavigate.class.getName(), Screens.nextScreen(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void companyUpdateFlagsTheFirstEmptyFieldAndSavesNothing() {
        UpdateCompanyProfile screen = Screens.open(UpdateCompanyProfile.class);
        // Each pass blanks one field (0 name, 1 address, 2 email, 3 telephone) and gives
        // Screens.submitFlags the index of the blanked field.
        for (int empty = 0; empty < COMPANY_FIELDS.length; empty++) {
            String[] form = {"Acme Group", "9 New Street", "new@acme.com", "555-0111"};
            form[empty] = "";
            Screens.type(screen, COMPANY_FIELDS, form);
            Screens.submitFlags(screen, R.id.update_company_profile, COMPANY_FIELDS, empty);
        }
        // After four rejected submits the stored name is still Acme Ltd, so none of them saved.
        assertEquals("Acme Ltd", DataBase.getCompanyProfile(screen).loadAll().get(0).getCompany_Name());
    }
}
