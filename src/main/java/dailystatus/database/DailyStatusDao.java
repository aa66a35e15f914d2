/*
 * Maps DailyStatus objects to rows of the DAILY_STATUS SQLite table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, loads, updates or refreshes. Properties,
 * createTable, bindValues and both readEntity methods share one column order, id then ten text
 * columns, so column i is bound at statement index i + 1 and read at cursor position offset + i.
 * The id is the key: when null it is left unbound so SQLite assigns it, and updateKeyAfterInsert
 * then writes it back. createTable and dropTable are static and are reached through DaoMaster
 * without an instance.
 */
package dailystatus.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DAILY_STATUS".
*/
public class DailyStatusDao extends AbstractDao<DailyStatus, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "DAILY_STATUS";

    /**
     * Properties of entity DailyStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's position in createTable and in the cursor reads, and only Id has
         * the key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "Date", false, "DATE");
        /**
         * Column names here must match createTable exactly, including the doubled underscore in
         * PROJECT__NAME, or queries built from these properties name a column the table lacks.
         */
        public final static Property Project_Name = new Property(2, String.class, "Project_Name", false, "PROJECT__NAME");
        public final static Property Task_Name = new Property(3, String.class, "Task_Name", false, "TASK__NAME");
        public final static Property Work_Status = new Property(4, String.class, "Work_Status", false, "WORK__STATUS");
        public final static Property Description = new Property(5, String.class, "Description", false, "DESCRIPTION");
        public final static Property Complete_Date = new Property(6, String.class, "Complete_Date", false, "COMPLETE__DATE");
        public final static Property Reason = new Property(7, String.class, "Reason", false, "REASON");
        public final static Property Notes = new Property(8, String.class, "Notes", false, "NOTES");
        public final static Property Current_Date = new Property(9, String.class, "Current_Date", false, "CURRENT__DATE");
        public final static Property Current_Time = new Property(10, String.class, "Current_Time", false, "CURRENT__TIME");
    }


    public DailyStatusDao(DaoConfig config) {
        super(config);
    }
    
    public DailyStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false SQLite raises an error if DAILY_STATUS already exists;
        // DaoMaster.OpenHelper.onCreate passes false because it runs on a file that has no tables
        // yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid and a NULL inserted there
        // gets the next value; AUTOINCREMENT also keeps ids of deleted rows from being handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" TEXT," + // 1: Date
                "\"PROJECT__NAME\" TEXT," + // 2: Project_Name
                "\"TASK__NAME\" TEXT," + // 3: Task_Name
                "\"WORK__STATUS\" TEXT," + // 4: Work_Status
                "\"DESCRIPTION\" TEXT," + // 5: Description
                "\"COMPLETE__DATE\" TEXT," + // 6: Complete_Date
                "\"REASON\" TEXT," + // 7: Reason
                "\"NOTES\" TEXT," + // 8: Notes
                "\"CURRENT__DATE\" TEXT," + // 9: Current_Date
                "\"CURRENT__TIME\" TEXT);"); // 10: Current_Time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true avoids an error when the table is missing, as on DevOpenHelper's upgrade
        // path.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DailyStatus entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first; any
        // parameter not bound below then goes in as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, which on insert lets SQLite pick the key, e.g. the first row of an
        // empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            // Index 2 because SQLiteStatement parameters start at 1 while Date has ordinal 1;
            // every later field keeps the same +1 shift, up to Current_Time at index 11.
            stmt.bindString(2, Date);
        }
 
        String Project_Name = entity.getProject_Name();
        if (Project_Name != null) {
            stmt.bindString(3, Project_Name);
        }
 
        String Task_Name = entity.getTask_Name();
        if (Task_Name != null) {
            stmt.bindString(4, Task_Name);
        }
 
        String Work_Status = entity.getWork_Status();
        if (Work_Status != null) {
            stmt.bindString(5, Work_Status);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(6, Description);
        }
 
        String Complete_Date = entity.getComplete_Date();
        if (Complete_Date != null) {
            stmt.bindString(7, Complete_Date);
        }
 
        String Reason = entity.getReason();
        if (Reason != null) {
            stmt.bindString(8, Reason);
        }
 
        String Notes = entity.getNotes();
        if (Notes != null) {
            stmt.bindString(9, Notes);
        }
 
        String Current_Date = entity.getCurrent_Date();
        if (Current_Date != null) {
            stmt.bindString(10, Current_Date);
        }
 
        String Current_Time = entity.getCurrent_Time();
        if (Current_Time != null) {
            stmt.bindString(11, Current_Time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for a NULL value instead of the 0
        // that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyStatus readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain load; with
        // offset 3, Work_Status would be read from position 7. The isNull checks keep SQL NULL as
        // Java null.
        DailyStatus entity = new DailyStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Project_Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Task_Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Work_Status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Complete_Date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Reason
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Notes
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Current_Date
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Current_Time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyStatus entity, int offset) {
        // Fills an existing object instead of creating one, overwriting every field including the
        // id, so a refreshed entity mirrors the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProject_Name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTask_Name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWork_Status(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComplete_Date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReason(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNotes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrent_Date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrent_Time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DailyStatus entity, long rowId) {
        // rowId is what SQLite returned for the insert; storing it lets later updates and deletes
        // find the row, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyStatus entity) {
        // A null entity yields null instead of an exception; an entity never inserted also yields
        // null because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao treat DailyStatus objects as mutable, so it may write into them,
        // such as the new id after an insert.
        return true;
    }
    
}
