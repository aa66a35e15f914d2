/*
 * Collects a company's name, address, email, telephone and logo and stores them as one row in the
 * local database, unless a row already exists. onCreate first counts rows via getCount; with any
 * profile present it goes straight to UserProfile and finishes, otherwise it opens the Help screen
 * on top of this form. The logo reaches company_logo through add_image, the gallery chooser and
 * onActivityResult, which scales it down, and the save button later reads the bitmap back from
 * that view. The database file sits at Database_Name under external storage, and each use opens
 * and closes its own helper.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crash.FirebaseCrash;

import dailystatus.database.CompanyProfileDao;
import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import telmerel.workstatus.example.com.workstatus.help.Help;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyProfile extends AppCompatActivity {
    /**
     * Returns one row whose single column is the number of profile rows; getCount reads that
     * column.
     */
    private static final String SQL_PROFILE_COUNT = "SELECT  IFNULL(COUNT(*),'0')  FROM COMPANY_PROFILE";

    /**
     * Appended to the external storage directory path, so the file lives in a hidden folder there;
     * SplashScreen creates the same folder.
     */
    String Database_Name="/.DailyStatus/DailyStatus.db";

    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_GALLERY = 4;

    EditText companyname,companyadd,companyemail,companytel;
    FloatingActionButton browser;
    ImageView company_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        try
        {
            final Button next=(Button)findViewById(R.id.company_profile);
            browser=(FloatingActionButton) findViewById(R.id.browse_image);
            browser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    add_image();
                }
            });
            companyname=(EditText)findViewById(R.id.input_cm_name);

            companyadd=(EditText)findViewById(R.id.input_cm_address);

            companyemail=(EditText)findViewById(R.id.input_cm_email);

            companytel=(EditText)findViewById(R.id.input_cm_tel);

            company_logo= (ImageView) findViewById(R.id.company_image);
            company_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   add_image();
                }
            });


            /** Creates Database **/
            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory()+Database_Name, null); //HELPER
            SQLiteDatabase db = masterHelper.getWritableDatabase(); //DATABASE
            DaoMaster master = new DaoMaster(db); //MASTER
            DaoSession session = master.newSession();
            // count stays 0 if the query throws, which sends the user down the first-run path to
            // Help.
            int count=0;
            try {
                count=  getCount(session);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The helper is closed before branching; the save path later opens its own helper on
            // the same file.
            masterHelper.close();
            // Any stored profile skips this form, and finish removes it from the back stack so
            // Back does not return here.
            if(count>0)
            {
                Intent in=new Intent(CompanyProfile.this,UserProfile.class);

                startActivity(in);
                finish();
            }else {
                // Help is started on top without finishing, so this form is shown again once Help
                // is closed.
                startActivity(new Intent(this,Help.class));
            }

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fields are checked in screen order and only the first failing one gets an
                    // error, so the user fixes them one at a time; the email is checked for
                    // emptiness before its format.
                    if(companyname.getText().toString().isEmpty())
                    {
                        companyname.setError("Enter Company Name");
                    }else if(companyadd.getText().toString().isEmpty())
                    {
                        companyadd.setError("Enter Company Address");
                    }else if(companyemail.getText().toString().isEmpty())
                    {
                        companyemail.setError("Enter Company Email");
                    }else if (!emailValidator(companyemail.getText().toString().trim()))
                    {
                        companyemail.setError("Email Address is not valid..!");

                    }else if(companytel.getText().toString().isEmpty())
                    {
                        companytel.setError("Enter Company Telephone");
                    }else
                        {
                        /** Creates Database **/
                            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(CompanyProfile.this, Environment.getExternalStorageDirectory()+Database_Name, null); //HELPER
                            SQLiteDatabase db = masterHelper.getWritableDatabase(); //DATABASE
                            DaoMaster master = new DaoMaster(db); //MASTER
                            CompanyProfileDao companyProfileDao=DataBase.getCompanyProfile(CompanyProfile.this);
                            // The cast expects the view to hold a BitmapDrawable, which
                            // setImageBitmap in onActivityResult provides.
                            BitmapDrawable drawable = (BitmapDrawable) company_logo.getDrawable();
                            Bitmap selectedImage = drawable.getBitmap();
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The logo is re-encoded as JPEG at quality 100 and stored as a Base64
                            // string in the image column of the new row.
                            selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            String strBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                            // Argument order follows the entity constructor; the first argument is
                            // null, and the text fields are stored untrimmed except the email.
                            dailystatus.database.CompanyProfile obj=new dailystatus.database.CompanyProfile(null,
                                    companyname.getText().toString(),
                                    companyadd.getText().toString(),
                                    strBase64,
                                    companytel.getText().toString(),
                                    companyemail.getText().toString().trim()
                            );
                            // The helper here only opens and closes the file; the insert itself
                            // goes through the DAO returned by DataBase.getCompanyProfile.
                            companyProfileDao.insert(obj);
                            masterHelper.close();

                            // Moving on to UserProfile waits for OK in the success dialog, and
                            // finish then drops this form from the back stack.
                            new SweetAlertDialog(CompanyProfile.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Info")
                                    .setContentText("User Profile Register Successfully!")
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                            Intent in=new Intent(CompanyProfile.this,UserProfile.class);
                                            startActivity(in);
                                            finish();

                                        }
                                    })
                                    .show();




                    }

                }
            });

        }catch (Exception e)
        {
            // Only exceptions raised while onCreate itself runs reach this handler; errors inside
            // the click listeners happen later and are not caught here.
            FirebaseCrash.logcat(Log.ERROR, "Company Profile", e.toString());
            e.printStackTrace();
        }
    }

    /********* Method for Getting Count from Database *****************/
    public int getCount(DaoSession session) throws Exception {
        // The cursor is closed in finally even if reading fails; with no row returned the count
        // stays 0, and a query exception propagates to the caller, which onCreate turns into 0.
        int count = 0;
        Cursor c = session.getDatabase().rawQuery(SQL_PROFILE_COUNT, null);
        try {
            if (c.moveToFirst())
                count = c.getInt(0);
        } finally {
            c.close();
        }
        return count;
    }
    /**
     * Both the floating button and the logo image call this, and it always opens the gallery
     * chooser.
     */
    private void add_image()
    {

        openGallery();
    }
    /**
     * To capture a picture with the camera.
     */
    private void takePicture() {
        // Without an output URI the camera app returns only a small thumbnail in the "data" extra,
        // which onActivityResult shows; a missing camera app is only logged.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Log.d("Image Picker", "cannot take picture", e);
        }
    }
    /**
     * To open picture Gallery.
     */
    private void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser lets the user pick any app that serves image content; its result comes
            // back tagged with REQUEST_CODE_GALLERY.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch needs a successful result carrying a content URI; cancelling leaves
        // the current logo unchanged.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // A full-size photo is scaled down to 512 pixels on its long side, so its stored copy
                // still fits the cursor window when the profile is read back.
                float scale = Math.min(1f, 512f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                // Example: a 2048 by 1536 photo gives scale 512/2048 = 0.25 and becomes 512 by
                // 384; a 400 by 300 image keeps scale 1 and its size, since the scale is capped at
                // 1.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                company_logo.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if(requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK)
        {
            try {
                // The camera branch reads the thumbnail bitmap from the result extras; a cancelled
                // or empty result throws inside the try and is only printed.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                company_logo.setImageBitmap(photo);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    /******** Email Validation **************/
    public boolean emailValidator(String email)
    {
        Pattern pattern;
        Matcher matcher;
        // Accepts letters, digits, underscore and hyphen in dot-separated local parts, a
        // dot-separated domain of letters and digits, and a last label of two or more letters; a
        // domain ending in a one-letter label is rejected, and so is a plus sign in the local
        // part.
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled on every call, and matches() requires the whole string to fit
        // it.
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
