package greendao;

import a.a.a.a_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "VIDEO_ALBUM".
*/
public class VideoAlbumDao extends a_2 {

    public static final String TABLENAME = "VIDEO_ALBUM";

    public VideoAlbumDao(a.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes CREATE fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CREATION_DATE is INTEGER because dates are stored as epoch milliseconds.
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VIDEO_ALBUM'";
        db.execSQL(sql);
    }

    /** Returns the entity's id, or null for a null entity. */
    public Long getKeyOf(VideoAlbum entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the assigned row id back into the entity, so later updates target the same row.
     */
    protected Long updateKeyAfterInsert(VideoAlbum entity, long rowId) {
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
        return updateKeyAfterInsert((VideoAlbum) entity, rowId);
    }

    /** Binds the entity's columns; null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, VideoAlbum entity) {
        // The statement is reused; clearing prevents a null field from inheriting the previous
        // entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: index N holds column N-1 of createTable, so index 9 is
            // CREATION_DATE.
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
            // Integer is widened to long, since SQLite binds all integers as 64-bit.
            stmt.bindLong(8, count);
        }
 
        Date creationDate = entity.getCreationDate();
        if (creationDate != null) {
            // Stored as milliseconds since the epoch; for example 1000 means one second after it.
            // readEntity converts it back with new Date.
            stmt.bindLong(9, creationDate.getTime());
        }
    }

    // Untyped entry point of the base DAO.
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (VideoAlbum) entity);
    }

    // Untyped entry point of the base DAO.
    @Override
    public Object b(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Cursor indexes are 0-based and shifted by offset, so the key sits at the first column of
        // the block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads nine consecutive columns from offset; a null column gives a null field rather than 0
     * or an empty string.
     */
    public VideoAlbum readEntity(Cursor cursor, int offset) {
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

    // Untyped entry point of the base DAO.
    @Override
    public Object h(Object entity) {
        return getKeyOf((VideoAlbum) entity);
    }
    
}
