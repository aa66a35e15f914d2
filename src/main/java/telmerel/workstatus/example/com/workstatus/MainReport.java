/*
 * Builds PDF work-status reports from a local SQLite database on external storage. It can then
 * open or share the last report, and it can delete a single status row. gendratePDFFile handles a
 * list of row ids, and the inner SinglePdf class runs the same steps for one id. Each build reads
 * the company and user profiles, writing their base64 images to PNG files that the layout then
 * loads, then reads the status rows and writes a company block, a user block and a status table
 * into a timestamped file. State is shared through static DataBase fields: Last_pdf_file is read
 * by openPDFFile and sendemail, and Username is set while laying out the user block and read for
 * the signature line.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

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

import dailystatus.database.DaoMaster;
import dailystatus.database.DaoSession;

import telmerel.workstatus.example.com.workstatus.wraperclass.PDFReportGetSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Each instance keeps the Context it was built with and uses it for database access, toasts and
 * starting activities.
 */
public class MainReport {

    private static final String TAG = "Main Report Class";
    /**
     * getCompanyStringBuilder reads these columns by position: 0 name, 1 address, 2 logo, 3 tel, 4
     * email. Reordering this list changes which value lands in which slot.
     */
    private static final String SQL_COMPANY_PROFILE=
            "SELECT  COMPANY__NAME,COMPANY__ADDRESS,COMPANY__LOGO,COMPANY__TEL,COMPANY__EMAIL  FROM " + "COMPANY_PROFILE" ;

    /**
     * Appended to the external storage root. Every build and deleteStatus opens the database at
     * this path, including SinglePdf, which inherits the field.
     */
    String Database_Name="/.DailyStatus/DailyStatus.db";

    private final String SQL_WORK_STATUS=
            "SELECT  PROJECT__NAME,TASK__NAME,WORK__STATUS,DESCRIPTION,COMPLETE__DATE,REASON,NOTES  FROM DAILY_STATUS WHERE _ID=" +DataBase.Status_id;

    /**
     * getWorkStatus fills this with one entry per matched row and replaces the list on each call.
     */
    public ArrayList<PDFReportGetSet> pdfReportValues;
    public Context context;
    public PDFReportGetSet pdfReportGetSet;

    public MainReport(Context context)
    {
        this.context=context;

        // mkdirs on the Image path also creates DailyWorkStatus_PDF, so the second check below
        // normally finds that folder already present.
        File filedir = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image");
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        File folder = new File(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF");
        if(!folder.exists()) {
            folder.mkdir();
        }

    }

    /**
     * Each id in Ids is a DAILY_STATUS row id, and each matched row becomes one numbered table
     * row. Any exception in the build goes to the catch, which closes the stream, deletes the
     * partial file and shows a toast. Nothing is rethrown to the caller.
     */
    public void gendratePDFFile(String[] Ids)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String currentDateandTime = sdf.format(new Date());
        // The name carries the time to the second in yyyyMMdd_HHmmss form. Two builds within the
        // same second target the same path, and the stream opened below truncates it.
        String FILE = Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/DayWorkStatus_" +currentDateandTime+ ".pdf";
        FileOutputStream out = null;
        try {

                    File file = new File(FILE);
                            if (!file.exists()) {
                                file.createNewFile();
                            }

                                // Set before anything is written. If a later step fails, the
                                // file is deleted, so open and email find no file to use.
                                DataBase.Last_pdf_file=FILE;
                                // The helper opens the database file at the external-storage path.
                                // It is closed only once the document is finished.
                                DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(context, Environment.getExternalStorageDirectory() + Database_Name, null);
                                SQLiteDatabase db = masterHelper.getWritableDatabase();
                                DaoMaster master = new DaoMaster(db);

                                DaoSession session = master.newSession();
                                Document document = new Document();
                                // out is assigned inline so that the catch block can close the
                                // stream if any later step throws.
                                PdfWriter.getInstance(document, out = new FileOutputStream(FILE));
                                document.open();

                                addMetaData(document);
                                // Java evaluates the argument before the call, so
                                // getCompanyStringBuilder has already written companylogo.png when
                                // addCompanyProfile loads it. The user image on the next line
                                // works the same way.
                                addCompanyProfile(document, getCompanyStringBuilder(session));
                                // This must run before addTableData, because addUserProfile sets
                                // DataBase.Username and the table's signature line reads it.
                                addUserProfile(document, getUserStringBuilder(session));
                                addTableData(document, getWorkStatus(session, Ids));
                                document.close();
                                masterHelper.close();
                            } catch (Exception e) {
                e.printStackTrace();
                // The stream is closed before the delete so that the file is no longer held open
                // when it is removed.
                if (out != null) try { out.close(); } catch (IOException closeFailure) { closeFailure.printStackTrace(); }
                new File(FILE).delete();
                Toast.makeText(context, "PDF not created", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * The same fixed title, subject, keywords and author are written into every report's
     * properties.
     */
    private void addMetaData(Document document) {
        document.addTitle("My first PDF");
        document.addSubject("Using iText");
        document.addKeywords("Java, PDF, iText");
        document.addAuthor("Alex Sample");
        document.addCreator("Alex Sample");
    }

    /**
     * values holds name^address^tel^email. If the company table is empty, the company block is
     * left out.
     */
    private void addCompanyProfile(Document document,StringBuilder values) throws  Exception {
        if (values.length() == 0) return;
        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
                Font.BOLD);
        Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.NORMAL, BaseColor.RED);

        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
                Font.BOLD);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.BOLD);
        Paragraph preface = new Paragraph();

