/*
 * Asks for storage and camera permissions one after another, then runs a short progress animation
 * and opens CompanyProfile. The write-storage grant creates the hidden folder and opens the
 * database once, so the file exists before later screens open it; read-storage is asked only after
 * that grant, and camera only after read-storage. Each denial callback is empty, so a refusal
 * leaves the user on this screen with nothing further happening. The progress thread and the UI
 * share progressStatus, progress and handler.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

import dailystatus.database.DaoMaster;
import dailystatus.database.UsersDao;

import java.io.File;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class SplashScreen extends ActivityManagePermission {
    /**
     * Last value handed to the progress bar; the loop ends once it reaches 100.
     */
    private int progressStatus = 0;
    /**
     * Counter advanced by doSomeWork; it starts at 0, so the values handed out run from 1 through
     * 100.
     */
    private int progress;
    /**
     * Created with the activity on the main thread, so runnables posted from the worker thread run
     * on the UI thread, where the progress bar may be touched.
     */
    private Handler handler = new Handler();
    ProgressBar progressBar;
    private FirebaseAnalytics mFirebaseAnalytics;
    public UsersDao userDao;
    /**
     * Same relative path that CompanyProfile uses, appended to the external storage directory.
     */
    String Database_Name="/.DailyStatus/DailyStatus.db";
    private static final Object REQUEST_PERMISSIONS =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        try
        {
            /************* Creates Folder in Memory *************/
            askCompactPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {

                @Override
                public void permissionGranted() {

                    // The folder must exist before the helper below opens a file inside it; mkdirs
                    // also creates any missing parent folders.
                    File file = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/.DailyStatus/");
                    file.mkdirs();
                    // Opening a writable database and a session lets the helper create the file
                    // and its schema; it is closed at once, and later screens open their own
                    // helpers on the same path.
                    DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(SplashScreen.this, Environment.getExternalStorageDirectory()+Database_Name, null); //HELPER
                    SQLiteDatabase db = masterHelper.getWritableDatabase(); //DATABASE
                    DaoMaster master = new DaoMaster(db); //MASTER
                    master.newSession();
                    masterHelper.close();
                    // Nesting keeps the order write, read, camera; each request starts only from
                    // the previous grant.
                    askCompactPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionResult() {
                        @Override
                        public void permissionGranted() {

                            askCompactPermissions(new String[]{"android.permission.CAMERA"}, new PermissionResult() {
                                @Override
                                public void permissionGranted() {

                                    // Start lengthy operation in a background thread
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Worked timing: 100 steps with a 40 ms sleep each
                                            // take about 4 seconds before the screen moves on.
                                            while (progressStatus < 100) {
                                                progressStatus = doSomeWork();


                                                // Update the progress bar
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressBar.setProgress(progressStatus);
                                                    }
                                                });
                                            }
                                            // Posted after the loop, so it runs after the progress
                                            // updates already queued.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar.setVisibility(View.VISIBLE);

                                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                                    // finish only marks this activity to close, so the
                                                    // startActivity below still launches the next
                                                    // screen, and Back does not return to the splash.
                                                    finish();

                                                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(SplashScreen.this);
                                                    Intent intent = new Intent(getApplicationContext(), CompanyProfile.class);

                                                    // CLEAR_TOP removes any activities above an existing
                                                    // CompanyProfile instead of stacking another one.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);

                                                    Log.i("Splash to registration", "Splash to registration");
                                                }
                                            });
                                        }




                                        // Sleeps 40 ms and returns the incremented counter; an
                                        // interrupt only shortens that step.
                                        private int doSomeWork() {
                                            try {
                                                Thread.sleep(40);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            return ++progress;
                                        }
                                    }).start();


                                }

                                // With these handlers empty, the progress thread is never started
                                // when camera permission is refused.
                                @Override
                                public void permissionDenied() {

                                }

                                @Override
                                public void permissionForeverDenied() {

                                }
                            });


                        }

                        @Override
                        public void permissionDenied() {

                        }

                        @Override
                        public void permissionForeverDenied() {

                        }
                    });
                }

                @Override
                public void permissionDenied() {

                }

                @Override
                public void permissionForeverDenied() {

                }
            });

        }catch (Exception e)
        {
            // Reports to the crash log only exceptions thrown while onCreate itself runs.
            FirebaseCrash.logcat(Log.ERROR, "Splash Screen", e.toString());
            e.printStackTrace();
        }

    }
}
