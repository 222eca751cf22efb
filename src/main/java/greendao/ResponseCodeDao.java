package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "RESPONSE_CODE".
 */
public class ResponseCodeDao extends AbstractDao<ResponseCode, Long> {

    public static final String TABLENAME = "RESPONSE_CODE";

    /**
     * Properties of entity ResponseCode.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property MessageEn = new Property(2, String.class, "messageEn", false, "MESSAGE_EN");
        public final static Property MessageFr = new Property(3, String.class, "messageFr", false, "MESSAGE_FR");
    }

    public ResponseCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists this throws if the table already exists. '_id' INTEGER PRIMARY KEY
        // makes id the SQLite rowid, so a row inserted with a null id gets one picked by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'RESPONSE_CODE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CODE' TEXT," + // 1: code
                "'MESSAGE_EN' TEXT," + // 2: messageEn
                "'MESSAGE_FR' TEXT);"); // 3: messageFr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RESPONSE_CODE'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, ResponseCode entity) {
        // Resets every parameter to NULL first. A null field skipped below must not keep a value
        // bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter n holds the property with ordinal n-1: id at 1, code at 2, messageEn at 3,
            // messageFr at 4.
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String messageEn = entity.getMessageEn();
        if (messageEn != null) {
            stmt.bindString(3, messageEn);
        }
 
        String messageFr = entity.getMessageFr();
        if (messageFr != null) {
            stmt.bindString(4, messageFr);
        }
    }

    public Long getKey(ResponseCode entity) {
        // A null entity and an entity not yet inserted both give a null key.
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public ResponseCode readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the row. With offset 2, id is read
        // from column 2 and messageFr from column 5.
        ResponseCode entity = new ResponseCode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageEn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // messageFr
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, ResponseCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageFr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO write into entities of this class, as
        // updateKeyAfterInsert does.
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(ResponseCode entity, long rowId) {
        // Because '_id' is the rowid alias, the rowId of the insert is the stored id.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, found at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
