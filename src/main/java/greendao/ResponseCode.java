/*
 * Holds one row of the RESPONSE_CODE table as a plain mutable bean. ResponseCodeDao builds it with
 * the four-argument constructor from a cursor row and reads it back through the getters when it
 * binds an insert or update.
 */
package greendao;

/**
 * Entity for RESPONSE_CODE: billing server codes with their messages.
 */
public class ResponseCode {

    /**
     * Null until the row is inserted; ResponseCodeDao.updateKeyAfterInsert then sets it to the
     * rowid SQLite assigned.
     */
    private Long id;
    private String code;
    private String messageEn;
    private String messageFr;

    public ResponseCode() {
    }

    public ResponseCode(Long id, String code, String messageEn, String messageFr) {
        this.id = id;
        this.code = code;
        this.messageEn = messageEn;
        this.messageFr = messageFr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessageEn() {
        return messageEn;
    }

    public void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }

    public String getMessageFr() {
        return messageFr;
    }

    public void setMessageFr(String messageFr) {
        this.messageFr = messageFr;
    }

}
