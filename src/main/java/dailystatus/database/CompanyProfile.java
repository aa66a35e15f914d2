/*
 * Holds one company record as a nullable Long id plus five text fields, with a getter and setter
 * for each. CompanyProfileDao maps these fields by position onto the COMPANY_PROFILE table: it
 * builds instances through the full constructor or fills them through the setters, and reads them
 * back through the getters when binding an insert or update.
 */
package dailystatus.database;

public class CompanyProfile {
    /**
     * Null until the record is inserted; bindValues then leaves the key parameter unbound so
     * SQLite picks the row id, and updateKeyAfterInsert writes that id back here.
     */
    private Long id;
    private String Company_Name;
    private String Company_Address;
    private String Company_Logo;
    private String Company_Tel;
    private String Company_Email;

    /**
     * Leaves every field null; the setters fill it in one column at a time.
     */
    public CompanyProfile() {
    }

    public CompanyProfile(Long id) {
        this.id = id;
    }

    /**
     * CompanyProfileDao.readEntity passes cursor columns 0 to 5 in exactly this parameter order,
     * so reordering these String parameters would still compile but silently swap the stored
     * values.
     */
    public CompanyProfile(Long id, String Company_Name, String Company_Address, String Company_Logo, String Company_Tel,
            String Company_Email) {
        this.id = id;
        this.Company_Name = Company_Name;
        this.Company_Address = Company_Address;
        this.Company_Logo = Company_Logo;
        this.Company_Tel = Company_Tel;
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

    public String getCompany_Tel() {
        return this.Company_Tel;
    }

    public void setCompany_Tel(String Company_Tel) {
        this.Company_Tel = Company_Tel;
    }

    public String getCompany_Email() {
        return this.Company_Email;
    }

    public void setCompany_Email(String Company_Email) {
        this.Company_Email = Company_Email;
    }

}
