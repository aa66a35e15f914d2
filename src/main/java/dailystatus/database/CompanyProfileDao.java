/*
 * Maps CompanyProfile objects to rows of the COMPANY_PROFILE table through greenDAO's AbstractDao,
 * keyed by the Long id held in column _id. createTable and dropTable manage the schema, bindValues
 * copies an entity into a prepared statement, readKey and readEntity rebuild values from a cursor
 * row, and updateKeyAfterInsert copies the new row id back into the entity. The same column order
 * is shared by the Properties ordinals, the CREATE TABLE column list, the bind indices and the
 * cursor offsets, so a new or moved column has to be changed in all four places together.
 */
package dailystatus.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_PROFILE".
*/
public class CompanyProfileDao extends AbstractDao<CompanyProfile, Long> {

    public static final String TABLENAME = "COMPANY_PROFILE";

    /**
     * Properties of entity CompanyProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id is flagged as the key. Column names double each underscore, so Company_Name becomes
         * COMPANY__NAME.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company_Name = new Property(1, String.class, "Company_Name", false, "COMPANY__NAME");
        public final static Property Company_Address = new Property(2, String.class, "Company_Address", false, "COMPANY__ADDRESS");
        public final static Property Company_Logo = new Property(3, String.class, "Company_Logo", false, "COMPANY__LOGO");
        public final static Property Company_Tel = new Property(4, String.class, "Company_Tel", false, "COMPANY__TEL");
        public final static Property Company_Email = new Property(5, String.class, "Company_Email", false, "COMPANY__EMAIL");
    }


    public CompanyProfileDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the session ties this DAO to that session's database and cached entities.
     */
    public CompanyProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is TEXT with no NOT NULL constraint, so any company field may be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY__NAME\" TEXT," + // 1: Company_Name
                "\"COMPANY__ADDRESS\" TEXT," + // 2: Company_Address
                "\"COMPANY__LOGO\" TEXT," + // 3: Company_Logo
                "\"COMPANY__TEL\" TEXT," + // 4: Company_Tel
                "\"COMPANY__EMAIL\" TEXT);"); // 5: Company_Email
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyProfile entity) {
        // The statement is reused across entities and null fields are skipped below rather than
        // bound, so without clearing, a null field would insert the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite assign the next row id for the
        // INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Company_Name = entity.getCompany_Name();
        if (Company_Name != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one:
            // Company_Name has ordinal 1 and binds at index 2.
            stmt.bindString(2, Company_Name);
        }
 
        String Company_Address = entity.getCompany_Address();
        if (Company_Address != null) {
            stmt.bindString(3, Company_Address);
        }
 
        String Company_Logo = entity.getCompany_Logo();
        if (Company_Logo != null) {
            stmt.bindString(4, Company_Logo);
        }
 
        String Company_Tel = entity.getCompany_Tel();
        if (Company_Tel != null) {
            stmt.bindString(5, Company_Tel);
        }
 
        String Company_Email = entity.getCompany_Email();
        if (Company_Email != null) {
            stmt.bindString(6, Company_Email);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; a NULL key gives null
        // instead of relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyProfile readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i; with offset 3, id comes from column 3 and
        // Company_Email from column 8.
        CompanyProfile entity = new CompanyProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Company_Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Company_Address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Company_Logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Company_Tel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Company_Email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyProfile entity, int offset) {
        // Overwrites every field of the given instance, setting null where the column is NULL, so
        // no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_Name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany_Address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompany_Logo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany_Tel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany_Email(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyProfile entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id because an INTEGER PRIMARY
        // KEY column is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyProfile entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
