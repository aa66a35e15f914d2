package dailystatus.database;

/**
 * Entity for table USERS. It holds only the generated row id.
 */
public class Users {

    private Long id;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
