/*
 * Runs the main screen of a daily work-status log, listing entries from an SQLite database kept
 * under external storage and read through a greenDAO session into a RecyclerView. onCreate builds
 * the list, fills the drawer header from the profile table and wires the add button and the row
 * touch handling. The add form validates its fields, inserts a DailyStatus row and reloads the
 * list once the success dialog is confirmed. The filter dialog builds a query on date and status
 * and shows its rows, and the drawer also opens profile screens, help and a delete-all
 * confirmation. Long presses toggle row selection in the shared adapter, which starts or ends an
 * action mode whose delete path restarts the activity.
 */
package telmerel.workstatus.example.com.workstatus;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rubensousa.raiflatbutton.RaiflatButton;
import com.google.firebase.crash.FirebaseCrash;
import com.sdsmdg.tastytoast.TastyToast;

import dailystatus.database.DailyStatus;
import dailystatus.database.DailyStatusDao;
import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import de.hdodenhof.circleimageview.CircleImageView;

import telmerel.workstatus.example.com.workstatus.help.Help;
import telmerel.workstatus.example.com.workstatus.notification.AlarmManagerCustom;
import telmerel.workstatus.example.com.workstatus.update.UpdateCompanyProfile;
import telmerel.workstatus.example.com.workstatus.update.UpdateUserProfile;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainMenuNavigate extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Life Cycle Method Initialization Declaration Start *
     */
    RecyclerView list;
    private static final int REQUEST_CODE = 1;
    /**
     * Holds the row selection state read by onListItemSelect, the touch listener and deleteRows,
     * so it must be set before any row is touched.
     */
    WorkStatusAdapter adapters;
    /**
     * Database Declaration *
     */
    final String Database_Name = "/.DailyStatus/DailyStatus.db";
    ArrayList item_models;
    /**
     * Non-null only while rows are selected, and onListItemSelect starts a new action mode only
     * when this is null.
     */
    private ActionMode mActionMode;
    /**
     * Reused by filterList for each row it builds, so after a filter it refers to the last row
     * read.
     */
    WorkStatusGetSet ob;
    /**
     * Rebuilt by every listWorkStatus or filterList call, so it mirrors the rows of the last query
     * and is what the action mode callback and deleteRows work on.
     */
    ArrayList<WorkStatusGetSet> workStatusGetSetsArrayList;

    /**
     * The steps run in order: folder, reminder alarm, list and database, add button, drawer
     * header, drawer toggle and row touch handling. An exception in any step after the folder is
     * logged and stops the remaining setup in the outer try.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_navigate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Create folder
        File filedir = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image");
        // The export folder under external storage is created with its parents on first run, and
        // left alone when it already exists.
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        try {
            // Schedules the repeating reminder each time this screen is created.
            AlarmManagerCustom alarmManagerCustom = new AlarmManagerCustom();
            alarmManagerCustom.setRepeatedNotification(MainMenuNavigate.this);
            list = (RecyclerView) findViewById(R.id.listview);
            // Must follow the list lookup above, because getWorkSatusList configures that
            // RecyclerView, and its session is reused below for the drawer header.
            DaoSession session = getWorkSatusList();
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowDialog();
                }
            });

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            // The header views must be found before setNavigateData runs, since it writes straight
            // into these fields.
            View headerLayout = navigationView.getHeaderView(0);
            profileimage = (CircleImageView) headerLayout.findViewById(R.id.profile_image_header);
            profilename = (TextView) headerLayout.findViewById(R.id.profile_name_header);
            profileemail = (TextView) headerLayout.findViewById(R.id.profile_email_header);
            // A profile read failure is caught here so the drawer and the row touch handling below
            // still get set up.
            try {
                setNavigateData(session);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);
            // Attached after the list has its adapter, so touches map to loaded rows.
            getselectItemRows();
        } catch (Exception e) {

            // Sends the failure to Firebase Crash Reporting as an error-level logcat line, as well
            // as printing the stack trace.
            FirebaseCrash.logcat(
                    Log.ERROR, "Main Menu Navigation", e.toString());

            e.printStackTrace();
        }
    }

    /**
     * Life Cycle Method Initialization Declaration Ended *
     */
    public DaoSession getWorkSatusList() {
        // Sets the list up with an empty adapter and a vertical layout first, then opens the
        // database file under external storage and swaps in the rows from listWorkStatus. The
        // session is returned with its database still open for the caller to read the profile
        // table.
        List<WorkStatusGetSet> obj = new ArrayList<>();
        item_models = new ArrayList();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The empty adapter gives the list a valid adapter even when the query below throws and is
        // swallowed.
        adapters = new WorkStatusAdapter(obj);
        list.setHasFixedSize(true);
        list.setLayoutManager(mLinearLayoutManager);
        list.setAdapter(adapters);
        workStatusGetSetsArrayList = new ArrayList<>();
        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory() + Database_Name, null);

        SQLiteDatabase db = masterHelper.getWritableDatabase();

        DaoMaster master = new DaoMaster(db);

        DaoSession session = master.newSession();
        try {
            adapters = new WorkStatusAdapter(listWorkStatus(session));
            list.setAdapter(new WorkStatusAdapter(listWorkStatus(session)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return session;
    }

    /**
     * Navigation Drawer Methods *
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer shut does it ask before
        // leaving the app.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Do you want Exit?")
                    .setContentText("Your are exit from the Application!")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            {
                                sweetAlertDialog.dismiss();
                                // Finishes this activity and every activity below it in the task
                                // with the same affinity, so Back does not return to an earlier
                                // screen.
                                finishAffinity();
                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu_navigate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            // Refresh reopens the database, rebuilds the list from the full query and closes the
            // helper afterward, dropping any filter that was showing.
            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory() + Database_Name, null);
            SQLiteDatabase db = masterHelper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();
            try {
                list.setAdapter(new WorkStatusAdapter(listWorkStatus(session)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed even when the reload fails, since the exception is caught above.
            masterHelper.close();
            return true;
        } else if (id == R.id.action_exit) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Do you want Exit?")
                    .setContentText("Your are exit from the Application!")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            {
                                sweetAlertDialog.dismiss();
                                finishAffinity();
                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item id maps to one action; an unknown id does nothing but still closes the
        // drawer.
        if (id == R.id.nav_camera) {
            startActivity(new Intent(this, UpdateUserProfile.class));
        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(this, UpdateCompanyProfile.class));
        } else if (id == R.id.nav_slideshow) {
            filternewOperation();
        } else if (id == R.id.nav_manage) {
            deleteallWorkStatus();
        } else if (id == R.id.nav_help) {
            loadTutorial();
        }

        // Returning true below marks the tapped item as the selected one in the drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Navigation Drawer Methods Ended*
     */
    public void loadTutorial() {
        startActivity(new Intent(this, Help.class));
    }

    public void getPopup() {
        // Builds the same add form as ShowDialog inside an AlertDialog, which stays cancelable by
        // Back or an outside touch.
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View layout = layoutInflaterAndroid.inflate(R.layout.popup_layout_add, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setTitle("Add New Work Status");
        alertDialogBuilderUserInput.setView(layout);
        final EditText date = (EditText) layout.findViewById(R.id.input_date);
        final EditText project_title = (EditText) layout.findViewById(R.id.input_project_title);
        final EditText project_task = (EditText) layout.findViewById(R.id.input_project_task);
        final EditText task_description = (EditText) layout.findViewById(R.id.input_project_desc);
        final EditText complete_date = (EditText) layout.findViewById(R.id.input_complete_date);
        final EditText Reason = (EditText) layout.findViewById(R.id.input_Reason);
        final EditText note = (EditText) layout.findViewById(R.id.input_Note);
        RaiflatButton cancel = (RaiflatButton) layout.findViewById(R.id.cancel);
        RaiflatButton add = (RaiflatButton) layout.findViewById(R.id.add);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(date);
            }
        });
        complete_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(complete_date);
            }
        });
        final Spinner status = (Spinner) layout.findViewById(R.id.status_id);
        alertDialogBuilderUserInput.setCancelable(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogBuilderUserInput.setCancelable(true);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null dialog is passed, so a successful add inserts and shows the success
                // message without closing this form.
                validationPopLayout(date, project_title, project_task, status, task_description, complete_date, Reason, note, null);
                alertDialogBuilderUserInput.setCancelable(true);
            }
        });
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    TextView profilename, profileemail;
    CircleImageView profileimage;
    /**
     * Helper method Implementation Start *
     */
    private static final String SQL_WORK_STATUS_LIST = "SELECT  COMPLETE__DATE,Project__Name,DESCRIPTION,TASK__NAME,WORK__STATUS,_ID,CURRENT__DATE FROM DAILY_STATUS ORDER BY _id DESC";
    /**
     * USER__NAME is read by name, while the image and email are read by their positions, 1 and 2,
     * so this column order must be kept.
     */
    private static final String SQL_USER_PROFILE = "SELECT  USER__NAME,USER_IMAGE,USER__EMAIL FROM USER_PROFILE";

    /**
     * Checks title, task, status, description and completion date in that order and stops at the
     * first failure, so only one error shows at a time. The date, reason and note fields are
     * optional here. On success it inserts, closes the given dialog when there is one and shows a
     * success message.
     */
    private void validationPopLayout(EditText date, EditText project_title, EditText project_task, Spinner status, EditText task_description, EditText complete_date, EditText reason, EditText note, Dialog dialog) {

        if (project_title.getText().toString().isEmpty()) {
            project_title.setError("Enter Project Title!");

        } else if (project_task.getText().toString().isEmpty()) {
            project_task.setError("Enter Project Task!");

        } else if (status.getSelectedItemId() == 0) {
            // A selected item id of 0 counts as no status chosen.
            Toast.makeText(this, "Please Select Status...!", Toast.LENGTH_LONG).show();

        } else if (task_description.getText().toString().isEmpty()) {
            task_description.setError("Enter Project Description!");

        } else if (complete_date.getText().toString().isEmpty()) {
            complete_date.setError("Enter Complete Date...");

        } else {
            // The row is written before the success dialog appears, so it is saved even if that
            // dialog is dismissed without pressing OK.
            insertWrokStatus(date, project_title, project_task, status, task_description, complete_date, reason, note);
            if (dialog != null) {
                dialog.cancel();
            }
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Add Success")
                    .setContentText("Add new Work Status Successfully!")
                    .setConfirmText("OK")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The list reloads only when OK is pressed, using a fresh helper that
                            // is closed again after the query.
                            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(MainMenuNavigate.this, Environment.getExternalStorageDirectory() + Database_Name, null);

                            SQLiteDatabase db = masterHelper.getWritableDatabase();

                            DaoMaster master = new DaoMaster(db);

                            DaoSession session = master.newSession();
                            try {
                                list.setAdapter(new WorkStatusAdapter(listWorkStatus(session)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            masterHelper.close();


                        }
                    })
                    .show();


        }
    }

    /**
     * Builds one DailyStatus from the form and writes it through the DAO from
     * DataBase.getWorkStatus. Today's date, in dd/MM/yyyy, goes into both date slots, the current
     * time goes last, and the status is stored as the spinner's text, which the filter later
     * compares against.
     */
    private void insertWrokStatus(EditText date, EditText project_title, EditText project_task, Spinner status, EditText task_description, EditText complete_date, EditText reason, EditText note) {
        String reason_data, note_data;
        // An empty reason or note is stored as an empty string.
        if (reason.getText().toString().isEmpty() || reason.getText().toString().equalsIgnoreCase(null) || (reason.getText().toString() == null)) {
            reason_data = "";
        } else {
            reason_data = reason.getText().toString();
        }
        if (note.getText().toString().isEmpty()) {
            note_data = "";
        } else {
            note_data = note.getText().toString();
        }
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory() + Database_Name, null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DailyStatusDao dailydao = DataBase.getWorkStatus(this);

        // dd/MM/yyyy pads day and month, matching what showDatePicker writes, so the filter's
        // equality test on CURRENT__DATE can match. For example, an entry saved on 5 March 2024
        // stores "05/03/2024", and picking that day gives the same text.
        SimpleDateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
        Date todayDate = new Date();
        String thisDate = currentDate.format(todayDate);
        Calendar cal = Calendar.getInstance();
        int mili = cal.get(Calendar.MILLISECOND);
        int sec = cal.get(Calendar.SECOND);
        int minute = cal.get(Calendar.MINUTE);
        // Calendar.HOUR_OF_DAY is the 24-hour field, and neither part is zero-padded. For example,
        // 14:05 is stored as "14:5".
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        String time = hours + ":" + minute;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy");
        Date convertedDate = new Date();
        try {
            convertedDate = dateFormat.parse(thisDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println(convertedDate);

        //Create new object for entity
        DailyStatus daily =
                new DailyStatus(
                        null, thisDate, project_title.getText().toString(), project_task.getText().toString(), status.getSelectedItem().toString(), task_description.getText().toString(),
                        complete_date.getText().toString(), reason_data,
                        note_data, thisDate, time);

        // The DAO's insert writes the row, and the database opened above is closed after it.
        dailydao.insert(daily);
        db.close();

    }

    /**
     * Runs SQL_WORK_STATUS_LIST, which sorts by _id descending so the newest entries come first,
     * and maps each row to a WorkStatusGetSet. The same objects go both into the returned list and
     * into workStatusGetSetsArrayList.
     */
    public List<WorkStatusGetSet> listWorkStatus(DaoSession session) throws Exception {
        List<WorkStatusGetSet> obj = new ArrayList<>();
        workStatusGetSetsArrayList = new ArrayList<>();
        //select the data from DAILY_STATUS
        Cursor c = session.getDatabase().rawQuery(SQL_WORK_STATUS_LIST, null);
        try {
            // With no rows, moveToFirst is false and both lists stay empty.
            if (c.moveToFirst()) {
                do {
                    // Columns are read by position: _ID (5) comes first, then COMPLETE__DATE (0),
                    // Project__Name (1) in upper case, TASK__NAME (3), DESCRIPTION (2),
                    // WORK__STATUS (4) and CURRENT__DATE (6).
                    WorkStatusGetSet ob = new WorkStatusGetSet(c.getLong(5),
                            c.getString(0),
                            c.getString(1).toUpperCase(),
                            c.getString(3),
                            c.getString(2),
                            c.getString(4),
                            c.getString(6)
                    );
                    workStatusGetSetsArrayList.add(ob);
                    obj.add(ob);
                } while (c.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            c.close();
        }
        return obj;
    }


    /**
     * Opens on today's date and writes day/month/year with the day and month padded, as entries
     * store their date. For example, 5 March 2024 becomes "05/03/2024".
     */
    public void showDatePicker(final EditText et) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String monthvals;
                // DatePicker counts months from 0, so adding 1 turns March's 2 into 3 before
                // padding; only 10, 11 and 12 are left without a leading zero.
                int monthval = (monthOfYear + 1);
                if (monthval == 10 || monthval == 11 || monthval == 12) {
                    monthvals = String.valueOf(monthval);
                } else {
                    monthvals = "0" + monthval;
                }
                et.setText((dayOfMonth < 10 ? "0" : "") + dayOfMonth + "/" + monthvals + "/" + year);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Asks once in a MaterialDialog, then shows a success dialog, and the rows are removed in that
     * dialog's Ok handler before the list reloads from the table.
     */
    public void deleteallWorkStatus() {
        new MaterialDialog.Builder(this)
                .title("Delete")
                .content("Do you want to delete All work status?")
                .positiveText("Yes")
                .negativeText("No")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        new SweetAlertDialog(MainMenuNavigate.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Delete")
                                .setContentText("Successfully delete All status")
                                .setConfirmText("Ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(MainMenuNavigate.this, Environment.getExternalStorageDirectory() + Database_Name, null);
                                        SQLiteDatabase db = masterHelper.getWritableDatabase();
                                        DaoMaster master = new DaoMaster(db);
                                        DaoSession session = master.newSession();
                                        // deleteAll clears every DAILY_STATUS row through the DAO,
                                        // and the reload that follows finds the table empty and
                                        // shows an empty list.
                                        session.getDailyStatusDao().deleteAll();
                                        sDialog.dismissWithAnimation();
                                        try {
                                            list.setAdapter(new WorkStatusAdapter(listWorkStatus(session)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        masterHelper.close();
                                    }
                                })
                                .show();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })

                .show();
    }

    /**
     * Each profile row overwrites the drawer header, so the last row wins. With no rows the header
     * keeps its layout defaults. Bytes that do not decode to an image give a null bitmap, which
     * clears the picture.
     */
    public void setNavigateData(DaoSession session) throws Exception {
        Cursor dm = session.getDatabase().rawQuery(SQL_USER_PROFILE, null);
        try {
            if (dm.moveToFirst()) {
                do {
                    profilename.setText(dm.getString(dm.getColumnIndex("USER__NAME")));
                    // The image column holds Base64 text; text that is not valid Base64 makes
                    // decode throw, and that exception reaches the try around setNavigateData in
                    // onCreate.
                    byte[] decodedByte = Base64.decode(dm.getString(1), Base64.DEFAULT);
                    Bitmap bitmaps = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                    profileimage.setImageBitmap(bitmaps);
                    profileemail.setText(dm.getString(2));
                } while (dm.moveToNext());
            }
        } finally {
            dm.close();
        }
    }

    /**
     * Runs the given query as is. Its columns must come in the same order as SQL_WORK_STATUS_LIST,
     * because rows are read by index.
     */
    public List<WorkStatusGetSet> filterList(DaoSession session, String Query) throws Exception {
        List<WorkStatusGetSet> obj = new ArrayList<>();
        workStatusGetSetsArrayList = new ArrayList<>();
        //select the data from DAILY_STATUS
        Cursor c = session.getDatabase().rawQuery(Query, null);
        try {
            if (c.moveToFirst()) {
                do {
                    // Maps columns by position exactly as listWorkStatus does, so an empty result
                    // gives an empty list and an empty shared list.
                    ob = new WorkStatusGetSet(c.getLong(5),
                            c.getString(0),
                            c.getString(1).toUpperCase(),
                            c.getString(3),
                            c.getString(2),
                            c.getString(4),
                            c.getString(6)
                    );
                    workStatusGetSetsArrayList.add(ob);
                    obj.add(ob);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return obj;
    }

    /**
     * Plain taps act only while an action mode is running, and a long press always selects a row
     * and can start one.
     */
    public void getselectItemRows() {
        list.addOnItemTouchListener(new RecyclerTouchListener(this, list, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, int position) {

                //If ActionMode not null select item
                if (mActionMode != null) {
                    onListItemSelect(position, view);
                    // The gray background follows the adapter's selection state for that position,
                    // so a second tap clears it.
                    view.setBackground(adapters.getSelectedIds().get(position) ? new ColorDrawable(Color.GRAY) : null);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                //Select item on long click
                try {
                    // A long press sets the row gray whether this toggle has just selected it or
                    // cleared it.
                    onListItemSelect(position, view);
                    view.setBackgroundColor(Color.GRAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));
    }

    /**
     * Toggles one row in the adapter and keeps the action mode in step with the count. The first
     * selected row starts it, and clearing the last one finishes it.
     */
    private void onListItemSelect(int position, View view) {
        adapters.toggleSelection(position);//Toggle the selection
        // Declares to the adapter that its item ids stay the same for each item.
        adapters.setHasStableIds(true);
        boolean hasCheckedItems = adapters.getSelectedCount() > 0;//Check if any items are already selected or not

        // The mode callback gets the adapter and the shared list, so it works on the same rows and
        // selection this method changed.
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = MainMenuNavigate.this.startSupportActionMode(new Toolbar_ActionMode_Callback(
                    MainMenuNavigate.this, adapters, workStatusGetSetsArrayList, false));

        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
        }
        // The title shows the live count, for example "2 selected" after two rows are chosen.
        if (mActionMode != null)
            mActionMode.setTitle(String.valueOf(adapters
                    .getSelectedCount()) + " selected");//Set action mode title on item selection
    }

    /**
     * Clearing the field lets the next selection start a fresh action mode through
     * onListItemSelect.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    /**
     * Removes the selected rows from the shared list, then finishes the action mode and restarts
     * this activity so the list reloads from the database. mActionMode must be non-null when this
     * runs.
     */
    public void deleteRows() {
        SparseBooleanArray selected = adapters.getSelectedIds();//Get selected ids
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            // Walking from the highest selection index down keeps earlier positions valid while
            // removing. For example, with positions 1 and 3 selected, removing 3 first leaves
            // position 1 where it was.
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                workStatusGetSetsArrayList.remove(selected.keyAt(i));
                adapters.notifyDataSetChanged();//notify adapter
            }
        }
        // The count shown is the number of entries in the selection array.
        Toast.makeText(this, selected.size() + " item deleted.", Toast.LENGTH_SHORT).show();//Show Toast
        mActionMode.finish();//Finish action mode
        // Finishing and starting a new instance rebuilds the screen, its list and its selection
        // from scratch.
        finish();
        startActivity(new Intent(this, MainMenuNavigate.class));
    }

    /**
     * Shows the add form in a full-screen, title-less dialog with a transparent background. Back
     * and outside touches are ignored, so only the cancel button or a successful add closes it.
     */
    public void ShowDialog() {
        final Dialog overlayInfo;
        overlayInfo = new Dialog(this);
        overlayInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(overlayInfo.getWindow().getAttributes());
        // MATCH_PARENT in both directions is set on a copy of the window attributes and then
        // applied, so the form fills the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        overlayInfo.getWindow().setAttributes(lp);
        overlayInfo.setContentView(R.layout.popup_layout_add);
        overlayInfo.setCancelable(false);
        final EditText date = (EditText) overlayInfo.findViewById(R.id.input_date);
        final EditText project_title = (EditText) overlayInfo.findViewById(R.id.input_project_title);
        final EditText project_task = (EditText) overlayInfo.findViewById(R.id.input_project_task);
        final EditText task_description = (EditText) overlayInfo.findViewById(R.id.input_project_desc);
        final EditText complete_date = (EditText) overlayInfo.findViewById(R.id.input_complete_date);
        final EditText Reason = (EditText) overlayInfo.findViewById(R.id.input_Reason);
        final EditText note = (EditText) overlayInfo.findViewById(R.id.input_Note);
        RaiflatButton cancel = (RaiflatButton) overlayInfo.findViewById(R.id.cancel);
        RaiflatButton add = (RaiflatButton) overlayInfo.findViewById(R.id.add);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(date);
            }
        });
        complete_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(complete_date);
            }
        });
        final Spinner status = (Spinner) overlayInfo.findViewById(R.id.status_id);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayInfo.cancel();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is passed so a successful add can close it, while a failed check
                // leaves it open with the error shown.
                validationPopLayout(date, project_title, project_task, status, task_description, complete_date, Reason, note, overlayInfo);
            }
        });

        overlayInfo.show();
    }

    /**
     * Shows a full-screen filter dialog asking for a date and a status, then lists only the rows
     * that match. A failed check or query leaves the dialog open.
     */
    public void filternewOperation() {
        final Dialog overlayInfo;
        overlayInfo = new Dialog(this);
        overlayInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        overlayInfo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(overlayInfo.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        overlayInfo.getWindow().setAttributes(lp);
        overlayInfo.setContentView(R.layout.popfilter_new);
        overlayInfo.setCancelable(false);

        final EditText date = (EditText) overlayInfo.findViewById(R.id.date_filter);
        final Spinner status = (Spinner) overlayInfo.findViewById(R.id.filter_spinner_status);
        RaiflatButton cancel = (RaiflatButton) overlayInfo.findViewById(R.id.cancel);
        RaiflatButton add = (RaiflatButton) overlayInfo.findViewById(R.id.add);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(date);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayInfo.cancel();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A date must be picked, and a status item id of 0 counts as none chosen.
                if (date.getText().toString().isEmpty()) {
                    date.setError("Enter Start Date.!");
                } else if (status.getSelectedItemId() == 0) {
                    Toast.makeText(MainMenuNavigate.this, "Select Status ...", Toast.LENGTH_LONG).show();
                } else {
                    DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(MainMenuNavigate.this, Environment.getExternalStorageDirectory() + Database_Name, null);

                    SQLiteDatabase db = masterHelper.getWritableDatabase();

                    DaoMaster master = new DaoMaster(db);

                    DaoSession session = master.newSession();
                    getPreviousDate(date.getText().toString(), -1);
                    // Escape single quotes so the values stay inside the SQL literals
                    String selectedDate = date.getText().toString().replace("'", "''");
                    String query;
                    // Item id 1 filters on CURRENT__DATE alone; any other id also requires
                    // WORK__STATUS to equal the selected item's trimmed text, the same text
                    // insertWrokStatus stores.
                    if (status.getSelectedItemId() == 1) {
                        query = "SELECT  COMPLETE__DATE,Project__Name,DESCRIPTION,TASK__NAME,WORK__STATUS,_ID,CURRENT__DATE FROM DAILY_STATUS WHERE  CURRENT__DATE= '" + selectedDate + "' ORDER BY _id DESC";
                    } else {
                        query = "SELECT  COMPLETE__DATE,Project__Name,DESCRIPTION,TASK__NAME,WORK__STATUS,_ID,CURRENT__DATE FROM DAILY_STATUS WHERE WORK__STATUS='" + status.getSelectedItem().toString().trim().replace("'", "''") + "'" + " and  CURRENT__DATE= '" + selectedDate + "' ORDER BY _id DESC ";
                    }
                    try {
                        // The dialog closes only after the filtered rows are shown, so a query
                        // error keeps it open.
                        list.setAdapter(new WorkStatusAdapter(filterList(session, query)));
                        TastyToast.makeText(getApplicationContext(), "Filter Success!", TastyToast.LENGTH_LONG, TastyToast.INFO);
                        overlayInfo.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The helper is closed on both the success and the failure path.
                    masterHelper.close();
                }
            }
        });
        overlayInfo.show();
    }

    /**
     * Parses inputDate as dd/MM/yyyy, shifts it by previousdatevalue days and formats it back the
     * same way. For example, "01/03/2024" with -1 gives "29/02/2024".
     */
    private String getPreviousDate(String inputDate, int previousdatevalue) {
        String previousDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date = format.parse(inputDate);
            Calendar c = Calendar.getInstance();
            //Number of Days to add
            c.setTime(date);
            // Calendar.add rolls over month and year boundaries, so "01/01/2024" with -1 becomes
            // "31/12/2023".
            c.add(Calendar.DATE, previousdatevalue);
            previousDate = format.format(c.getTime());
            Log.d("asd", "selected date : " + previousDate);
            System.out.println(date);
        } catch (Exception e) {
            e.printStackTrace();
            // Input that cannot be parsed gives an empty string instead of null.
            previousDate = "";
        }
        return previousDate;
    }
}
