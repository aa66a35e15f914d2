/*
 * Carries six strings given once to its constructor, one per report column, and returns five of
 * them through getters; with no setters, the values change only if code in the same package writes
 * the package-private fields.
 */
package telmerel.workstatus.example.com.workstatus.wraperclass;

/**
 * One DAILY_STATUS row of a report's table.
 */
public class PDFReportGetSet {
    String SNo, ProjectName, TaskName, TaskDescription, Status, CompleteDate;

    public PDFReportGetSet(String SNo, String ProjectName, String TaskName, String TaskDescription, String Status, String CompleteDate) {
        this.SNo = SNo;
        this.ProjectName = ProjectName;
        this.TaskName = TaskName;
        this.TaskDescription = TaskDescription;
        this.Status = Status;
        this.CompleteDate = CompleteDate;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getTaskName() {
        return TaskName;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public String getStatus() {
        return Status;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }
}
