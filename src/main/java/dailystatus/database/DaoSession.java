/*
 * Builds one DAO for each of the four entity classes (Users, DailyStatus, CompanyProfile and
 * UserProfile) over a single SQLiteDatabase and registers each under its entity class. Every DAO
 * gets its own copy of the DaoConfig from the shared map, with an identity scope of the requested
 * type, so the entities cached by one session are not shared with another. clear() empties those
 * four caches. The constructor needs the map to contain a config for all four DAO classes.
 */
package dailystatus.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig usersDaoConfig;
    private final DaoConfig dailyStatusDaoConfig;
    private final DaoConfig companyProfileDaoConfig;
    private final DaoConfig userProfileDaoConfig;

    private final UsersDao usersDao;
    private final DailyStatusDao dailyStatusDao;
    private final CompanyProfileDao companyProfileDao;
    private final UserProfileDao userProfileDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this identity scope private to the session; a class missing from the map
        // gives null here and a NullPointerException.
        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        usersDaoConfig.initIdentityScope(type);

        dailyStatusDaoConfig = daoConfigMap.get(DailyStatusDao.class).clone();
        dailyStatusDaoConfig.initIdentityScope(type);

        companyProfileDaoConfig = daoConfigMap.get(CompanyProfileDao.class).clone();
        companyProfileDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all four configs are ready; passing this links each DAO to
        // the session.
        usersDao = new UsersDao(usersDaoConfig, this);
        dailyStatusDao = new DailyStatusDao(dailyStatusDaoConfig, this);
        companyProfileDao = new CompanyProfileDao(companyProfileDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);

        // Registering by entity class lets the base session's generic methods, such as
        // insert(entity), find the matching DAO.
        registerDao(Users.class, usersDao);
        registerDao(DailyStatus.class, dailyStatusDao);
        registerDao(CompanyProfile.class, companyProfileDao);
        registerDao(UserProfile.class, userProfileDao);
    }
    
    /**
     * Empties only the in-memory entity caches, not the database rows, so the next load reads each
     * row from the database again.
     */
    public void clear() {
        usersDaoConfig.getIdentityScope().clear();
        dailyStatusDaoConfig.getIdentityScope().clear();
        companyProfileDaoConfig.getIdentityScope().clear();
        userProfileDaoConfig.getIdentityScope().clear();
    }

    public UsersDao getUsersDao() {
        return usersDao;
    }

    public DailyStatusDao getDailyStatusDao() {
        return dailyStatusDao;
    }

    public CompanyProfileDao getCompanyProfileDao() {
        return companyProfileDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

}
