/*
 * Persists CurrentSubscription objects in a five-column table for the greenDAO base class. It
 * works like the other DAOs, except that its two Date fields are written as epoch milliseconds and
 * rebuilt as new Date objects when read. Properties, the CREATE TABLE text, bindValues, both
 * readEntity methods and readKey must agree on the column order 0 to 4.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table "CURRENT_SUBSCRIPTION".
 */
public class CurrentSubscriptionDao extends AbstractDao<CurrentSubscription, Long> {

    public static final String TABLENAME = "CURRENT_SUBSCRIPTION";

    /**
     * Properties of entity CurrentSubscription.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumberId = new Property(1, Long.class, "phoneNumberId", false, "PHONE_NUMBER_ID");
        public final static Property SubscriptionId = new Property(2, Long.class, "subscriptionId", false, "SUBSCRIPTION_ID");
        /**
         * Declared as Date.class while the column is INTEGER. The conversion is done by hand in
         * bindValues and readEntity, not by the column type.
         */
        public final static Property StartDate = new Property(3, Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(4, Date.class, "endDate", false, "END_DATE");
    }

    public CurrentSubscriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a foreign key or NOT NULL constraint, so any field, including the two ids,
        // may be NULL or point at nothing.
        db.execSQL("CREATE TABLE " + constraint + "'CURRENT_SUBSCRIPTION' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PHONE_NUMBER_ID' INTEGER," + // 1: phoneNumberId
                "'SUBSCRIPTION_ID' INTEGER," + // 2: subscriptionId
                "'START_DATE' INTEGER," + // 3: startDate
                "'END_DATE' INTEGER);"); // 4: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CURRENT_SUBSCRIPTION'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, CurrentSubscription entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long phoneNumberId = entity.getPhoneNumberId();
        if (phoneNumberId != null) {
            stmt.bindLong(2, phoneNumberId);
        }
 
        Long subscriptionId = entity.getSubscriptionId();
        if (subscriptionId != null) {
            stmt.bindLong(3, subscriptionId);
        }
 
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            // getTime gives milliseconds since the epoch. A Date whose getTime is 1500 is stored
            // as 1500, and readEntity turns 1500 back into an equal Date. Precision below one
            // millisecond is not kept.
            stmt.bindLong(4, startDate.getTime());
        }
 
        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate.getTime());
        }
    }

    public Long getKey(CurrentSubscription entity) {
        return entity != null ? entity.getId() : null;
    }    

    public CurrentSubscription readEntity(Cursor cursor, int offset) {
        CurrentSubscription entity = new CurrentSubscription(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // phoneNumberId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // subscriptionId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // startDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // endDate
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, CurrentSubscription entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumberId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSubscriptionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setEndDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Must stay true for updateKeyAfterInsert and the refilling readEntity to be used by the
        // base class on this entity.
        return true;
    }

    protected Long updateKeyAfterInsert(CurrentSubscription entity, long rowId) {
        // rowId is the id SQLite produced for the insert. Storing it lets later update and delete
        // calls on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, the key, so the base class can look up an entity in the
        // identity scope before building it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
