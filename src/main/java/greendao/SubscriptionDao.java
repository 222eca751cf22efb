package greendao;

import a.a.a.a_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SUBSCRIPTION", kept in step with the column order of createTable, bindValues and
 * readEntity.
 */
public class SubscriptionDao extends a_2 {

    public static final String TABLENAME = "SUBSCRIPTION";

    public SubscriptionDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes CREATE fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SUBSCRIPTION' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SERVICE_ID' INTEGER," + // 1: serviceId
                "'AMOUNT' INTEGER," + // 2: amount
                "'INTERVAL' TEXT," + // 3: interval
                "'NAME' TEXT," + // 4: name
                "'DESCRIPTION' TEXT);"); // 5: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUBSCRIPTION'";
        db.execSQL(sql);
    }

    /** Returns the entity's id, or null for a null entity. */
    public Long getKeyOf(Subscription entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the row id the database assigned back into the entity, so a later update or delete
     * finds the same row.
     */
    protected Long updateKeyAfterInsert(Subscription entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Untyped entry point of the base DAO.
    @Override
    public Object a(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    // Untyped entry point of the base DAO.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((Subscription) entity, rowId);
    }

    /** Binds the entity's columns; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Subscription entity) {
        // Clearing first matters because a statement is reused; a column skipped for a null value
        // would otherwise keep the previous entity's binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so index N holds column N-1 of createTable: index 1 is
            // '_id', index 6 is 'DESCRIPTION'.
            stmt.bindLong(1, id);
        }
 
        // Getter names differ from column names: getPodcastId fills SERVICE_ID, getStatus fills
        // AMOUNT, getTitle fills INTERVAL, getDescription fills NAME and getLink fills
        // DESCRIPTION. Reordering either side swaps the stored data.
        Long serviceId = entity.getPodcastId();
        if (serviceId != null) {
            stmt.bindLong(2, serviceId);
        }
 
        Integer amount = entity.getStatus();
        if (amount != null) {
            stmt.bindLong(3, amount);
        }
 
        String interval = entity.getTitle();
        if (interval != null) {
            stmt.bindString(4, interval);
        }
 
        String name = entity.getDescription();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String description = entity.getLink();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    // Untyped entry point of the base DAO.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Subscription) entity);
    }

    // Untyped entry point of the base DAO.
    @Override
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Cursor indexes are 0-based and shifted by offset, so with offset 3 the id is read from
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads six consecutive columns from offset; their order must match the constructor parameters
     * of Subscription.
     */
    public Subscription readEntity(Cursor cursor, int offset) {
        Subscription entity = new Subscription(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // interval
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }

    // Untyped entry point of the base DAO.
    @Override
    public Object h(Object entity) {
        return getKeyOf((Subscription) entity);
    }
    
}
