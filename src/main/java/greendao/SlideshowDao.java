/*
 * Maps Slideshow beans to the SLIDESHOW SQLite table through the hooks that greenDAO's AbstractDao
 * calls. bindValues fills an insert or update statement; readEntity and readKey turn a cursor row
 * back into a bean or its key; updateKeyAfterInsert copies the new rowid into the bean.
 * Properties, createTable, bindValues (shifted to 1-based) and both readEntity overloads share the
 * column order 0 to 5, so a column that is added or moved must change in all of them together.
 */
package greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SLIDESHOW".
 */
public class SlideshowDao extends AbstractDao<Slideshow, Long> {

    public static final String TABLENAME = "SLIDESHOW";

    /**
     * Properties of entity Slideshow.
     */
    public static class Properties {
        // Ordinals follow the column order of createTable, bindValues and readEntity.
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlbumId = new Property(1, String.class, "albumId", false, "ALBUM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property ImageMedium = new Property(4, String.class, "imageMedium", false, "IMAGE_MEDIUM");
        public final static Property ImageSmall = new Property(5, String.class, "imageSmall", false, "IMAGE_SMALL");
    }

    /**
     * Passes the config and session straight to AbstractDao; this class keeps no state of its own.
     */
    public SlideshowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, running this on an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SLIDESHOW' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ALBUM_ID' TEXT," + // 1: albumId
                "'TITLE' TEXT," + // 2: title
                "'IMAGE' TEXT," + // 3: image
                "'IMAGE_MEDIUM' TEXT," + // 4: imageMedium
                "'IMAGE_SMALL' TEXT);"); // 5: imageSmall
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLIDESHOW'";
        db.execSQL(sql);
    }

    /** Binds the entity's columns (1-based, in column order); null values stay unbound. */
    protected void bindValues(SQLiteStatement stmt, Slideshow entity) {
        // Clearing first is what makes a skipped index bind as NULL. On a reused statement, that
        // index would otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so _id is NULL and SQLite, as for any INTEGER PRIMARY KEY,
        // assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(2, albumId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }
 
        String imageMedium = entity.getImageMedium();
        if (imageMedium != null) {
            stmt.bindString(5, imageMedium);
        }
 
        String imageSmall = entity.getImageSmall();
        if (imageSmall != null) {
            stmt.bindString(6, imageSmall);
        }
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    public Long getKey(Slideshow entity) {
        return entity != null ? entity.getId() : null;
    }

    /** Reads the columns from offset in schema order; a NULL column becomes a null field. */
    public Slideshow readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column. With offset 3, for example, albumId is
        // read from index 4 and imageSmall from index 8.
        Slideshow entity = new Slideshow(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageMedium
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageSmall
        );
        return entity;
    }

    // Refills an existing entity from the same columns, in the same order.
    @Override
    public void readEntity(Cursor cursor, Slideshow entity, int offset) {
        // Overwrites every field, including those whose column is NULL, so nothing from the bean's
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageMedium(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageSmall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Writes the rowid SQLite assigned back into the entity. */
    protected Long updateKeyAfterInsert(Slideshow entity, long rowId) {
        // Called by the base class after an insert. For example, an insert that gets rowid 7
        // leaves getId() returning 7, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, the _id, without building the bean.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
