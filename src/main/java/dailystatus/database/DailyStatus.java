/*
 * Holds one daily work-status entry as a nullable Long id plus ten String fields, with a plain
 * getter and setter for each. The date and time fields are plain Strings, so no format is parsed
 * or checked here. DaoSession registers a DailyStatusDao for this class to store and load it.
 */
package dailystatus.database;

public class DailyStatus {
    private Long id;
    /**
     * Date, Complete_Date, Current_Date and Current_Time hold whatever text is set; sorting or
     * comparing them is textual, so the text format alone decides the order.
     */
    private String Date;
    private String Project_Name;
    private String Task_Name;
    private String Work_Status;
    private String Description;
    private String Complete_Date;
    private String Reason;
    private String Notes;
    private String Current_Date;
    private String Current_Time;

    /**
     * Leaves every field null until the setters are called.
     */
    public DailyStatus() {
    }

    public DailyStatus(Long id) {
        this.id = id;
    }

    /**
     * Ten of these eleven parameters are Strings, so swapping two arguments compiles without error
     * and stores the values in the wrong fields.
     */
    public DailyStatus(Long id, String Date, String Project_Name, String Task_Name, String Work_Status, String Description,
            String Complete_Date, String Reason, String Notes, String Current_Date, String Current_Time) {
        this.id = id;
        this.Date = Date;
        this.Project_Name = Project_Name;
        this.Task_Name = Task_Name;
        this.Work_Status = Work_Status;
        this.Description = Description;
        this.Complete_Date = Complete_Date;
        this.Reason = Reason;
        this.Notes = Notes;
        this.Current_Date = Current_Date;
        this.Current_Time = Current_Time;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getProject_Name() {
        return this.Project_Name;
    }

    public void setProject_Name(String Project_Name) {
        this.Project_Name = Project_Name;
    }

    public String getTask_Name() {
        return this.Task_Name;
    }

    public void setTask_Name(String Task_Name) {
        this.Task_Name = Task_Name;
    }

    public String getWork_Status() {
        return this.Work_Status;
    }

    public void setWork_Status(String Work_Status) {
        this.Work_Status = Work_Status;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getComplete_Date() {
        return this.Complete_Date;
    }

    public void setComplete_Date(String Complete_Date) {
        this.Complete_Date = Complete_Date;
    }

    public String getReason() {
        return this.Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getNotes() {
        return this.Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getCurrent_Date() {
        return this.Current_Date;
    }

    public void setCurrent_Date(String Current_Date) {
        this.Current_Date = Current_Date;
    }

    public String getCurrent_Time() {
        return this.Current_Time;
    }

    public void setCurrent_Time(String Current_Time) {
        this.Current_Time = Current_Time;
    }

}
