package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SERVICE".
 */
public class ServiceDao extends AbstractDao<Service, Long> {

    public static final String TABLENAME = "SERVICE";

    /**
     * Properties of entity Service.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CountryId = new Property(1, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
        public final static Property Spid = new Property(4, String.class, "spid", false, "SPID");
    }

    public ServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Throws if the table exists and ifNotExists is false. COUNTRY_ID carries no foreign-key
        // or NOT NULL constraint, so the schema accepts any integer or none. '_id' is the rowid
        // alias.
        db.execSQL("CREATE TABLE " + constraint + "'SERVICE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COUNTRY_ID' INTEGER," + // 1: countryId
                "'NAME' TEXT," + // 2: name
                "'CURRENCY' TEXT," + // 3: currency
                "'SPID' TEXT);"); // 4: spid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SERVICE'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Service entity) {
        // Sets all five parameters back to NULL. Null fields below are skipped rather than bound,
        // so without this they would keep a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter n holds the property with ordinal n-1, from id at 1 to spid at 5.
            stmt.bindLong(1, id);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(2, countryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, currency);
        }
 
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(5, spid);
        }
    }

    public Long getKey(Service entity) {
        // Both a null entity and one never inserted give a null key.
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public Service readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. With offset 3, id comes from column 3 and spid from
        // column 7.
        Service entity = new Service(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // countryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // currency
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // spid
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, Service entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets the base DAO modify entities of this class, for example through
        // updateKeyAfterInsert.
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(Service entity, long rowId) {
        // '_id' is the rowid alias, so the rowId returned by the insert is the stored key.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Only the id column at offset is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
