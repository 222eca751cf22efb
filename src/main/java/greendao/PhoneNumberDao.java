/*
 * Persists PhoneNumber objects in a five-column table for the greenDAO base class. createTable and
 * dropTable are called by DaoMaster. bindValues writes the fields into statement parameters 1 to
 * 5, and the readEntity methods read cursor columns offset+0 to offset+4 in the same order.
 * Changing a field means changing Properties, the CREATE TABLE text, the binds and both readers
 * together.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "PHONE_NUMBER".
 */
public class PhoneNumberDao extends AbstractDao<PhoneNumber, Long> {

    public static final String TABLENAME = "PHONE_NUMBER";

    /**
     * Properties of entity PhoneNumber.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make id the key that getKey, readKey and
         * updateKeyAfterInsert use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CodeGenerated = new Property(2, String.class, "codeGenerated", false, "CODE_GENERATED");
        public final static Property CountryId = new Property(3, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property RegisterId = new Property(4, Long.class, "registerId", false, "REGISTER_ID");
    }

    public PhoneNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The phone number and generated code are TEXT with no UNIQUE constraint, so the same
        // number can be stored in more than one row.
        db.execSQL("CREATE TABLE " + constraint + "'PHONE_NUMBER' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PHONE_NUMBER' TEXT," + // 1: phoneNumber
                "'CODE_GENERATED' TEXT," + // 2: codeGenerated
                "'COUNTRY_ID' INTEGER," + // 3: countryId
                "'REGISTER_ID' INTEGER);"); // 4: registerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHONE_NUMBER'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, PhoneNumber entity) {
        // Statement parameters are numbered from 1 while Property ordinals start at 0, so each
        // field binds at its ordinal plus one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
 
        String codeGenerated = entity.getCodeGenerated();
        if (codeGenerated != null) {
            stmt.bindString(3, codeGenerated);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(4, countryId);
        }
 
        Long registerId = entity.getRegisterId();
        if (registerId != null) {
            stmt.bindLong(5, registerId);
        }
    }

    public Long getKey(PhoneNumber entity) {
        return entity != null ? entity.getId() : null;
    }    

    public PhoneNumber readEntity(Cursor cursor, int offset) {
        // Each value is taken from offset plus its position. For offset 0, column 3 becomes
        // countryId and column 4 becomes registerId, matching the constructor's parameter order.
        PhoneNumber entity = new PhoneNumber(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // codeGenerated
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // countryId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // registerId
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, PhoneNumber entity, int offset) {
        // Overwrites every field, including the id, so stale values in the passed object are
        // replaced, and NULL columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodeGenerated(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRegisterId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    protected Long updateKeyAfterInsert(PhoneNumber entity, long rowId) {
        // Sets the id so the same object can then be updated or deleted by key. The returned value
        // is the key the base class stores in the identity scope.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
