/*
 * Holds one video record as thirteen nullable fields, each with a plain getter and setter that do
 * no checks, so null stands for a value that is absent. The full constructor sets every field in
 * its declared order, and the no-argument one leaves all of them null.
 */
package greendao;

import java.util.Date;

public class Video {

    /**
     * Nullable Long, so a Video can exist before it has been given an id.
     */
    private Long id;

    private Long nid;

    private Long ownerId;

    private String title;

    private String description;

    private String url;

    private String cover;

    private String coverMedium;

    private String coverThumbnail;

    private Integer duration;

    private Integer viewCount;

    /**
     * A Boolean rather than boolean, so besides true and false it can be null, and callers
     * unboxing it must handle that case.
     */
    private Boolean favorite;

    /**
     * Stored by reference: the constructor, setter and getter share one Date instance, so changing
     * that Date after passing it in changes this object's value too.
     */
    private Date creationDate;

    public Video() {
    }

    /**
     * Arguments are assigned one-to-one in field order; nid and ownerId are both Long, so swapping
     * them at a call site compiles without any error.
     */
    public Video(Long id, Long nid, Long ownerId, String title, String description, String url, String cover, String coverMedium, String coverThumbnail, Integer duration, Integer viewCount, Boolean favorite, Date creationDate) {
        this.id = id;
        this.nid = nid;
        this.ownerId = ownerId;
        this.title = title;
        this.description = description;
        this.url = url;
        this.cover = cover;
        this.coverMedium = coverMedium;
        this.coverThumbnail = coverThumbnail;
        this.duration = duration;
        this.viewCount = viewCount;
        this.favorite = favorite;
        this.creationDate = creationDate;
    }

    public Long getId() {
        return id;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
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

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getUrl() {
        return url;
    }

    public void setCoverThumbnail(String coverThumbnail) {
        this.coverThumbnail = coverThumbnail;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverMedium() {
        return coverMedium;
    }

    public String getCoverThumbnail() {
        return coverThumbnail;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public Date getCreationDate() {
        return creationDate;
    }

}