        addEmptyLine(preface, 1);
        // The caret is escaped because split takes a regex, where a bare ^ is an anchor. For
        // example "N^A^T^E" gives N, A, T and E. A field that itself contains ^ shifts every later
        // index. A NULL column arrives here as the text "null", because string concatenation turns
        // null into that text.
        String data[]=values.toString().split("\\^");

        // This loads the PNG that writeImage wrote under the same folder and name during
        // getCompanyStringBuilder.
        Image companyImage = Image.getInstance(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/companylogo.png");
        companyImage.scaleAbsolute(120f, 120f);
        preface.add(companyImage);

        preface.add(new Paragraph(data[0], catFont));
        // data[2] is the telephone number and data[3] the email, matching the order in which
        // getCompanyStringBuilder appended them.
        preface.add(new Paragraph(data[1]+"\t\n\tTel:+ "+data[2]+"\n\tEmail: "+data[3], smallBold));
        preface.add(new LineSeparator());

        // A second separator at offset 5 sits apart from the plain one added above, which draws a
        // double rule under the header.
        LineSeparator sep =new LineSeparator();
        sep.setOffset(5);
        preface.add(sep);
        addEmptyLine(preface, 2);
        document.add(preface);

    }

    /**
     * values is name^address^mobile^email^designation from getUserStringBuilder. With an empty
     * user table, split yields one empty element, so data[1] throws and the whole build falls into
     * the caller's catch.
     */
    private void addUserProfile(Document document,StringBuilder values) throws  Exception
    {
        Paragraph preface = new Paragraph();
        // Two columns: the user image on the left and the text block on the right.
        PdfPTable table = new PdfPTable(2);
        String data[]=values.toString().split("\\^");

        Image image = Image.getInstance(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/userlogo.png");
        image.scaleAbsolute(110f, 110f);
        // The false flag keeps the image at its 110 by 110 scale instead of fitting it to the
        // cell.
        PdfPCell cellimage=new PdfPCell(image,false);
        // Stored statically so that addTableData can sign the report with this name later in the
        // same build.
        DataBase.Username=data[0];


        PdfPCell cellcontent =new PdfPCell(new Paragraph("Name     : "+data[0]+"\n\tAddress : "+data[1]+" \n\tMobile No : "+data[2]+"\n\tEmail    : "+data[3]+"\n\n\tDesignation : "+data[4]+"\n"));
        cellimage.setBorder(Rectangle.NO_BORDER);
        cellcontent.setBorder(Rectangle.NO_BORDER);
        table.addCell(cellimage);
        table.addCell(cellcontent);

        preface.add(table);
        document.add(preface);

    }

    /**
     * The report timestamp, the status table and the signature are laid out in a single paragraph,
     * which is then added to the document.
     */
    private void addTableData(Document document,ArrayList<PDFReportGetSet> reportvalues) throws  Exception
    {
        Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
                Font.BOLD);
        Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.NORMAL, BaseColor.RED);

        Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
                Font.BOLD);
        Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
                Font.BOLD);
        Paragraph preface = new Paragraph();

        // The header shows when the report was built, not when any task was completed.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();

        preface.add(new Paragraph("            Work Status           :              "+dateFormat.format(cal.getTime()), catFont));
        preface.add(new LineSeparator());

        LineSeparator sep =new LineSeparator();
        sep.setOffset(5);
        preface.add(sep);
        addEmptyLine(preface, 2);

        // Six columns in the same order as the header cells below. The table spans the full page
        // width.
        PdfPTable table = new PdfPTable(6);
        table.setWidthPercentage(100);

        PdfPCell c1 = new PdfPCell(new Phrase("S. No",smallBold));
        c1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c1);

        PdfPCell c11 = new PdfPCell(new Phrase("Project Name",smallBold));
        c11.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c11);

        PdfPCell c12 = new PdfPCell(new Phrase("Task Name",smallBold));
        c12.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c12);

        PdfPCell c13 = new PdfPCell(new Phrase("Task Description",smallBold));
        c13.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c13);

        PdfPCell c14 = new PdfPCell(new Phrase("Status",smallBold));
        c14.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c14);

        PdfPCell c15 = new PdfPCell(new Phrase("Complete Date",smallBold));
        c15.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(c15);

        // Marks the first row as the header, so iText repeats it at the top of each page the table
        // spans.
        table.setHeaderRows(1);
        // j always equals i + 1, so three rows are numbered 1, 2 and 3.
        int j=1;
        for(int i=0;i<reportvalues.size();i++){

            table.addCell(String.valueOf(j));
            table.setHorizontalAlignment(Element.ALIGN_CENTER);

            table.addCell(reportvalues.get(i).getProjectName());
            table.setHorizontalAlignment(9);

            table.addCell(reportvalues.get(i).getTaskName());
            table.setHorizontalAlignment(9);

            // getWorkStatus builds each entry with its description and status as separate values,
            // and the cells here follow the header order: description, then status.
            table.addCell(reportvalues.get(i).getTaskDescription());
            table.setHorizontalAlignment(9);

            table.addCell(reportvalues.get(i).getStatus());
            table.setHorizontalAlignment(9);

            table.addCell(reportvalues.get(i).getCompleteDate());
            table.setHorizontalAlignment(9);
            j++;
        }

        preface.add(table);
        addEmptyLine(preface, 1);



        LineSeparator sep1 =new LineSeparator();
        sep1.setOffset(5);
        preface.add(sep1);
        addEmptyLine(preface, 1);

        preface.add(new Paragraph("Yours Truely", subFont));
        // Reads the name set by addUserProfile earlier in the same build.
        preface.add(new Paragraph(DataBase.Username.toString(), smallBold));

        document.add(preface);
    }

    /**
     * Each added paragraph holds a single space, so it takes up one text line.
     */
    private void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * Only the first company row is used. The result is name^address^tel^email, with the logo left
     * out. An empty table returns an empty builder, which addCompanyProfile treats as "skip the
     * block".
     */
    public StringBuilder getCompanyStringBuilder(DaoSession session) throws  Exception
    {
        StringBuilder result = new StringBuilder();
        Cursor c = session.getDatabase().rawQuery(SQL_COMPANY_PROFILE, null);
        try {
            if (c.moveToFirst()) {
                // As a side effect this writes companylogo.png before the text is built, and
                // addCompanyProfile depends on that file.
                writeImage(c.getString(2), "companylogo");
                result.append(c.getString(0) + "^" + c.getString(1)+ "^" + c.getString(3)+ "^" + c.getString(4));
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Only the first user row is used. The result is name^address^mobile^email^designation;
     * USER_IMAGE is written to disk instead of being appended.
     */
    public StringBuilder getUserStringBuilder(DaoSession session) throws Exception
    {
        StringBuilder result = new StringBuilder();
        String query="SELECT  USER__NAME,USER_IMAGE,USER__ADDRESS,USER__MOBILENO,USER__EMAIL,DESIGNATION  FROM USER_PROFILE";
        Cursor c = session.getDatabase().rawQuery(query, null);
        try {
            if (c.moveToFirst()) {
                // Writes userlogo.png, which addUserProfile loads by the same path.
                writeImage(c.getString(1), "userlogo");
                result.append(c.getString(0) + "^" + c.getString(2)+ "^" + c.getString(3)+ "^" + c.getString(4)+ "^"+ c.getString(5));
            }
        } finally {
            c.close();
        }
        return result;
    }
    /**
     * Drops the trailing comma from the placeholder list. str must not be empty, since length() -
     * 1 would be -1 and substring would throw.
     */
    private static String removeLastChar(String str) {
           return str.substring(0,str.length() - 1);
    }
    /**
     * Binds each id as a parameter of an IN clause and maps every matched row to a
     * PDFReportGetSet. An empty Ids array leaves the placeholder string empty and removeLastChar
     * throws.
     */
    public ArrayList<PDFReportGetSet> getWorkStatus(DaoSession session,String[] Ids) throws Exception
    {
        pdfReportValues=new ArrayList<>();
        StringBuilder result = new StringBuilder();

        StringBuilder id_values = new StringBuilder();
        // one bound placeholder per id
        String[] id_args = new String[Ids.length];

        // For Ids {"4","7","9"} the loop builds "?,?,?," and id_args becomes {"4","7","9"}.
        for(int i=0;i<Ids.length;i++){
            id_values.append("?,");
            id_args[i]=String.valueOf(Ids[i]);
        }

        // Continuing the example, "?,?,?," becomes "?,?,?" and the clause reads IN (?,?,?).
        String final_id_values=removeLastChar(id_values.toString());

        String query=
                "SELECT  PROJECT__NAME,TASK__NAME,WORK__STATUS,DESCRIPTION,COMPLETE__DATE,REASON  FROM DAILY_STATUS WHERE _id IN (" +final_id_values +");" ;

        // The query has no ORDER BY, so rows come in whatever order SQLite returns, not
        // necessarily the order of Ids.
        Cursor c = session.getDatabase().rawQuery(query, id_args);
        try {
            if (c.moveToFirst()) {
                do {
                    result.append(c.getString(c.getColumnIndex("PROJECT__NAME")) + "^" + c.getString(c.getColumnIndex("TASK__NAME"))+ "^" + c.getString(c.getColumnIndex("WORK__STATUS"))+ "^" + c.getString(c.getColumnIndex("DESCRIPTION"))+ "^" + c.getString(c.getColumnIndex("COMPLETE__DATE"))+ "^" + c.getString(c.getColumnIndex("REASON")));
                    // Columns are looked up by name here, so this mapping does not depend on the
                    // order of the SELECT list.
                    pdfReportValues.add(new PDFReportGetSet("0",c.getString(c.getColumnIndex("PROJECT__NAME")),c.getString(c.getColumnIndex("TASK__NAME")),c.getString(c.getColumnIndex("DESCRIPTION")),c.getString(c.getColumnIndex("WORK__STATUS")),c.getString(c.getColumnIndex("COMPLETE__DATE"))));
                    result.append("^");
                }while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return pdfReportValues;
    }

    /**
     * Decodes base64 image data and writes it to <imagename>.png under DailyWorkStatus_PDF/Image,
     * replacing any earlier file. Any decode or write error propagates to the caller.
     */
    public void writeImage(String base64,String imagename)throws Exception
    {
        byte[] imageByteArray = Base64.decode(base64, Base64.DEFAULT);
        File filedir = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image");
        // The folder is checked again here because it may have been removed after the constructor
        // created it.
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/DailyWorkStatus_PDF/Image", imagename+".png");
        // FileOutputStream truncates an existing file, so a smaller image fully replaces a larger
        // one.
        FileOutputStream imageOutFile = new FileOutputStream(imageFile);
        imageOutFile.write(imageByteArray);
        imageOutFile.close();
    }

    /**
     * Shares the last generated PDF through a chooser. The recipient list holds one empty address,
     * so the user fills it in. If no PDF has been made yet, the failure is only printed; if the
     * last build failed and left no file, nothing is sent.
     */
    public void sendemail()
    {
        try {

                    String[] emailAddress={""};
                    String FILE = DataBase.Last_pdf_file;
                    File file = new File(FILE);
                    if (!file.exists()) return;
                    Uri uri = Uri.fromFile(file);
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);

                    // EXTRA_EMAIL takes a String array, and here it holds one empty entry.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
                    emailIntent
                            .putExtra(Intent.EXTRA_SUBJECT, "Daily Status");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sir/Mam \n\t");
                    emailIntent.setType("application/pdf");
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser asks the user to pick a target app each time instead of using a
                    // default.
                    context.startActivity(Intent.createChooser(emailIntent,
                            "Send Email.."));
                        } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Lists the root of the app's assets and copies only download.pdf to the external storage
     * root, not into DailyWorkStatus_PDF. Any existing file of that name is overwritten.
     */
    public void CopyAssets()
    {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        for(String filename : files) {
                    if (filename.equals("download.pdf")) {
                        try {
                            System.out.println("Filename is " + filename);
                            InputStream in = assetManager.open(filename);
                            File extStore = Environment.getExternalStorageDirectory();
                            OutputStream out = new FileOutputStream(extStore.getAbsolutePath() + "/" + filename);
                            System.out.println("Loacation is" + out);
                            copyFile(in, out);
                            // The output is flushed before closing so that buffered bytes reach
                            // the file.
                            in.close();
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                    }
            }
    }

    /**
     * Copies in 1024-byte chunks and writes only the count read on each pass, so the last partial
     * chunk carries no stale bytes. The caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
    }

    /**
     * Uses the context passed in, not the field. Last_pdf_file must already have been set by a
     * build. If that file is gone, for example because the build failed and deleted it, the method
     * does nothing.
     */
    public void openPDFFile(Context context)
    {
        String FILE =DataBase.Last_pdf_file;
                File file=new File(FILE);
                if (file.exists())
                {
                    Uri path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setDataAndType(path, "application/pdf");
                    // FLAG_ACTIVITY_CLEAR_TOP is set on the view intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        context.startActivity(intent);
                    }
                    catch(ActivityNotFoundException e)
                    {
                        Toast.makeText(context, "No Application Available to View PDF",
                                Toast.LENGTH_SHORT).show();
                    }
                }
    }

    /**
     * gendratePDF sets Last_pdf_file to its own file, so openPDFFile then opens that report. If
     * the build failed, the file was deleted and nothing opens.
     */
    public void Export_SinglePDF(String Id)
    {
        SinglePdf singlePdf=new SinglePdf(context,Id);
        singlePdf.gendratePDF();
        singlePdf.openPDFFile(context);
    }

    /**
     * Same order as Export_SinglePDF: build first, so that sendemail attaches the file just made.
     */
    public void Export_SingleSentMail(String Id)
    {
        SinglePdf singlePdf=new SinglePdf(context,Id);
        singlePdf.gendratePDF();
        singlePdf.sendemail();
    }
    /**
     * Only deletes the row. No PDF is built, even though the work goes through a SinglePdf.
     */
    public void Export_SingleDelete(String Id,Context contextnew)
    {
        SinglePdf singlePdf=new SinglePdf(context,Id);
        singlePdf.deleteStatus(Id);
    }

    private String checkNull(String value)
    {
        return value.isEmpty() || value.equalsIgnoreCase(null) || value==null? "":value;
    }

    /**
     * Inner subclass for a one-row report. Constructing it runs the MainReport constructor, which
     * creates the folders again. Its private layout methods are found before MainReport's
     * same-named private ones, so gendratePDF uses these versions.
     */
    public class SinglePdf extends MainReport{

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * The timestamp is taken once when the instance is created, so FILE is fixed per instance.
     * Calling gendratePDF twice on one instance writes the same path.
     */
    String currentDateandTime = sdf.format(new Date());
    String Status_id="";
    private String FILE = Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/DayWorkStatus_" +currentDateandTime+ ".pdf";
    private Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,Font.BOLD);
    private Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.NORMAL, BaseColor.RED);
    private Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,Font.BOLD);
    private Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,Font.BOLD);
    /**
     * Shadows the inherited context field. The constructor sets both to the same value.
     */
    Context context;

    public SinglePdf(Context context,String status_id) {
        super(context);
        this.context=context;
        this.Status_id=status_id;
    }

    /**
     * Same flow and failure handling as gendratePDFFile, but for the single id given to the
     * constructor.
     */
    public void gendratePDF()
    {
        FileOutputStream out = null;
        try {
            File file = new File(FILE);
            if (!file.exists()) {
                file.createNewFile();
            }
            DataBase.Last_pdf_file=FILE;
            DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(context, Environment.getExternalStorageDirectory() + Database_Name, null);
            SQLiteDatabase db = masterHelper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();
            Document document = new Document();
            PdfWriter.getInstance(document, out = new FileOutputStream(FILE));
            document.open();
            addMetaData(document);
            addCompanyProfile(document, getCompanyStringBuilder(session));
            addUserProfile(document, getUserStringBuilder(session));
            // getWorkStatus(session) resolves to this class's one-argument version, which returns
            // a StringBuilder matching this class's addTableData.
            addTableData(document,getWorkStatus(session));
            document.close();
            masterHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) try { out.close(); } catch (IOException closeFailure) { closeFailure.printStackTrace(); }
            new File(FILE).delete();
            Toast.makeText(context, "PDF not created", Toast.LENGTH_SHORT).show();
        }
    }
        private void addMetaData(Document document)
        {
            document.addTitle("My first PDF");
            document.addSubject("Using iText");
            document.addKeywords("Java, PDF, iText");
            document.addAuthor("Alex Sample");
            document.addCreator("Alex Sample");
        }
        private void addCompanyProfile(Document document,StringBuilder values) throws  Exception
        {
            // The company block is skipped when the company table is empty, as in the outer
            // version.
            if (values.length() == 0) return;
            Paragraph preface = new Paragraph();

            addEmptyLine(preface, 1);

            String data[]=values.toString().split("\\^");

            Image companyImage = Image.getInstance(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/companylogo.png");
            companyImage.scaleAbsolute(120f, 120f);
            preface.add(companyImage);
            preface.add(new Paragraph(data[0], catFont));
            preface.add(new Paragraph(data[1]+"\t\n\tTel:+ "+data[2]+"\n\tEmail: "+data[3], smallBold));
            preface.add(new LineSeparator());

            LineSeparator sep =new LineSeparator();
            sep.setOffset(5);
            preface.add(sep);
            addEmptyLine(preface, 2);
            document.add(preface);

        }
        private void addUserProfile(Document document,StringBuilder values) throws  Exception
        {
            Paragraph preface = new Paragraph();
            PdfPTable table = new PdfPTable(2);
            String data[]=values.toString().split("\\^");

            Image image = Image.getInstance(Environment.getExternalStorageDirectory() +"/DailyWorkStatus_PDF/Image/userlogo.png");
            image.scaleAbsolute(110f, 110f);
            PdfPCell cellimage=new PdfPCell(image,false);

            // The signature line in addTableData reads this value.
            DataBase.Username=data[0];
            PdfPCell cellcontent =new PdfPCell(new Paragraph("Name     : "+data[0]+"\n\tAddress : "+data[1]+"\t         \n\tMobile No: "+data[2]+"\n\tEmail    : "+data[3]+"\n\n\tDesignation: "+data[4]+"\n"));
            cellimage.setBorder(Rectangle.NO_BORDER);
            cellcontent.setBorder(Rectangle.NO_BORDER);
            table.addCell(cellimage);
            table.addCell(cellcontent);

            preface.add(table);
            addEmptyLine(preface, 1);

            document.add(preface);

        }
        /**
         * values is project^task^status^description^date^reason in query order. If the id matched
         * no row, values is empty, split yields one empty element, and data[1] throws into
         * gendratePDF's catch.
         */
        private void addTableData(Document document,StringBuilder values) throws  Exception
        {
            Paragraph preface = new Paragraph();

                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                Calendar cal = Calendar.getInstance();

                String data[]=values.toString().split("\\^");

                preface.add(new Paragraph("            Work Status           :              "+dateFormat.format(cal.getTime()), catFont));
                preface.add(new LineSeparator());

                LineSeparator sep =new LineSeparator();
                sep.setOffset(5);
                preface.add(sep);
                addEmptyLine(preface, 2);

                PdfPTable table = new PdfPTable(6);
                table.setWidthPercentage(100);



                PdfPCell c1 = new PdfPCell(new Phrase("S. No",smallBold));
                c1.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c1);

                PdfPCell c11 = new PdfPCell(new Phrase("Project Name",smallBold));
                c11.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c11);

                PdfPCell c12 = new PdfPCell(new Phrase("Task Name",smallBold));
                c12.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c12);

                PdfPCell c13 = new PdfPCell(new Phrase("Task Description",smallBold));
                c13.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c13);

                PdfPCell c14 = new PdfPCell(new Phrase("Status",smallBold));
                c14.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c14);

                PdfPCell c15 = new PdfPCell(new Phrase("Complete Date",smallBold));
                c15.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(c15);

                table.setHeaderRows(1);

                // The report always holds exactly one row, numbered "1".
                table.addCell("1");
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                table.addCell(data[0]);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                table.addCell(data[1]);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                // The query returns status at index 2 and description at index 3, so the two are
                // swapped here to follow the header order. For "P^T^Done^Fixed^D^R" the row reads
                // 1, P, T, Fixed, Done, D; the reason is not shown.
                table.addCell(data[3]);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                table.addCell(data[2]);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                table.addCell(data[4]);
                table.setHorizontalAlignment(Element.ALIGN_CENTER);

                preface.add(table);

                addEmptyLine(preface, 1);
                addEmptyLine(preface, 1);

                LineSeparator sep1 =new LineSeparator();
                sep1.setOffset(5);
                preface.add(sep1);
                addEmptyLine(preface, 1);

                preface.add(new Paragraph("Yours Truely", subFont));
                preface.add(new Paragraph(DataBase.Username.toString(), smallBold));
                document.add(preface);

        }

    /**
     * Reads the single row whose _id equals Status_id, or returns an empty builder if none
     * matches.
     */
    public StringBuilder getWorkStatus(DaoSession session) throws Exception
    {
        StringBuilder result = new StringBuilder();
        String query=
                "SELECT  PROJECT__NAME,TASK__NAME,WORK__STATUS,DESCRIPTION,COMPLETE__DATE,REASON  FROM DAILY_STATUS WHERE _id=?";
        Cursor c = session.getDatabase().rawQuery(query, new String[]{String.valueOf(Status_id)});
        try {
            if (c.moveToFirst()) {
                // Columns are read by position, so this order must match the SELECT list above and
                // the indices used in addTableData.
                result.append(c.getString(0) + "^" + c.getString(1)+ "^" + c.getString(2)+ "^" + c.getString(3)+ "^" + c.getString(4)+ "^" + c.getString(5));

            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Deletes the row whose id was given to the constructor (Status_id). Export_SingleDelete
     * passes the same value for both, so the row removed is that one.
     */
    public void deleteStatus(String Id)
    {
        DaoMaster.DevOpenHelper masterHelper = new DaoMaster.DevOpenHelper(context, Environment.getExternalStorageDirectory() + Database_Name, null);
        SQLiteDatabase db = masterHelper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        DaoSession session = master.newSession();
        String query=
                "DELETE   FROM DAILY_STATUS WHERE _id=?";
        // The id is bound as a parameter rather than joined into the SQL text.
        session.getDatabase().execSQL(query, new Object[]{Status_id});
        masterHelper.close();
    }
}

}
