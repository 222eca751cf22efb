/*
 * Holds one video album as nine nullable fields with plain accessors; VideoAlbumDao stores and
 * loads it, with each field matching one column of the VIDEO_ALBUM table.
 */
package greendao;

import java.util.Date;

public class VideoAlbum {

    private Long id;

    private Long nid;

    private String title;

    private String description;

    private String cover;

    private String coverMedium;

    private String coverThumbnail;

    /**
     * Nullable Integer, stored in the COUNT column and read back with getInt.
     */
    private Integer count;

    /**
     * Kept by reference; VideoAlbumDao stores it as its millisecond value from getTime and builds
     * a new Date when reading it back.
     */
    private Date creationDate;

    public VideoAlbum() {
    }

    /**
     * Parameter order matches VideoAlbumDao's column ordinals 0 to 8, and its readEntity calls
     * this constructor positionally, so reordering parameters here without changing that call
     * would put values into the wrong fields.
     */
    public VideoAlbum(Long id, Long nid, String title, String description, String cover, String coverMedium, String coverThumbnail, Integer count, Date creationDate) {
        this.id = id;
        this.nid = nid;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.coverMedium = coverMedium;
        this.coverThumbnail = coverThumbnail;
        this.count = count;
        this.creationDate = creationDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Long getNid() {
        return nid;
    }

    public void setNid(Long nid) {
        this.nid = nid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setCoverMedium(String coverMedium) {
        this.coverMedium = coverMedium;
    }

    public String getCover() {
        return cover;
    }

    public void setCoverThumbnail(String coverThumbnail) {
        this.coverThumbnail = coverThumbnail;
    }

    public String getCoverMedium() {
        return coverMedium;
    }

    public String getCoverThumbnail() {
        return coverThumbnail;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Date getCreationDate() {
        return creationDate;
    }

}
