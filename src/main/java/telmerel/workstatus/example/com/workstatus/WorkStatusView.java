/*
 * Shows one daily work status record from an SQLite database on external storage and turns it,
 * with the company and user profiles, into a PDF report that can be opened, shared or mailed.
 * onCreate fills the text views from the DAILY_STATUS row picked by DataBase.Status_id and wires
 * the floating button (build and mail) and the plain button (build only). Each build goes through
 * FirstPdf.call, which writes a timestamped file, decodes the stored profile images to PNG files
 * that the PDF then loads, and records the path in DataBase.Last_pdf_file. The view, share and
 * mail actions read that shared path, so they act on the PDF built last.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.sdsmdg.tastytoast.TastyToast;

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WorkStatusView extends AppCompatActivity {

    FloatingActionButton fab;
    TextView projecttitle;
    TextView taskName;
    TextView taskdesc;
    TextView status;
    TextView completedate;
    TextView reason;
    TextView note;
    /**
     * Relative path appended to the external storage directory; onCreate and FirstPdf.call both
     * open the database through it.
     */
    String Database_Name = "/.DailyStatus/DailyStatus.db";
    String id;
    private static final String SQL_COMPANY_PROFILE = "SELECT  COMPANY__NAME,COMPANY__ADDRESS,COMPANY__LOGO,COMPANY__TEL,COMPANY__EMAIL  FROM COMPANY_PROFILE";
    /**
     * Built when the activity object is constructed, so it holds the Status_id of that moment; a
     * later change to DataBase.Status_id does not reach setValues, while getWorkStatus builds its
     * own query at call time.
     */
    private final String SQL_WORK_STATUS = "SELECT  PROJECT__NAME,TASK__NAME,WORK__STATUS,DESCRIPTION,COMPLETE__DATE,REASON,NOTES  FROM DAILY_STATUS WHERE _ID=" + DataBase.Status_id;

    /**
     * Back does not return to the previous screen: this activity finishes and a fresh
     * MainMenuNavigate is started.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainMenuNavigate.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_status_view);
        try {
            // mkdir creates only the last path level, so the report folder has to exist before the
            // Image subfolder below can be made.
            final File folder = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF");
            if(!folder.exists()){
                folder.mkdir();
            }

            final File imageFolder = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image");
            if (!imageFolder.exists()) {
                imageFolder.mkdir();
            }


           try {
               // A null Status_id throws here; the exception is caught so the screen still loads,
               // and id stays null.
               id = DataBase.Status_id.toString();
           }
                    catch (Exception ex)
                   {
                       ex.printStackTrace();
                   }
            fab = (FloatingActionButton) findViewById(R.id.fab_sent);
            projecttitle = (TextView) findViewById(R.id.project_title);
            taskName = (TextView) findViewById(R.id.project_taskname);
            taskdesc = (TextView) findViewById(R.id.project_taskdescription);
            status = (TextView) findViewById(R.id.project_status);
            completedate = (TextView) findViewById(R.id.project_completedate);
            reason = (TextView) findViewById(R.id.project_reason);
            note = (TextView) findViewById(R.id.project_note);
            Button bt = (Button) findViewById(R.id.button);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CharSequence text = "Please Wait.....";
                    TastyToast.makeText(view.getContext(), text, TastyToast.LENGTH_LONG,
                            TastyToast.DEFAULT);
                    File folder = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF");

                    // success is only reassigned in the first branch, so the else branch runs
                    // whenever the folder already exists; either way one PDF is built and then
                    // mailed.
                    boolean success = true;
                    if (!folder.exists()) {
                        success = folder.mkdir();
                        // When the folder was missing, this branch builds and mails once, and the
                        // block below is skipped.
                        FirstPdf ob = new FirstPdf();
                        try {
                            ob.call();
                            sendemail();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (success) {
                        try {

                            FirstPdf ob = new FirstPdf();
                            ob.call();
                            sendemail();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            // The database lives at an external storage path rather than in app storage; the
            // helper is closed right after setValues, which has already closed its cursor.
            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(this, Environment.getExternalStorageDirectory() + Database_Name, null);
            SQLiteDatabase db = masterHelper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();
            try {
                setValues(session);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            masterHelper.close();

            // Builds the PDF without mailing it; the file is left for the view and share menu
            // actions.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CharSequence text = "Please Wait.....";
                    TastyToast.makeText(view.getContext(), text, TastyToast.LENGTH_LONG,
                            TastyToast.DEFAULT);
                    File folder = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF");

                    boolean success = true;
                    if (!folder.exists()) {
                        success = folder.mkdir();
                        FirstPdf ob = new FirstPdf();

                        ob.call();
                    } else if (success) {


                        FirstPdf ob = new FirstPdf();
                        ob.call();


                    }
                }
            });
        } catch (Exception e) {
            // Any failure while setting up the screen is reported to Firebase crash logging as
            // well as the log, and the activity stays open with whatever was set before the
            // failure.
            FirebaseCrash.logcat(Log.ERROR, "Work Status View", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menunew, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Builds a new PDF first, then opens the path recorded in DataBase.Last_pdf_file. If call
        // failed after recording the path, that file was deleted and "File not available" is
        // shown; if it failed before, the previous path stays and its file, if present, is opened.
        if (id == R.id.action_pdf) {
            CharSequence text = "Please Wait.....";
            TastyToast.makeText(this, text, TastyToast.LENGTH_LONG,
                    TastyToast.DEFAULT);
            File folder = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF");
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
                FirstPdf ob = new FirstPdf();

                ob.call();
            } else if (success) {


                FirstPdf ob = new FirstPdf();
                ob.call();


            }
            final String FILE = DataBase.Last_pdf_file;
            File file = new File(FILE);
            if (file.exists()) {
                Uri path = Uri.fromFile(file);
                // ACTION_VIEW with the PDF MIME type lets any installed PDF viewer handle the
                // file; with none installed, startActivity throws ActivityNotFoundException and a
                // toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "File not available", Toast.LENGTH_SHORT).show();

            }

            return true;
        } else if (id == R.id.action_mail) {
            CharSequence text = "Please Wait.....";
            TastyToast.makeText(this, text, TastyToast.LENGTH_LONG,
                    TastyToast.DEFAULT);
            try {
                // Same build-then-mail sequence as the floating button, without the folder check.
                FirstPdf ob = new FirstPdf();
                ob.call();
                sendemail();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;

        } else if (id == R.id.action_share) {
            CharSequence text = "Please Wait.....";
            TastyToast.makeText(this, text, TastyToast.LENGTH_LONG,
                    TastyToast.DEFAULT);
            // Sharing does not build a new PDF; it sends the last one built, and returns quietly,
            // after the wait toast, when that file no longer exists.
            final String FILE = DataBase.Last_pdf_file;
            File file = new File(FILE);
            if (!file.exists()) return true;
            Uri uri = Uri.fromFile(file);

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("application/pdf");
            String shareBody = "Daily Status";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Daily Work Status");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sharingIntent, "Share  Work Status"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies one DAILY_STATUS row into the text views. Column 3 (DESCRIPTION) goes to the
     * description view and column 2 (WORK__STATUS) to the status view, so indexes follow the
     * SELECT order, not the order of the views.
     */
    public void setValues(DaoSession session) {
        try {
            Cursor c = session.getDatabase().rawQuery(SQL_WORK_STATUS, null);
            try {
                if (c.moveToFirst()) {
                    // Each row overwrites the same views, so with several matching rows the last
                    // one stays on screen; with none the views keep their layout text.
                    do {
                        projecttitle.setText(c.getString(0));
                        taskName.setText(c.getString(1));
                        taskdesc.setText(c.getString(3));
                        status.setText(c.getString(2));
                        completedate.setText(c.getString(4));
                        reason.setText(c.getString(5));
                        note.setText(c.getString(6));
                    } while (c.moveToNext());

                }

            } finally {
                c.close();
            }

        } catch (Exception ex) {
            // Query or cursor failures are logged and the views are left as they were.
            ex.printStackTrace();
        }

    }

    // Fields are joined with '^' and split again when the PDF is built.
    public StringBuilder getCompanyStringBuilder(DaoSession session) throws Exception {
        StringBuilder obj = new StringBuilder();
        Cursor c = session.getDatabase().rawQuery(SQL_COMPANY_PROFILE, null);
        try {
            // Only the first profile row is used. With no row the builder stays empty and
            // addCompanyProfile leaves the company block out.
            if (c.moveToFirst()) {
                {
                    // The logo must be written to companylogo.png before addCompanyProfile loads
                    // it from that path.
                    writeImage(c.getString(2), "companylogo");
                    // A null column concatenates as the text "null". The result splits into four
                    // parts in order name, address, telephone, email; a '^' inside a field would
                    // shift every later part.
                    obj.append(c.getString(0) + "^" + c.getString(1) + "^" + c.getString(3) + "^" + c.getString(4));
                }
            }
        } finally {
            c.close();
        }
        return obj;
    }


    /**
     * Builds "name^address^mobile^email^designation" from the first USER_PROFILE row and writes
     * that row's image to userlogo.png; with no row it returns an empty builder and writes no
     * image.
     */
    public StringBuilder getUserStringBuilder(DaoSession session) throws Exception {
        StringBuilder obj = new StringBuilder();
        String query = "SELECT  USER__NAME,USER_IMAGE,USER__ADDRESS,USER__MOBILENO,USER__EMAIL,DESIGNATION  FROM USER_PROFILE";
        Cursor c = session.getDatabase().rawQuery(query, null);
        try {
            if (c.moveToFirst()) {
                {
                    writeImage(c.getString(1), "userlogo");

                    obj.append(c.getString(0) + "^" + c.getString(2) + "^" + c.getString(3) + "^" + c.getString(4) + "^" + c.getString(5));
                }

            }
        } finally {
            c.close();
        }
        return obj;
    }


    /**
     * Joins six DAILY_STATUS fields with '^' in SELECT order: project, task, status, description,
     * complete date, reason.
     */
    public StringBuilder getWorkStatus(DaoSession session) throws Exception {
        StringBuilder obj = new StringBuilder();
        String query = "SELECT  PROJECT__NAME,TASK__NAME,WORK__STATUS,DESCRIPTION,COMPLETE__DATE,REASON  FROM DAILY_STATUS WHERE _id=" + DataBase.Status_id;
        Cursor c = session.getDatabase().rawQuery(query, null);
        try {
            if (c.moveToFirst()) {
                {
                    obj.append(c.getString(0) + "^" + c.getString(1) + "^" + c.getString(2) + "^" + c.getString(3) + "^" + c.getString(4) + "^" + c.getString(5));
                }

            }
        } finally {
            c.close();
        }
        return obj;
    }

    /**
     * Decodes the Base64 text and writes the raw bytes to <imagename>.png in the Image folder,
     * replacing any earlier file of that name, since FileOutputStream truncates.
     */
    public void writeImage(String base64, String imagename) throws Exception {

        byte[] imageByteArray = Base64.decode(base64, Base64.DEFAULT);
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image", imagename + ".png");
        FileOutputStream imageOutFile = new FileOutputStream(imageFile);
        imageOutFile.write(imageByteArray);
        imageOutFile.close();
    }


    /**
     * Attaches the last built PDF to an ACTION_SEND chooser with a fixed subject and greeting; if
     * the file does not exist nothing is shown.
     */
    public void sendemail() throws IOException {
        String[] emailAddress = {""};

        final String FILE = DataBase.Last_pdf_file;

        File file = new File(FILE);
        if (!file.exists()) return;
        Uri uri = Uri.fromFile(file);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Daily Status");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir/Mam \n\t");

        emailIntent.setType("application/pdf");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(emailIntent, "Send Email.."));
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed here,
     * so the caller owns both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * One instance builds one report. Its fields are set at construction, so the file name is
     * fixed when the object is created, not when call runs.
     */
    class FirstPdf {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        /**
         * Second resolution: two instances made in the same second share a file name, and the
         * later build overwrites the earlier file.
         */
        String currentDateandTime = sdf.format(new Date());


        private String FILE = Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/DayWorkStatus_" + currentDateandTime + ".pdf";
        private Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
                Font.BOLD);
        private Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.NORMAL, BaseColor.RED);
        private Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
                Font.BOLD);
        private Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.BOLD);

        /**
         * Order matters: profiles are fetched and their images written just before each section is
         * added, and addUserProfile must run before addTableData because it sets DataBase.Username
         * for the signature line. Any exception anywhere abandons the whole report.
         */
        public void call() {
            FileOutputStream out = null;

            try {
                final File file = new File(FILE);

                if (!file.exists()) {
                    file.createNewFile();
                }
                // The path is recorded before anything is written. If a later step fails, the
                // file is deleted, so the view, share and mail actions find no file to use.
                DataBase.Last_pdf_file = FILE;
                DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(WorkStatusView.this, Environment.getExternalStorageDirectory() + Database_Name, null);
                SQLiteDatabase db = masterHelper.getWritableDatabase();
                DaoMaster master = new DaoMaster(db);
                DaoSession session = master.newSession();
                Document document = new Document();
                // The writer streams into the file as elements are added; out is kept so the
                // failure path can close it before deleting the file.
                PdfWriter.getInstance(document, out = new FileOutputStream(FILE));
                document.open();
                addMetaData(document);
                addCompanyProfile(document, getCompanyStringBuilder(session));
                addUserProfile(document, getUserStringBuilder(session));
                addTableData(document, getWorkStatus(session));
                // Closing the document finishes the PDF; until then the file is incomplete.
                document.close();
                masterHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (out != null) try { out.close(); } catch (IOException closeFailure) { closeFailure.printStackTrace(); }
                // Deleting the partial file is what lets the view, share and mail actions detect a
                // failed build through file.exists.
                new File(FILE).delete();
                Toast.makeText(WorkStatusView.this, "PDF not created", Toast.LENGTH_SHORT).show();
            }

        }

        private void addMetaData(Document document) {
            document.addTitle("My first PDF");
            document.addSubject("Using iText");
            document.addKeywords("Java, PDF, iText");
            document.addAuthor("Alex Sample");
            document.addCreator("Alex Sample");
        }

        /**
         * Values is expected as "name^address^tel^email". split drops trailing empty strings, so
         * "N^A^T^" gives three parts and data[3] throws, which fails the whole build.
         */
        private void addCompanyProfile(Document document, StringBuilder values) throws Exception {
            if (values.length() == 0) return;
            Paragraph preface = new Paragraph();
            // We add one empty line
            addEmptyLine(preface, 1);
            String[] data = values.toString().split("\\^");
            // Loads the logo written by getCompanyStringBuilder; a missing or unreadable file
            // throws and aborts the report.
            Image companyImage = Image.getInstance(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image/companylogo.png");
            companyImage.scaleAbsolute(120, 120);
            preface.add(companyImage);
            preface.add(new Paragraph(data[0], catFont));
            preface.add(new Paragraph(data[1] + "\t" + "\n\tTel:+ " + data[2] + "\n\tEmail: " + data[3], smallBold));
            preface.add(new LineSeparator());
            // A second separator offset 5 units draws a double rule under the company header.
            LineSeparator sep = new LineSeparator();
            sep.setOffset(5);
            preface.add(sep);
            addEmptyLine(preface, 2);

            document.add(preface);
        }

        /**
         * Unlike the company section there is no empty check: an empty builder splits into one
         * empty part, data[1] throws, and the build fails, so a user profile row is required.
         */
        private void addUserProfile(Document document, StringBuilder values) throws Exception {
            Paragraph preface = new Paragraph();
            PdfPTable table = new PdfPTable(2);
            String[] data = values.toString().split("\\^");
            Image image = Image.getInstance(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image/userlogo.png");
            image.scaleAbsolute(110, 110);
            PdfPCell cellimage;
            PdfPCell cell;
            // The false flag keeps the 110 by 110 image at its set size instead of stretching it
            // to the cell width.
            cellimage = new PdfPCell(image, false);
            // Saved for the "Yours Truely" signature written by addTableData.
            DataBase.Username = data[0];
            cell = new PdfPCell(new Paragraph("Name     : " + data[0] + "\n\tAddress : " + data[1] + "\t" + "         \n\tMobile No: " + data[2] + "\n\tEmail    : " + data[3] + "\n\n\tDesignation: " + data[4] + "\n"));

            cellimage.setBorder(Rectangle.NO_BORDER);
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cellimage);
            table.addCell(cell);
            preface.add(table);
            addEmptyLine(preface, 1);
            document.add(preface);
        }

        private void addTableData(Document document, StringBuilder values) throws Exception {
            Paragraph preface = new Paragraph();
            // The heading shows the time the PDF is generated, not the task's complete date.
            DateFormat dfm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String[] data = values.toString().split("\\^");
            preface.add(new Paragraph("            Work Status           :              " + dfm.format(cal.getTime()), catFont));
            addEmptyLine(preface, 1);
            preface.add(new LineSeparator());
            LineSeparator sep = new LineSeparator();
            sep.setOffset(5);
            preface.add(sep);
            addEmptyLine(preface, 2);
            // Six columns: serial number plus five work status fields; the reason part, data[5],
            // is not placed in the table.
            PdfPTable table = new PdfPTable(6);
            table.setWidthPercentage(100);

            {
                PdfPCell c1 = new PdfPCell(new Phrase("S. No", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }
            {
                PdfPCell c1 = new PdfPCell(new Phrase("Project Name", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }
            {
                PdfPCell c1 = new PdfPCell(new Phrase("Task Name", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }
            {
                PdfPCell c1 = new PdfPCell(new Phrase("Task Description", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }
            {
                PdfPCell c1 = new PdfPCell(new Phrase("Status", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }
            {
                PdfPCell c1 = new PdfPCell(new Phrase("Complete Date", smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

            }

            // Marks the first row as a header, which iText repeats at the top of each page the
            // table spans.
            table.setHeaderRows(1);

            // The serial number is always "1" because the report holds a single status row.
            table.addCell("1");
            // This sets the alignment of the table as a whole on the page, not of cell text, so
            // repeating it after each cell has the same effect as calling it once.
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(data[0]);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(data[1]);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            // Description (part 3) is placed before status (part 2) to match the header order.
            table.addCell(data[3]);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(data[2]);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(data[4]);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            preface.add(table);
            addEmptyLine(preface, 1);

            addEmptyLine(preface, 1);
            LineSeparator sep1 = new LineSeparator();
            sep1.setOffset(5);
            preface.add(sep1);
            addEmptyLine(preface, 1);
            preface.add(new Paragraph("Yours Truely", subFont));
            // Relies on addUserProfile having set Username in this build; toString throws if it is
            // still null.
            preface.add(new Paragraph(DataBase.Username.toString(), smallBold));
            document.add(preface);
        }

        /**
         * Each blank line is a paragraph holding a single space; zero or a negative count adds
         * nothing.
         */
        private void addEmptyLine(Paragraph paragraph, int number) {
            for (int i = 0; i < number; i++) {
                paragraph.add(new Paragraph(" "));
            }
        }
    }
}
