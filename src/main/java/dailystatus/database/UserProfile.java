/*
 * Holds one user's profile as a nullable Long id plus six String fields: name, image, address,
 * mobile number, email and designation, with a plain getter and setter for each. Keeping the
 * mobile number as a String preserves leading zeros and symbols, and nothing here checks any
 * field's format. DaoSession provides a UserProfileDao to store and load these records.
 */
package dailystatus.database;

public class UserProfile {
    private Long id;
    private String User_Name;
    private String UserImage;
    private String User_Address;
    private String User_Mobileno;
    private String User_Email;
    private String Designation;

    /**
     * Leaves every field null until the setters are called.
     */
    public UserProfile() {
    }

    public UserProfile(Long id) {
        this.id = id;
    }

    /**
     * The six text parameters are all Strings, so argument order alone decides which field
     * receives each value.
     */
    public UserProfile(Long id, String User_Name, String UserImage, String User_Address, String User_Mobileno,
            String User_Email, String Designation) {
        this.id = id;
        this.User_Name = User_Name;
        this.UserImage = UserImage;
        this.User_Address = User_Address;
        this.User_Mobileno = User_Mobileno;
        this.User_Email = User_Email;
        this.Designation = Designation;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_Name() {
        return this.User_Name;
    }

    public void setUser_Name(String User_Name) {
        this.User_Name = User_Name;
    }

    public String getUserImage() {
        return this.UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public String getUser_Address() {
        return this.User_Address;
    }

    public void setUser_Address(String User_Address) {
        this.User_Address = User_Address;
    }

    public String getUser_Mobileno() {
        return this.User_Mobileno;
    }

    public void setUser_Mobileno(String User_Mobileno) {
        this.User_Mobileno = User_Mobileno;
    }

    public String getUser_Email() {
        return this.User_Email;
    }

    public void setUser_Email(String User_Email) {
        this.User_Email = User_Email;
    }

    public String getDesignation() {
        return this.Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

}
