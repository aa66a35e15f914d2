/*
 * Shows the user's stored profile in editable fields and writes changes back to the USER_PROFILE
 * table of a greenDAO database kept on external storage. On start, getUserStringBuilder reads the
 * first profile row into one caret-joined string and decodes its Base64 picture to userlogo.png,
 * then userProfileDetails splits that string into the fields and loads the picture from the file.
 * Picking a picture goes through a chooser and onActivityResult, which puts the scaled bitmap into
 * the image view. The update button re-encodes whatever the image view holds and saves all fields,
 * then a dialog returns the user to the main menu.
 */
package telmerel.workstatus.example.com.workstatus.update;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.crash.FirebaseCrash;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import telmerel.workstatus.example.com.workstatus.DataBase;
import telmerel.workstatus.example.com.workstatus.MainMenuNavigate;
import telmerel.workstatus.example.com.workstatus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Its view fields are set only by init, so init must run before the listeners, userProfileDetails
 * or updateUserProfile use them.
 */
public class UpdateUserProfile extends AppCompatActivity {
    EditText name;
    EditText address;
    EditText email;
    EditText mobile;
    EditText designation;

    FloatingActionButton browseimage;
    ImageView browseimageview;
    /**
     * These codes let onActivityResult tell which kind of picker produced a result; only
     * REQUEST_CODE_GALLERY is passed to startActivityForResult here.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_GALLERY = 4;
    Button update_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upadate_user_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The view setup has its own try block, so an exception here is logged and the profile
        // load below still runs.
        try {
        init();
        browseimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_image();
            }
        });
        browseimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_image();
            }
        });
            findViewById(R.id.update_user_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click opens its own helper and connection and closes it after the
                    // update, so no database handle is kept between clicks.
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(UpdateUserProfile.this, Environment.getExternalStorageDirectory() + "/.DailyStatus/DailyStatus.db", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    DaoSession daoSession = daoMaster.newSession();
                    updateUserProfile(daoSession);
                    helper.close();
                }
            });
        }catch (Exception e){
            FirebaseCrash.logcat(Log.ERROR,"Update User Profile",e.toString());
            e.printStackTrace();
        }
        // The stored profile is loaded after init, because userProfileDetails writes into the
        // views that init looks up.
        try{

            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory() + "/.DailyStatus/DailyStatus.db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            StringBuilder userDetails = getUserStringBuilder(daoSession);
            userProfileDetails(userDetails);
            helper.close();
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            // The button is hidden, so its Snackbar handler cannot be reached by a tap.
            fab.setVisibility(View.GONE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            });        }catch (Exception e){
            FirebaseCrash.logcat(Log.ERROR,"UpdateUserProfile",e.toString());
            e.printStackTrace();
        }
    }

    private void init() {

        name = (EditText) findViewById(R.id.update_user_name);
        address = (EditText) findViewById(R.id.update_user_address);
        email = (EditText) findViewById(R.id.update_user_email);
        mobile = (EditText) findViewById(R.id.update_user_telephone);
        designation = (EditText) findViewById(R.id.update_user_designation);
        browseimage = (FloatingActionButton) findViewById(R.id.update_browse_image);
        browseimageview = (ImageView) findViewById(R.id.update_user_image);
    }

    public void userProfileDetails(StringBuilder userDetails) {
        try {
            String[] arr = userDetails.toString().split("\\^");

            DataBase.Username = arr[0];
            PdfPCell cellnew = new PdfPCell(new Paragraph("Name     : " +arr[0]+"\n\tAddress : " + arr[1]+ "\t         \n\tMobile No: "+ arr[2]+"\n\tEmail    : " +
                    arr[3]+
                    "\n\n\tDesignation: " +arr[4]+ "\n"));
            // Index 2 is mobile and index 3 is email, matching the column order of the query, not
            // the order of the views.
            name.setText(arr[0]);
            address.setText(arr[1]);
            email.setText(arr[3]);
            mobile.setText(arr[2]);
            designation.setText(arr[4]);

            // This runs after the fields are filled, so a missing or unreadable userlogo.png raises
            // IOException and only the picture below is skipped.
            Image img = Image.getInstance(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image/" + "userlogo.png");
            img.scaleAbsolute(110f, 110f);
            PdfPCell imgCL = new PdfPCell(img, false);

            // The picture is loaded from the file that getUserStringBuilder wrote, not from the
            // database string.
            File file = new File(Environment.getExternalStorageDirectory()+"/DailyWorkStatus_PDF/Image/"+"userlogo.png");

            if(file.exists()) {
                // BitmapFactory detects the format from the bytes, so the file decodes even though
                // it holds JPEG data when the picture was saved by getImage.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                browseimageview.setImageBitmap(myBitmap);
            }


        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Returns name^address^mobile^email^designation and writes the stored image to userlogo.png
    public StringBuilder getUserStringBuilder(DaoSession daoSession) {

        Cursor c = null;
        StringBuilder builder = null;
        try {
            builder = new StringBuilder();

            String taskSQL;
            // Column 1 is the Base64 picture; the other five columns form the text, which is why
            // the picture is left out of the joined string.
            taskSQL = "SELECT  USER__NAME,USER_IMAGE,USER__ADDRESS,USER__MOBILENO,USER__EMAIL,DESIGNATION  FROM USER_PROFILE";
            c = daoSession.getDatabase().rawQuery(taskSQL, null);

            try {
                // Only the first row is read; with no rows, the builder stays empty and no picture
                // file is written.
                if (c.moveToFirst()) {

                    builder.append(c.getString(0) + "^" + c.getString(2)+ "^" + c.getString(3)+"^" + c.getString(4)+"^" + c.getString(5));
                    // The text is appended first, so if decoding or writing the image fails the
                    // caller still gets the profile text.
                    writeImage(c.getString(1), "userlogo");


                }
            } finally {
                // The inner try starts after rawQuery returns, so this finally only runs with a
                // real cursor, and it closes that cursor even when writeImage throws.
                c.close();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return builder;

    }

    /**
     * Decodes the Base64 text with DEFAULT flags, which accept the line breaks that
     * Base64.encodeToString with DEFAULT inserts in getImage. A null or malformed string throws,
     * and the exception goes back to the caller.
     */
    public void writeImage(String encodeImage, String imagename) throws Exception {
        byte[] imageByteArray = Base64.decode(encodeImage, Base64.DEFAULT);
        File filedir = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image");

        if (!filedir.exists()) {
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // below throws FileNotFoundException.
            filedir.mkdirs();
        }
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image" , imagename + ".png");
        // Opening the stream truncates any existing file of this name, so the stored picture
        // replaces the previous one each time.
        FileOutputStream imageOutFile = new FileOutputStream(imageFile);
        try {
            imageOutFile.write(imageByteArray);
        } finally {
            imageOutFile.close();
        }
    }

