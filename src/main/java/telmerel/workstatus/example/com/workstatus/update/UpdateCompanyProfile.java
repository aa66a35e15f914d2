/*
 * Lets the user edit the stored company profile. onCreate opens the greenDAO database kept on
 * external storage, reads the first profile row through getCompanyStringBuilder, and fills the
 * form through companyProfileDetails; the logo is decoded from Base64 into companylogo.png and
 * shown from that file. Tapping the logo or the browse button picks a gallery picture, which
 * onActivityResult shrinks and displays. The update button validates the required fields and
 * writes them, plus the displayed logo re-encoded by getImage, back to COMPANY_PROFILE. It then
 * confirms with a dialog and returns to MainMenuNavigate, and each database use opens its own
 * helper and closes it afterwards.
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

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import telmerel.workstatus.example.com.workstatus.DataBase;
import telmerel.workstatus.example.com.workstatus.MainMenuNavigate;
import telmerel.workstatus.example.com.workstatus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateCompanyProfile extends AppCompatActivity {
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    public static final int REQUEST_CODE_GALLERY = 4;
    ImageView company_logo;
    FloatingActionButton browser;
    EditText companyadd,companyemail,companytel,companyfax,companyname;
    /**
     * Path relative to the external storage root; both the read in onCreate and the write on
     * update open the database here.
     */
    String Database_Name="/.DailyStatus/DailyStatus.db";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_company_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try {

            Button next            =(Button)findViewById(R.id.update_company_profile);
            browser=(FloatingActionButton)findViewById(R.id.update_browse_image);
            companyname  =(EditText)findViewById(R.id.update_input_cm_name);
            companyadd   =(EditText)findViewById(R.id.update_input_cm_address);
            companyemail=(EditText)findViewById(R.id.update_input_cm_email);
            companytel   =(EditText)findViewById(R.id.update_input_cm_tel);
            companyfax   =(EditText)findViewById(R.id.update_input_cm_fax);

            company_logo=(ImageView)findViewById(R.id.update_company_image);

            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();


                }
            });

            // DevOpenHelper is given a full file path, so the database lives on external storage
            // instead of in the app's private directory.
            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(this,
                    Environment.getExternalStorageDirectory() + Database_Name, null);
            SQLiteDatabase db = masterHelper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();

            // The cursor read and the logo file write both happen inside this call, so they finish
            // before the helper is closed on the next line.
            companyProfileDetails(getCompanyStringBuilder(session));
            masterHelper.close();

            browser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    add_image();

                }
            });
            company_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    add_image();

                }
            });

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Per click, only the first empty field, checked in the order name, address,
                    // email, telephone, gets an error; fax is not required.
                    if (companyname.getText().toString().isEmpty())
                        companyname.setError("Enter Company Name");
                    else if (companyadd.getText().toString().isEmpty())
                        companyadd.setError("Enter Company Address");

                    else if (companyemail.getText().toString().isEmpty())
                        companyemail.setError("Enter Company Email");

                    else if (companytel.getText().toString().isEmpty())
                        companytel.setError("Enter Company Telephone");

                    else {

                        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(UpdateCompanyProfile.this,
                                Environment.getExternalStorageDirectory() + Database_Name, null);
                        SQLiteDatabase db = masterHelper.getWritableDatabase();
                        DaoMaster master = new DaoMaster(db);
                        DaoSession daoSession = master.newSession();


                        DataBase.getCompanyProfile(UpdateCompanyProfile.this);

                        // The statement has no WHERE clause, so it rewrites every row of
                        // COMPANY_PROFILE; getImage needs company_logo to hold a BitmapDrawable.
                        daoSession.getDatabase().execSQL("UPDATE COMPANY_PROFILE SET COMPANY__NAME=?,COMPANY__ADDRESS=?,COMPANY__LOGO=?,COMPANY__TEL=?,COMPANY__EMAIL=?",
                                new Object[]{
                                        companyname.getText().toString(),
                                        companyadd.getText().toString(),
                                        getImage(),
                                        companytel.getText().toString(),
                                        companyemail.getText().toString()});
                        // Closed before the dialog appears; the dialog's confirm handler doesn't
                        // touch the database.
                        masterHelper.close();


                        new SweetAlertDialog(UpdateCompanyProfile.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Info")
                                .setContentText("Company Profile Update Successfully!")
                                .setConfirmText("OK")
                                .setConfirmClickListener(
                                        new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                // Confirming starts a new MainMenuNavigate and
                                                // finishes this screen, the same as the back button.
                                                Intent in =new Intent(UpdateCompanyProfile.this, MainMenuNavigate.class);
                                                startActivity(in);
                                                UpdateCompanyProfile.this.finish();


                                            }
                                        }).show();

                    }
                }
            });
        }catch(Exception e)
        {
            FirebaseCrash.logcat(
                    Log.ERROR,
                    "UpdateCompanyProfile",e.toString());
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

        // Back does not simply pop: it finishes this screen without saving the form and starts
        // MainMenuNavigate.
        finish();
        startActivity(new Intent(this, MainMenuNavigate.class));

    }
    /**
     * Both the browse button and the logo call this, so the image source can be changed in one
     * place.
     */
    private void add_image() {
        openGallery();
    }

    private void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Any app that returns image content can answer the chooser; its result comes back to
            // onActivityResult under REQUEST_CODE_GALLERY.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
        }catch(Exception e){e.printStackTrace();}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content URI, leaves the current logo untouched.
        if ((requestCode == REQUEST_CODE_GALLERY) && (resultCode == RESULT_OK) && (data != null) && (data.getData() != null)) {
            Uri uri = data.getData();
            try {

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // A full-size photo is scaled down to 512 pixels on its long side, so its stored copy
                // still fits the cursor window when the profile is read back.
                float scale = Math.min(1f, 512f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                // A 4000 by 3000 photo gives a scale of 512/4000 = 0.128 and becomes 512 by 384; a
                // 300 by 200 image keeps scale 1 and its size.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);

                company_logo.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if ((requestCode == REQUEST_CODE_TAKE_PICTURE) && (resultCode == RESULT_OK) ) {
            try {
                // Reads the bitmap from the "data" extra; a null intent or missing extras throws,
                // is caught, and leaves the logo as it was.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                company_logo.setImageBitmap(photo);
            }catch(Exception e){e.printStackTrace();}
        }

    }

    private static final String SQL_PROFILE_COUNT = "SELECT  IFNULL(COUNT(*),'0')  FROM COMPANY_PROFILE";
    public void companyProfileDetails(StringBuilder values)
    {
        String item =values.toString();
        // The builder holds name^address^telephone^email, so "N^A^0123^x@y" splits into four
        // entries, with items[2] the telephone and items[3] the email. With no profile row, the
        // string is empty and split yields one element. items[1] then throws an
        // ArrayIndexOutOfBoundsException, which these catch blocks don't handle and which reaches
        // onCreate's catch before the click listeners are attached.
        String[] items=item.split("\\^");
        try
        {
            companyname.setText(items[0]);
            companyadd.setText(items[1]);
            companyemail.setText(items[3]);
            companytel.setText(items[2]);
            // The iText result isn't kept; if the logo file is missing or isn't a readable image,
            // this call throws and the catches below skip loading the bitmap.
            Image.getInstance(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/companylogo.png");
            File imageFile = new File(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/companylogo.png");

            if(imageFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

                company_logo.setImageBitmap(myBitmap );
            }



        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    public StringBuilder getCompanyStringBuilder(DaoSession session) {

        StringBuilder obj=null;

        try {
            obj = new StringBuilder();
            final String query = "SELECT  COMPANY__NAME,COMPANY__ADDRESS,COMPANY__LOGO,COMPANY__TEL,COMPANY__EMAIL  FROM COMPANY_PROFILE";
            Cursor c = session.getDatabase().rawQuery(query, null);
            try {
                // Only the first row is read; if the table is empty, the builder stays empty.
                if (c.moveToFirst()) {

                    // The logo column (index 2) is left out of the text and written to disk
                    // instead, which is why the field order differs from the query's.
                    obj.append(c.getString(0) + "^" +
                            c.getString(1) + "^" +
                            c.getString(3)+ "^" +
                            c.getString(4));
                    // Runs after the append, so a failed logo write still returns the text fields;
                    // the exception passes through the finally that closes the cursor and ends in
                    // the outer catch.
                    writeImage(c.getString(2), "companylogo");

                }
            } finally {
                c.close();
            }
        }catch(Exception e){e.printStackTrace();}


        return obj;

    }
    public void writeImage(String image_string,String imagename) throws Exception {

        // Base64.DEFAULT accepts the line breaks that getImage's encoding inserts; malformed input
        // throws IllegalArgumentException to the caller.
        byte[] imageByteArray = Base64.decode(image_string, Base64.DEFAULT);
        File filedir = new File(Environment.getExternalStorageDirectory()+"/DailyWorkStatus_PDF/Image");

        if(!filedir.exists()){
            filedir.mkdirs();
        }
        // The file is overwritten each time the profile is read, so the copy on disk matches the
        // row last loaded.
        File ev = new  File(Environment.getExternalStorageDirectory()+"/DailyWorkStatus_PDF/Image",imagename+".png");

        FileOutputStream imageOutFile = new FileOutputStream(ev);
        try {
            imageOutFile.write(imageByteArray);
        } finally {
            imageOutFile.close();
        }

    }
    public String getImage() {

        // Fails with ClassCastException if the view's drawable isn't a BitmapDrawable, and with
        // NullPointerException if it has none.
        BitmapDrawable drawable = (BitmapDrawable) company_logo.getDrawable();
        Bitmap selectedImage = drawable.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100, then as Base64.DEFAULT, which wraps lines every 76
        // characters; writeImage reverses this when the profile is next read.
        selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray  = stream.toByteArray();
        String strBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return strBase64;
    }


}
