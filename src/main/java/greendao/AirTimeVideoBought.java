/*
 * Holds one row as four private fields, filled by the four-argument constructor or the setters and
 * read back by the getters. Nothing is checked, so any field may be null. The nid_video and
 * code_transaction fields are reached through the camel-case accessors getNidVideo and
 * getCodeTransaction.
 */
package greendao;

/**
 * Entity for AIR_TIME_VIDEO_BOUGHT.
 */
public class AirTimeVideoBought {

    private Long id;
    private String phone;
    private String nid_video;
    private String code_transaction;

    public AirTimeVideoBought() {
    }

    public AirTimeVideoBought(Long id, String phone, String nid_video, String code_transaction) {
        this.id = id;
        this.phone = phone;
        this.nid_video = nid_video;
        this.code_transaction = code_transaction;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNidVideo() {
        return nid_video;
    }

    public void setNidVideo(String nid_video) {
        this.nid_video = nid_video;
    }

    public String getCodeTransaction() {
        return code_transaction;
    }

    public void setCodeTransaction(String code_transaction) {
        this.code_transaction = code_transaction;
    }

}