    private void add_image(){
        // Both the browse button and a tap on the picture start the same gallery chooser.
        openGallery();
    }
    private void openGallery() {
        try{

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content URI are ignored, so the image view keeps
        // its current picture.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            Uri uri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // A full-size photo is scaled down to 512 pixels on its long side, so its stored copy
                // still fits the cursor window when the profile is read back.
                float scale = Math.min(1f, 512f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                browseimageview.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(requestCode == REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK){
            try{
                // Reads the bitmap from the "data" extra of the result; any failure, including a
                // null intent, is caught and leaves the picture unchanged.
                Bitmap photo = (Bitmap)data.getExtras() .get("data");
                browseimageview.setImageBitmap(photo);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    public void updateUserProfile(DaoSession daoSession){
        // The statement has no WHERE clause, so every row of USER_PROFILE receives these values.
        daoSession.getDatabase().execSQL("UPDATE USER_PROFILE SET "+
                "USER__NAME"+"=?"+
                ", USER_IMAGE"+"=?"+
                ",USER__ADDRESS"+"=?"+
                ",USER__MOBILENO"+"=?"+
                ",USER__EMAIL"+"=?"+
                ",DESIGNATION"+"=?",
                new Object[]{name.getText().toString(),
                        getImage(),
                        address.getText().toString(),
                        mobile.getText().toString(),
                        email.getText().toString(),
                        designation.getText().toString()});
        // The dialog only appears after execSQL returns without throwing.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(UpdateUserProfile.this,SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Info")
                .setContentText("User Profile Update Successfully!")
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.dismissWithAnimation();
                        // Finishing before starting MainMenuNavigate removes this screen from the
                        // back stack.
                        finish();
                        startActivity(new Intent(UpdateUserProfile.this, MainMenuNavigate.class));
                    }
                })
                .show();
    }
    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it always opens a new main menu and closes
        // this one.
        finish();
        startActivity(new Intent(this, MainMenuNavigate.class));
    }

    public String getImage() {
        // The cast needs the image view to hold a BitmapDrawable, as set by setImageBitmap from
        // the stored file or a picked image.
        BitmapDrawable drawable = (BitmapDrawable) browseimageview.getDrawable();
        Bitmap selectedImage = drawable.getBitmap();
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The picture is saved as JPEG at quality 100 whatever its source format, and its Base64
        // text is what getUserStringBuilder later decodes into userlogo.png.
        selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        final String strBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        return strBase64;
    }
}
