/*
 * Maps VideoAlbum objects to rows of the VIDEO_ALBUM SQLite table for the greenDAO AbstractDao
 * base class. createTable and dropTable manage the schema; bindValues writes the nine fields into
 * a prepared statement, and readKey and the two readEntity methods read them back from a cursor.
 * All of these rely on one column order: a Property's ordinal is its cursor offset and its bind
 * index is the ordinal plus one, so adding or moving a column means changing every one of them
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
 * DAO for table "VIDEO_ALBUM".
*/
public class VideoAlbumDao extends AbstractDao<VideoAlbum, Long> {

    public static final String TABLENAME = "VIDEO_ALBUM";

    /** Column properties of entity VideoAlbum. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nid = new Property(1, Long.class, "nid", false, "NID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property CoverMedium = new Property(5, String.class, "coverMedium", false, "COVER_MEDIUM");
        public final static Property CoverThumbnail = new Property(6, String.class, "coverThumbnail", false, "COVER_THUMBNAIL");
        public final static Property Count = new Property(7, Integer.class, "count", false, "COUNT");
        /**
         * Declared with Date.class but kept in an INTEGER column holding milliseconds since the
         * epoch.
         */
        public final static Property CreationDate = new Property(8, Date.class, "creationDate", false, "CREATION_DATE");
    }

    public VideoAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so the call does
        // nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a null id lets
        // SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "'VIDEO_ALBUM' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NID' INTEGER," + // 1: nid
                "'TITLE' TEXT," + // 2: title
                "'DESCRIPTION' TEXT," + // 3: description
                "'COVER' TEXT," + // 4: cover
                "'COVER_MEDIUM' TEXT," + // 5: coverMedium
                "'COVER_THUMBNAIL' TEXT," + // 6: coverThumbnail
                "'COUNT' INTEGER," + // 7: count
                "'CREATION_DATE' INTEGER);"); // 8: creationDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO_ALBUM'";
        db.execSQL(sql);
    }

    /** Returns the entity's id, or null for a null entity. */
    public Long getKey(VideoAlbum entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the rowid SQLite assigned into the entity and returns it, so a freshly inserted album
     * carries its key.
     */
    protected Long updateKeyAfterInsert(VideoAlbum entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's columns; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, VideoAlbum entity) {
        // The statement is reused across entities, so bindings left from the previous one are
        // cleared; any parameter this entity leaves unbound is then NULL.
        stmt.clearBindings();
 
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
 
        String coverThumbnail = entity.getCoverThumbnail();
        if (coverThumbnail != null) {
            stmt.bindString(7, coverThumbnail);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // Widened from Integer to long; readEntity reads it back with getInt.
            stmt.bindLong(8, count);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // A Date is stored as getTime(), milliseconds since the epoch; a Date one second past
            // the epoch is stored as 1000 and rebuilt by readEntity as new Date(1000).
            stmt.bindLong(9, creationDate.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the same column as Properties.Id and returns null when that column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public VideoAlbum readEntity(Cursor cursor, int offset) {
        // Argument order must match the VideoAlbum constructor's parameters; offset shifts all
        // nine reads together, so with offset 2 id comes from column 2 and creationDate from
        // column 10.
        VideoAlbum entity = new VideoAlbum(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverMedium
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverThumbnail
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // count
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)) // creationDate
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, VideoAlbum entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverMedium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverThumbnail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // Builds a new Date rather than updating the entity's existing one, so a Date reference
        // obtained earlier from this entity keeps its old value.
        entity.setCreationDate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
