/*
 * Translates UserProfile objects to and from rows of USER_PROFILE for greenDAO's AbstractDao,
 * which drives these overrides during inserts, loads, updates and refreshes. The column order id,
 * User_Name, UserImage, User_Address, User_Mobileno, User_Email, Designation is shared by
 * Properties, createTable, bindValues and the readers, with statement index equal to ordinal plus
 * one. A null id is left for SQLite to assign and is copied back by updateKeyAfterInsert. The
 * static createTable and dropTable are invoked through DaoMaster.
 */
package dailystatus.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE".
*/
public class UserProfileDao extends AbstractDao<UserProfile, Long> {

    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_Name = new Property(1, String.class, "User_Name", false, "USER__NAME");
        /**
         * Its column is USER_IMAGE with one underscore, unlike the USER__ columns around it;
         * createTable uses the same spelling, and both must change together.
         */
        public final static Property UserImage = new Property(2, String.class, "UserImage", false, "USER_IMAGE");
        public final static Property User_Address = new Property(3, String.class, "User_Address", false, "USER__ADDRESS");
        public final static Property User_Mobileno = new Property(4, String.class, "User_Mobileno", false, "USER__MOBILENO");
        public final static Property User_Email = new Property(5, String.class, "User_Email", false, "USER__EMAIL");
        public final static Property Designation = new Property(6, String.class, "Designation", false, "DESIGNATION");
    }


    public UserProfileDao(DaoConfig config) {
        super(config);
    }
    
    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id column aliases the SQLite rowid, and every other column is TEXT without a NOT
        // NULL constraint, so any of those fields may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER__NAME\" TEXT," + // 1: User_Name
                "\"USER_IMAGE\" TEXT," + // 2: UserImage
                "\"USER__ADDRESS\" TEXT," + // 3: User_Address
                "\"USER__MOBILENO\" TEXT," + // 4: User_Mobileno
                "\"USER__EMAIL\" TEXT," + // 5: User_Email
                "\"DESIGNATION\" TEXT);"); // 6: Designation
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Clearing first matters because the compiled statement is reused: a parameter left
        // unbound is NULL, not the value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String User_Name = entity.getUser_Name();
        if (User_Name != null) {
            stmt.bindString(2, User_Name);
        }
 
        String UserImage = entity.getUserImage();
        if (UserImage != null) {
            // UserImage is bound as a string, like every field except id; e.g. Designation,
            // ordinal 6, lands at index 7.
            stmt.bindString(3, UserImage);
        }
 
        String User_Address = entity.getUser_Address();
        if (User_Address != null) {
            stmt.bindString(4, User_Address);
        }
 
        String User_Mobileno = entity.getUser_Mobileno();
        if (User_Mobileno != null) {
            stmt.bindString(5, User_Mobileno);
        }
 
        String User_Email = entity.getUser_Email();
        if (User_Email != null) {
            stmt.bindString(6, User_Email);
        }
 
        String Designation = entity.getDesignation();
        if (Designation != null) {
            stmt.bindString(7, Designation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column so callers can tell it apart from an id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so this entity's columns may sit after other columns
        // in a joined cursor; with offset 0, Designation is column 6.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // User_Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // User_Address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // User_Mobileno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // User_Email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Designation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Overwrites all seven fields of the given object, the id included, instead of allocating
        // a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_Name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_Address(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_Mobileno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_Email(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesignation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Copies the row id SQLite produced back into the object and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserProfile entity) {
        // Null in gives null out; a profile not yet inserted also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
