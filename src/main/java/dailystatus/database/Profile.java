/*
 * Holds company details as a nullable Long id and four String fields: name, address, logo and
 * email. It has the same fields as CompanyProfile except the telephone number, with a plain getter
 * and setter for each. DaoSession registers no DAO for this class, so nothing in the session
 * stores or loads it.
 */
package dailystatus.database;

public class Profile {
    private Long id;
    private String Company_Name;
    private String Company_Address;
    private String Company_Logo;
    private String Company_Email;

    public Profile() {
    }

    public Profile(Long id) {
        this.id = id;
    }

    /**
     * All four text parameters are Strings, so passing them out of order compiles and silently
     * stores them in the wrong fields.
     */
    public Profile(Long id, String Company_Name, String Company_Address, String Company_Logo, String Company_Email) {
        this.id = id;
        this.Company_Name = Company_Name;
        this.Company_Address = Company_Address;
        this.Company_Logo = Company_Logo;
        this.Company_Email = Company_Email;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompany_Name() {
        return this.Company_Name;
    }

    public void setCompany_Name(String Company_Name) {
        this.Company_Name = Company_Name;
    }

    public String getCompany_Address() {
        return this.Company_Address;
    }

    public void setCompany_Address(String Company_Address) {
        this.Company_Address = Company_Address;
    }

    public String getCompany_Logo() {
        return this.Company_Logo;
    }

    public void setCompany_Logo(String Company_Logo) {
        this.Company_Logo = Company_Logo;
    }

    public String getCompany_Email() {
        return this.Company_Email;
    }

    public void setCompany_Email(String Company_Email) {
        this.Company_Email = Company_Email;
    }

}
