/*
 * Holds six strings describing one user for a report: name, image, address, mobile number, email
 * and designation. The constructor fills all of them at once, and each getter and setter reads or
 * replaces one field with no checks, so null or empty values pass through unchanged.
 */
package telmerel.workstatus.example.com.workstatus;

public class ReportGetSet {
    String USER__NAME,USER_IMAGE,USER__ADDRESS,USER__MOBILENO,USER__EMAIL;
    String DESIGNATION;

    /**
     * All six parameters are Strings, so passing them out of the declared order still compiles and
     * stores values in the wrong fields.
     */
    public  ReportGetSet(String USER__NAME,String USER_IMAGE,String USER__ADDRESS,String USER__MOBILENO,String USER__EMAIL,String DESIGNATION)
    {
        this.USER__NAME=USER__NAME;
        this.USER_IMAGE=USER_IMAGE;
        this.USER__ADDRESS=USER__ADDRESS;
        this.USER__MOBILENO=USER__MOBILENO;
        this.USER__EMAIL=USER__EMAIL;
        this.DESIGNATION=DESIGNATION;
    }
    public String getUSER__NAME() {
        return USER__NAME;
    }

    public void setUSER__NAME(String USER__NAME) {
        this.USER__NAME = USER__NAME;
    }

    public String getUSER_IMAGE() {
        return USER_IMAGE;
    }

    public void setUSER_IMAGE(String USER_IMAGE) {
        this.USER_IMAGE = USER_IMAGE;
    }

    public String getUSER__ADDRESS() {
        return USER__ADDRESS;
    }

    public void setUSER__ADDRESS(String USER__ADDRESS) {
        this.USER__ADDRESS = USER__ADDRESS;
    }

    public String getUSER__MOBILENO() {
        return USER__MOBILENO;
    }

    public void setUSER__MOBILENO(String USER__MOBILENO) {
        this.USER__MOBILENO = USER__MOBILENO;
    }

    public String getUSER__EMAIL() {
        return USER__EMAIL;
    }

    public void setUSER__EMAIL(String USER__EMAIL) {
        this.USER__EMAIL = USER__EMAIL;
    }

    public String getDESIGNATION() {
        return DESIGNATION;
    }

    public void setDESIGNATION(String DESIGNATION) {
        this.DESIGNATION = DESIGNATION;
    }
}
