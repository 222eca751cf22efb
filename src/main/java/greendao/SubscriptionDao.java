/*
 * Maps Subscription objects to rows of the SUBSCRIPTION SQLite table for the greenDAO AbstractDao
 * base class, which calls the hooks defined here. createTable and dropTable manage the schema;
 * bindValues writes an entity's six fields into a prepared statement, and readKey and the two
 * readEntity methods read them back from a cursor. All of these share one column order: a
 * Property's ordinal is its cursor offset, and its statement bind index is that ordinal plus one.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SubscriptionDao extends AbstractDao<Subscription, Long> {

    public static final String TABLENAME = "SUBSCRIPTION";

    /** Column properties of entity Subscription. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceId = new Property(1, Long.class, "serviceId", false, "SERVICE_ID");
        public final static Property Amount = new Property(2, Integer.class, "amount", false, "AMOUNT");
        public final static Property Interval = new Property(3, String.class, "interval", false, "INTERVAL");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }

    public SubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring '_id' as INTEGER PRIMARY KEY makes it the SQLite rowid, so a row inserted with
        // a null id gets a key chosen by SQLite.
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
    public Long getKey(Subscription entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Copies the rowid SQLite assigned back into the entity so it carries its key after insertion;
     * an insert that yields row 42 leaves getId() returning 42.
     */
    protected Long updateKeyAfterInsert(Subscription entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's columns; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Subscription entity) {
        // The statement is reused across entities, so clearing first stops a value bound for a
        // previous entity from staying where this entity has null; any parameter left unbound is
        // NULL in SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index 1 is Property ordinal 0; every index in this method is the ordinal plus
            // one.
            stmt.bindLong(1, id);
        }
 
        Long serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindLong(2, serviceId);
        }
 
        Integer amount = entity.getAmount();
        if (amount != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(3, amount);
        }
 
        String interval = entity.getInterval();
        if (interval != null) {
            stmt.bindString(4, interval);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads the same column as Properties.Id, offset + 0, returning null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Subscription readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and offset shifts all six reads together when the
        // entity's columns start later in a row; with offset 3, id comes from column 3 and
        // description from column 8.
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

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, Subscription entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAmount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInterval(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
