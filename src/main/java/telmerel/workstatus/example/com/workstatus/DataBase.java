package telmerel.workstatus.example.com.workstatus;

import android.content.Context;
import android.os.Environment;

import dailystatus.database.CompanyProfileDao;
import dailystatus.database.DailyStatusDao;
import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;
import dailystatus.database.UserProfileDao;

/**
 * Values shared between screens, and the DAOs on the app's database file
 * (external storage + /.DailyStatus/DailyStatus.db).
 */
public class DataBase {

    /** _id of the DAILY_STATUS row last opened from the list. */
    public static String Status_id;
    /** Path of the PDF built last. */
    public static String Last_pdf_file;
    /** The user's name, set while a PDF's user block is built and printed as its signature. */
    public static String Username;

    static String Database_Name = "/.DailyStatus/DailyStatus.db";

    public static DailyStatusDao getWorkStatus(Context context) {
        return getSession(context).getDailyStatusDao();
    }

    public static CompanyProfileDao getCompanyProfile(Context context) {
        return getSession(context).getCompanyProfileDao();
    }

    public static UserProfileDao getUserProfile(Context context) {
        return getSession(context).getUserProfileDao();
    }

    private static DaoSession getSession(Context context) {
        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(context, Environment.getExternalStorageDirectory() + Database_Name, null);
        return new DaoMaster(masterHelper.getWritableDatabase()).newSession();
    }
}
