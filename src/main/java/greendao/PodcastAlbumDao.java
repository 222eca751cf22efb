/*
 * Maps PodcastAlbum objects to and from the PODCAST_ALBUM SQLite table for the greenDAO base
 * class. That class calls bindValues when writing a row, readEntity and readKey when reading, and
 * updateKeyAfterInsert after an insert. One column order ties these together: the Properties
 * ordinals, the CREATE TABLE list, the bind indexes (ordinal plus one) and the cursor columns
 * (offset plus ordinal). Adding or moving a field therefore means changing all of them together.
 * Dates are written as INTEGER milliseconds.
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
 * DAO for table "PODCAST_ALBUM".
 */
public class PodcastAlbumDao extends AbstractDao<PodcastAlbum, Long> {

    public static final String TABLENAME = "PODCAST_ALBUM";

    /**
     * Properties of entity PodcastAlbum.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Property arguments are the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name.
         */
        public final static Property Nid = new Property(1, Long.class, "nid", false, "NID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property CoverMedium = new Property(5, String.class, "coverMedium", false, "COVER_MEDIUM");
        public final static Property CoverSmall = new Property(6, String.class, "coverSmall", false, "COVER_SMALL");
        public final static Property CreationDate = new Property(7, Date.class, "creationDate", false, "CREATION_DATE");
    }

    public PodcastAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, SQLite treats it as the rowid. An insert
        // with no id therefore gets a new value, which updateKeyAfterInsert then copies into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'PODCAST_ALBUM' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NID' INTEGER," + // 1: nid
                "'TITLE' TEXT," + // 2: title
                "'DESCRIPTION' TEXT," + // 3: description
                "'COVER' TEXT," + // 4: cover
                "'COVER_MEDIUM' TEXT," + // 5: coverMedium
                "'COVER_SMALL' TEXT," + // 6: coverSmall
                "'CREATION_DATE' INTEGER);"); // 7: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PODCAST_ALBUM'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, PodcastAlbum entity) {
        // The statement may be reused for several entities. Since null fields are skipped rather
        // than bound, clearing first keeps a previous entity's value out of a column that should
        // be NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite picks the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long nid = entity.getNid();
        if (nid != null) {
            stmt.bindLong(2, nid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String coverMedium = entity.getCoverMedium();
        if (coverMedium != null) {
            stmt.bindString(6, coverMedium);
        }
 
        String coverSmall = entity.getCoverSmall();
        if (coverSmall != null) {
            stmt.bindString(7, coverSmall);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindLong(8, creationDate.getTime());
        }
    }

    public Long getKey(PodcastAlbum entity) {
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public PodcastAlbum readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row, so the entity can follow other
        // columns. For example, with offset 3, id comes from column 3 and creationDate from column
        // 10.
        PodcastAlbum entity = new PodcastAlbum(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverMedium
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverSmall
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)) // creationDate
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, PodcastAlbum entity, int offset) {
        // Every field is overwritten, with null where the column is NULL, so nothing from the
        // entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverMedium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverSmall(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreationDate(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
    }

    /**
     * Returning true lets the base DAO run updates on this entity's rows.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(PodcastAlbum entity, long rowId) {
        // The in-memory entity now carries the key the database just assigned, so later updates
        // and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the key column, at the same position readEntity uses for id.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
