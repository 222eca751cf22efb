/*
 * Maps Podcast objects to and from the PODCAST SQLite table for the greenDAO base class. That
 * class calls bindValues on writes, readEntity and readKey on reads, and updateKeyAfterInsert
 * after inserts. All eleven columns keep one order everywhere: the Properties ordinals, the CREATE
 * TABLE list, a bind index equal to ordinal plus one, and a cursor column equal to offset plus
 * ordinal. A field change must touch all four places together. ALBUM_ID is a plain INTEGER column
 * with no foreign key, so the table itself does not tie it to an album row.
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
 * DAO for table "PODCAST".
 */
public class PodcastDao extends AbstractDao<Podcast, Long> {

    public static final String TABLENAME = "PODCAST";

    /**
     * Properties of entity Podcast.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Property arguments are the ordinal, the Java type, the entity field name, the
         * primary-key flag and the column name.
         */
        public final static Property Nid = new Property(1, Long.class, "nid", false, "NID");
        public final static Property AlbumId = new Property(2, Long.class, "albumId", false, "ALBUM_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Audio = new Property(5, String.class, "audio", false, "AUDIO");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(7, String.class, "cover", false, "COVER");
        public final static Property CoverMedium = new Property(8, String.class, "coverMedium", false, "COVER_MEDIUM");
        public final static Property CoverSmall = new Property(9, String.class, "coverSmall", false, "COVER_SMALL");
        /**
         * Ordinal 10 is the last column, which matches bind index 11 and cursor column offset +
         * 10.
         */
        public final static Property CreationDate = new Property(10, Date.class, "creationDate", false, "CREATION_DATE");
    }

    public PodcastDao(DaoConfig config, DaoSession daoSession) {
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
        db.execSQL("CREATE TABLE " + constraint + "'PODCAST' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NID' INTEGER," + // 1: nid
                "'ALBUM_ID' INTEGER," + // 2: albumId
                "'TITLE' TEXT," + // 3: title
                "'DESCRIPTION' TEXT," + // 4: description
                "'AUDIO' TEXT," + // 5: audio
                "'AUTHOR' TEXT," + // 6: author
                "'COVER' TEXT," + // 7: cover
                "'COVER_MEDIUM' TEXT," + // 8: coverMedium
                "'COVER_SMALL' TEXT," + // 9: coverSmall
                "'CREATION_DATE' INTEGER);"); // 10: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PODCAST'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Podcast entity) {
        // The statement may be reused for several entities. Since null fields are skipped rather
        // than bound, clearing first keeps a previous entity's value out of a column that should
        // be NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long nid = entity.getNid();
        if (nid != null) {
            stmt.bindLong(2, nid);
        }
 
        // albumId is bound as a plain number, and nothing checks that a matching album exists.
        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(3, albumId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(6, audio);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            // This shows the index rule: author has ordinal 6, so it is bound at 7 here and read
            // from offset + 6 in readEntity.
            stmt.bindString(7, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        String coverMedium = entity.getCoverMedium();
        if (coverMedium != null) {
            stmt.bindString(9, coverMedium);
        }
 
        String coverSmall = entity.getCoverSmall();
        if (coverSmall != null) {
            stmt.bindString(10, coverSmall);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Only the millisecond count is kept, so reading the row back yields a new Date equal
            // to this one.
            stmt.bindLong(11, creationDate.getTime());
        }
    }

    /**
     * Returns null both for a null entity and for one with no id yet.
     */
    public Long getKey(Podcast entity) {
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public Podcast readEntity(Cursor cursor, int offset) {
        // With offset 0, as in a plain query on this table, columns 0 to 10 are read. A larger
        // offset skips columns that come before this entity in a joined row.
        Podcast entity = new Podcast(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // albumId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // audio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // coverMedium
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coverSmall
            cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)) // creationDate
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, Podcast entity, int offset) {
        // Every field is overwritten, with null where the column is NULL, so nothing from the
        // entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAlbumId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAudio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoverMedium(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoverSmall(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreationDate(cursor.isNull(offset + 10) ? null : new Date(cursor.getLong(offset + 10)));
    }

    /**
     * Returning true lets the base DAO run updates on this entity's rows.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(Podcast entity, long rowId) {
        // The in-memory entity now carries the key the database just assigned, so later updates
        // and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
