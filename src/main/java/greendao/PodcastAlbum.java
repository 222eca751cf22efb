/*
 * Holds one row as eight private fields, filled by the all-argument constructor or the setters and
 * read back by the getters. Nothing is checked, so any field may be null, and the Date is kept by
 * reference, not copied.
 */
package greendao;

import java.util.Date;

/**
 * Entity for PODCAST_ALBUM; nid is the server id that Podcast.albumId refers to.
 */
public class PodcastAlbum {

    /**
     * This is a boxed Long, so it can be null. PodcastAlbumDao binds it only when it is set, and
     * writes the row id SQLite assigns back into it after an insert.
     */
    private Long id;
    private Long nid;
    private String title;
    private String description;
    private String cover;
    private String coverMedium;
    private String coverSmall;
    private Date creationDate;

    public PodcastAlbum() {
    }

    /**
     * PodcastAlbumDao.readEntity calls this by position with columns 0 to 7, so the parameter
     * order must match the table's column order. Swapping the two Longs or any of the five Strings
     * would still compile.
     */
    public PodcastAlbum(Long id, Long nid, String title, String description, String cover, String coverMedium, String coverSmall, Date creationDate) {
        this.id = id;
        this.nid = nid;
        this.title = title;
        this.description = description;
        this.cover = cover;
        this.coverMedium = coverMedium;
        this.coverSmall = coverSmall;
        this.creationDate = creationDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNid() {
        return nid;
    }

    public void setNid(Long nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverMedium() {
        return coverMedium;
    }

    public void setCoverMedium(String coverMedium) {
        this.coverMedium = coverMedium;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

}
