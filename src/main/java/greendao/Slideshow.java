/*
 * Holds one row of the SLIDESHOW table as a mutable bean that SlideshowDao reads and writes. Every
 * field is nullable and maps to one column, in constructor order.
 */
package greendao;

/**
 * Entity for SLIDESHOW; albumId is the video album nid the slide opens.
 */
public class Slideshow {

    private Long id;
    /**
     * Stored as TEXT, not INTEGER, so the database compares and sorts it as a string.
     */
    private String albumId;
    private String title;
    /**
     * The three image fields are separate columns (IMAGE, IMAGE_MEDIUM, IMAGE_SMALL), and each may
     * be null independently of the others.
     */
    private String image;
    private String imageMedium;
    private String imageSmall;

    public Slideshow() {
    }

    /**
     * The argument order matches the column order that SlideshowDao.readEntity reads, so it must
     * change whenever the schema changes.
     */
    public Slideshow(Long id, String albumId, String title, String image, String imageMedium, String imageSmall) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.image = image;
        this.imageMedium = imageMedium;
        this.imageSmall = imageSmall;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageMedium() {
        return imageMedium;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

}
