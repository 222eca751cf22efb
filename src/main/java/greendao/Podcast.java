/*
 * Holds one row as eleven private fields, filled by the all-argument constructor or the setters
 * and read back by the getters. Nothing is checked, so any field may be null. Fields keep
 * references, so the Date passed in or returned is the same object the entity holds.
 */
package greendao;

import java.util.Date;

/**
 * Entity for PODCAST; author holds the local file path once the audio is downloaded.
 */
public class Podcast {

    /**
     * This is a boxed Long, so it can be null. PodcastDao binds it only when it is set, and writes
     * the row id SQLite assigns back into it after an insert.
     */
    private Long id;
    private Long nid;
    private Long albumId;
    private String title;
    private String description;
    private String audio;
    private String author;
    private String cover;
    private String coverMedium;
    private String coverSmall;
    /**
     * PodcastDao stores this as milliseconds through getTime and rebuilds it with new Date, so a
     * loaded entity holds an equal Date, not the same object.
     */
    private Date creationDate;

    public Podcast() {
    }

    /**
     * PodcastDao.readEntity passes cursor columns to this constructor by position, so the
     * parameter order must match the column order. The three Long and seven String parameters
     * would accept a swap without any compile error.
     */
    public Podcast(Long id, Long nid, Long albumId, String title, String description, String audio, String author, String cover, String coverMedium, String coverSmall, Date creationDate) {
        this.id = id;
        this.nid = nid;
        this.albumId = albumId;
        this.title = title;
        this.description = description;
        this.audio = audio;
        this.author = author;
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

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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
