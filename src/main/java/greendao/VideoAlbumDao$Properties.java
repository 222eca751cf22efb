package greendao;

import a.a.a.g;

import java.util.Date;

/** Column properties of entity VideoAlbum. */
public class VideoAlbumDao$Properties {
    /**
     * Ordinals match the column positions in createTable and readEntity; only Id is the primary
     * key, mapped to '_id'.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Nid = new g(1, Long.class, "nid", false, "NID");
    public final static g Title = new g(2, String.class, "title", false, "TITLE");
    public final static g Description = new g(3, String.class, "description", false, "DESCRIPTION");
    public final static g Cover = new g(4, String.class, "cover", false, "COVER");
    public final static g CoverMedium = new g(5, String.class, "coverMedium", false, "COVER_MEDIUM");
    public final static g CoverThumbnail = new g(6, String.class, "coverThumbnail", false, "COVER_THUMBNAIL");
    public final static g Count = new g(7, Integer.class, "count", false, "COUNT");
    /**
     * Typed as Date while the column holds epoch milliseconds, converted by the DAO on write and
     * read.
     */
    public final static g CreationDate = new g(8, Date.class, "creationDate", false, "CREATION_DATE");
}
