/*
 * Collects the user's name, address, email, phone, designation and photo, and stores them as one
 * row in a greenDAO-backed SQLite database kept under external storage. onCreate opens that
 * database, counts USER_PROFILE rows with getCount and hands over to LoginScreen when any exist.
 * Otherwise the next button checks the fields in a fixed order, encodes the image currently shown
 * as Base64 JPEG, inserts the profile and opens LoginScreen from the success dialog. The floating
 * button and the image both open a content chooser, and onActivityResult puts the scaled result
 * into the ImageView, which is the only place the save step reads the photo from.
 */
package telmerel.workstatus.example.com.workstatus;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;
import dailystatus.database.UserProfileDao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserProfile extends AppCompatActivity {

    /**
     * Joined to the external storage root by string concatenation in both onCreate and the save
     * step, so the leading slash is what separates the two.
     */
    String Database_Name="/.DailyStatus/DailyStatus.db";
    /**
     * Both codes are matched in onActivityResult. The gallery code is 0x4, which is 4. The
     * take-picture branch reads a bitmap from the result's "data" extra.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_GALLERY      = 0x4;

    EditText username,useradd,useremail,usermobileno,userdesignation;
    Button next;
    FloatingActionButton browse;
    ImageView user_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        username=(EditText)findViewById(R.id.input_user_name);
        useradd=(EditText)findViewById(R.id.input_user_address);
        useremail=(EditText)findViewById(R.id.input_user_email);
        usermobileno=(EditText)findViewById(R.id.input_user_tel);
        userdesignation=(EditText)findViewById(R.id.input_user_designation);
        user_image=(ImageView)findViewById(R.id.user_image);

        browse=(FloatingActionButton)findViewById(R.id.browse_image);
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_image();
            }
        });
        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_image();
            }
        });
        next=(Button)findViewById(R.id.company_profile);
        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(UserProfile.this,
                Environment.getExternalStorageDirectory()+Database_Name, null);
        SQLiteDatabase db = masterHelper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession daoSession = master.newSession();
        // Starts at 0, so a count that throws is treated as having no profile, and the form stays
        // on screen.
        int numberofrows=0;
        try {
            numberofrows= getCount(daoSession);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper is closed before the redirect decision, so the connection is not held open by
        // the finished activity.
        masterHelper.close();
        // A profile already exists, so go straight to the login screen
        if(numberofrows>0){
            Intent in=new Intent(UserProfile.this,LoginScreen.class);
            startActivity(in);
            finish();
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first failing check gets an error. For example, with both name and
                // email empty, only the name field is flagged. Name, address, phone and
                // designation are not trimmed, so text made only of spaces passes isEmpty.
                if(username.getText().toString().isEmpty()){
                    username.setError("Enter  Name");
                }
                else if(useradd.getText().toString().isEmpty()){
                    useradd.setError("Enter  Address");
                }

                else if(useremail.getText().toString().isEmpty()){
                    useremail.setError("Enter  Email");
                }
                else if(emailValidator(useremail.getText().toString().trim())==false){
                    useremail.setError("Email Address is not Valid..!");
                }

                else if(usermobileno.getText().toString().isEmpty()){
                    usermobileno.setError("Enter  Telephone");
                }
                else if(userdesignation.getText().toString().isEmpty()){
                    userdesignation.setError("Enter Designation");
                }
                else {
                    // This helper is only closed again after the insert. The insert itself goes
                    // through the DAO returned by DataBase.getUserProfile.
                    DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(UserProfile.this,
                            Environment.getExternalStorageDirectory()+Database_Name, null);
                    SQLiteDatabase db = masterHelper.getWritableDatabase();
                    final DaoMaster master = new DaoMaster(db);

                    UserProfileDao userProfileDao=DataBase.getUserProfile(UserProfile.this);

                    // Stores whatever the ImageView shows at the moment of the click. The image is
                    // re-encoded as a quality-100 JPEG, and Base64.DEFAULT breaks lines every 76
                    // characters.
                    BitmapDrawable drawable = (BitmapDrawable) user_image.getDrawable();
                    Bitmap selectedImage = drawable.getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byte_arr = stream.toByteArray();
                    String strBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                    // Arguments follow the entity constructor's order: name, image, address,
                    // mobile, email, designation. Null is passed as the first value.
                    dailystatus.database.UserProfile obj=new dailystatus.database.UserProfile(null,username.getText().toString(),
                            strBase64,useradd.getText().toString(),
                            usermobileno.getText().toString(),useremail.getText().toString().trim(),
                            userdesignation.getText().toString());



                    userProfileDao.insert(obj);
                    masterHelper.close();

                    // Navigation waits for OK. The confirm handler dismisses the dialog, starts
                    // LoginScreen and calls finish, so back does not return to the filled form.
                    final SweetAlertDialog alertDialog = new SweetAlertDialog(UserProfile.this, SweetAlertDialog.SUCCESS_TYPE);
                    alertDialog.setTitleText("Info")
                            .setContentText("User Profile Register Successfully!")
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
                                    Intent in = new Intent(UserProfile.this, LoginScreen.class);
                                    startActivity(in);
                                    finish();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Returns a single row whose first column is the number of stored profiles.
     */
    private static final String SQL_PROFILE_COUNT = "SELECT  IFNULL(COUNT(*),'0')  FROM USER_PROFILE   ";
    /**
     * Reads column 0 of the first row, and returns 0 if the cursor has no row. The finally block
     * closes the cursor even if getInt throws. Errors from rawQuery reach the caller, which
     * onCreate catches.
     */
    public int getCount(DaoSession session) throws Exception {

        Cursor c = session.getDatabase().rawQuery(SQL_PROFILE_COUNT, null);
        try {
            if (c.moveToFirst()) {
                return c.getInt(0);
            }
        } finally {
            c.close();
        }
        return 0;
    }
    /**
     * Shared by the floating button and the image tap, so both open the same picker.
     */
    private  void add_image(){
        openGallery();
    }
    private void openGallery(){
        try {
            // Asks for any image type through ACTION_GET_CONTENT wrapped in a chooser, and the
            // pick comes back under REQUEST_CODE_GALLERY. Any exception is printed and the current
            // image stays.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                    REQUEST_CODE_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both the intent and its Uri. A cancelled pick gives a result other than RESULT_OK
        // and changes nothing.
        if(requestCode==REQUEST_CODE_GALLERY && resultCode==RESULT_OK
                && null != data && null != data.getData()) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), uri);
                // A full-size photo is scaled down to 512 pixels on its long side, so its stored copy
                // still fits the cursor window when the profile is read back.
                float scale = Math.min(1f, 512f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                user_image.setImageBitmap(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }


            }

        // Uses the small bitmap carried in the "data" extra. A null intent or extras throws inside
        // the try and is only printed.
        if(requestCode==REQUEST_CODE_TAKE_PICTURE && resultCode==RESULT_OK){
            try {
                Bitmap photo = (Bitmap) data.getExtras()
                        .get("data");
                user_image.setImageBitmap(photo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Overwritten on every emailValidator call, so they hold only the objects from the latest
     * check.
     */
    private Pattern pattern;
    private Matcher matcher;

    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Compiles the pattern on each call, and matches() requires the whole string to fit, not just
     * a substring.
     */
    public boolean emailValidator(String email)
    {
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

}
