/*
 * Maps Video beans to the VIDEO SQLite table through greenDAO's AbstractDao hooks, with typed
 * columns that need converting. Booleans are stored as INTEGER 1 or 0 and read back as true when
 * non-zero. Dates are stored as INTEGER milliseconds since the epoch, and Integer fields are
 * widened to long on write. Properties, createTable, bindValues and both readEntity overloads
 * share the column order 0 to 12, which bindValues shifts by one, so all of them must change
 * together.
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
 * DAO for table "VIDEO".
 */
public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * nid and ownerId are plain INTEGER columns with no key constraint; only Id is the primary
         * key.
         */
        public final static Property Nid = new Property(1, Long.class, "nid", false, "NID");
        public final static Property OwnerId = new Property(2, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Cover = new Property(6, String.class, "cover", false, "COVER");
        public final static Property CoverMedium = new Property(7, String.class, "coverMedium", false, "COVER_MEDIUM");
        public final static Property CoverThumbnail = new Property(8, String.class, "coverThumbnail", false, "COVER_THUMBNAIL");
        public final static Property Duration = new Property(9, Integer.class, "duration", false, "DURATION");
        public final static Property ViewCount = new Property(10, Integer.class, "viewCount", false, "VIEW_COUNT");
        /**
         * Declared Boolean here, but the column is INTEGER; bindValues and readEntity handle the
         * 1/0 mapping.
         */
        public final static Property Favorite = new Property(11, Boolean.class, "favorite", false, "FAVORITE");
        /**
         * Date maps to the INTEGER CREATION_DATE column, which holds Date.getTime().
         */
        public final static Property CreationDate = new Property(12, Date.class, "creationDate", false, "CREATION_DATE");
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing VIDEO table is kept along with its rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NID' INTEGER," + // 1: nid
                "'OWNER_ID' INTEGER," + // 2: ownerId
                "'TITLE' TEXT," + // 3: title
                "'DESCRIPTION' TEXT," + // 4: description
                "'URL' TEXT," + // 5: url
                "'COVER' TEXT," + // 6: cover
                "'COVER_MEDIUM' TEXT," + // 7: coverMedium
                "'COVER_THUMBNAIL' TEXT," + // 8: coverThumbnail
                "'DURATION' INTEGER," + // 9: duration
                "'VIEW_COUNT' INTEGER," + // 10: viewCount
                "'FAVORITE' INTEGER," + // 11: favorite
                "'CREATION_DATE' INTEGER);"); // 12: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops every stored video; when ifExists is false, a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Video entity) {
        // Needed because the null fields below are skipped. Without it, a reused statement would
        // carry the previous video's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long nid = entity.getNid();
        if (nid != null) {
            stmt.bindLong(2, nid);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(3, ownerId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(7, cover);
        }
 
        String coverMedium = entity.getCoverMedium();
        if (coverMedium != null) {
            stmt.bindString(8, coverMedium);
        }
 
        String coverThumbnail = entity.getCoverThumbnail();
        if (coverThumbnail != null) {
            stmt.bindString(9, coverThumbnail);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            // SQLite has no separate int type, so the Integer is bound as a long and read back
            // with getInt.
            stmt.bindLong(10, duration);
        }
 
        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(11, viewCount);
        }
 
        Boolean favorite = entity.getFavorite();
        if (favorite != null) {
            // true becomes 1 and false becomes 0. readEntity maps any non-zero value back to true,
            // so a row written as 1 reads back as true.
            stmt.bindLong(12, favorite ? 1L : 0L);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Stored as milliseconds since the epoch, so a date one second after the epoch is
            // stored as 1000; only the instant is kept.
            stmt.bindLong(13, creationDate.getTime());
        }
    }

    public Long getKey(Video entity) {
        // Null for a null entity and for a video not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public Video readEntity(Cursor cursor, int offset) {
        // Reads the 13 columns starting at offset, the cursor index of _id. With offset 0,
        // favorite is at index 11 and creationDate at index 12.
        Video entity = new Video(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ownerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverMedium
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // coverThumbnail
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // duration
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // viewCount
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // favorite
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)) // creationDate
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Sets every field, so NULL columns clear any values the bean held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverMedium(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoverThumbnail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setViewCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // getShort reads the stored 1 or 0; a NULL column gives a null Boolean, not false.
        entity.setFavorite(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        // Rebuilds the Date from the stored milliseconds; for example, 1000 gives one second after
        // the epoch.
        entity.setCreationDate(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(Video entity, long rowId) {
        // Called by the base class after an insert. An insert that receives rowid 42 sets the
        // bean's id to 42, so updates and deletes of this bean reach that row.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id at offset without building a Video.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
