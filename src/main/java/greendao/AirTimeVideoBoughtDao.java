/*
 * Maps AirTimeVideoBought objects to rows of a four-column SQLite table and back, as the greenDAO
 * base class requires. The static createTable and dropTable manage the schema. bindValues fills
 * insert and update statements. The two readEntity methods and readKey turn cursor rows back into
 * objects, and updateKeyAfterInsert writes the new row id into the object. All of these work by
 * column position, so Properties, the CREATE TABLE text, the bind indexes and the cursor offsets
 * must stay in step.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "AIR_TIME_VIDEO_BOUGHT".
 */
public class AirTimeVideoBoughtDao extends AbstractDao<AirTimeVideoBought, Long> {

    public static final String TABLENAME = "AIR_TIME_VIDEO_BOUGHT";

    /**
     * Properties of entity AirTimeVideoBought.
     */
    public static class Properties {
        /**
         * Each Property holds its column position, Java type, field name, primary-key flag and SQL
         * column name. Query builders rely on these values, so each ordinal must match the
         * column's place in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Nid_video = new Property(2, String.class, "nid_video", false, "NID_VIDEO");
        public final static Property Code_transaction = new Property(3, String.class, "code_transaction", false, "CODE_TRANSACTION");
    }

    public AirTimeVideoBoughtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AIR_TIME_VIDEO_BOUGHT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PHONE' TEXT," + // 1: phone
                "'NID_VIDEO' TEXT," + // 2: nid_video
                "'CODE_TRANSACTION' TEXT);"); // 3: code_transaction
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AIR_TIME_VIDEO_BOUGHT'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, AirTimeVideoBought entity) {
        // Clearing first resets every parameter to NULL. Without it, a field that is null and
        // skipped below would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns a fresh row id to the INTEGER
        // PRIMARY KEY column. updateKeyAfterInsert then copies that id back onto the object.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String nid_video = entity.getNidVideo();
        if (nid_video != null) {
            stmt.bindString(3, nid_video);
        }
 
        String code_transaction = entity.getCodeTransaction();
        if (code_transaction != null) {
            stmt.bindString(4, code_transaction);
        }
    }

    public Long getKey(AirTimeVideoBought entity) {
        return entity != null ? entity.getId() : null;
    }    

    public AirTimeVideoBought readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong and getString would not give
        // null for a NULL cell, so a missing value would not survive the round trip.
        AirTimeVideoBought entity = new AirTimeVideoBought(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nid_video
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // code_transaction
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, AirTimeVideoBought entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNidVideo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCodeTransaction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    protected Long updateKeyAfterInsert(AirTimeVideoBought entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
