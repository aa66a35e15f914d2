/*
 * Holds one work-status record (id, entry date, project and module names, module description,
 * status and current date) as public fields with getter and setter pairs.
 */
package telmerel.workstatus.example.com.workstatus;

public class WorkStatusGetSet {

    /**
     * Stays null unless a value is passed in. The adapter calls toString on it, so records it
     * shows need an id.
     */
    public Long Id=null;
    public String Date="";
    public String Project_Name ="";
    public String Module_Name="";
    public String Current_Date="";

    /**
     * Parameter order differs from the field order: id, date, project, module name, description,
     * status, current date. A null argument replaces the empty-string default.
     */
    public WorkStatusGetSet(Long id, String date, String project_Name, String module_Name, String module_Desc, String status ,String Current_date) {
        Date = date;
        Id= id;
        Project_Name = project_Name;
        Module_Name = module_Name;
        Module_Desc = module_Desc;
        Status = status;
        this.Current_Date = Current_date;

    }

    public String getCurrent_Date() {
        return Current_Date;
    }

    public void setCurrent_Date(String current_Date) {
        Current_Date = current_Date;
    }



    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getProject_Name() {
        return Project_Name;
    }

    public void setProject_Name(String project_Name) {
        Project_Name = project_Name;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        Module_Name = module_Name;
    }

    public String getModule_Desc() {
        return Module_Desc;
    }

    public void setModule_Desc(String module_Desc) {
        Module_Desc = module_Desc;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Java runs field initializers before the constructor body wherever they appear, so the
     * constructor's values win over these empty strings.
     */
    public String Module_Desc="";
    public String Status="";
}
