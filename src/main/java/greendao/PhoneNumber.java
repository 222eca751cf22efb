/*
 * Plain holder for one PHONE_NUMBER row. PhoneNumberDao fills it through the five-argument
 * constructor or the setters, and reads it back through the getters.
 */
package greendao;

public class PhoneNumber {

    private Long id;
    private String phoneNumber;
    private String codeGenerated;
    /**
     * Kept as a plain Long. The table has no constraint on it, so nothing here checks that it
     * matches an existing row elsewhere.
     */
    private Long countryId;
    private Long registerId;

    public PhoneNumber() {
    }

    /**
     * Used by PhoneNumberDao.readEntity; parameters follow the column order.
     */
    public PhoneNumber(Long id, String phoneNumber, String codeGenerated, Long countryId, Long registerId) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.codeGenerated = codeGenerated;
        this.countryId = countryId;
        this.registerId = registerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCodeGenerated() {
        return codeGenerated;
    }

    public void setCodeGenerated(String codeGenerated) {
        this.codeGenerated = codeGenerated;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getRegisterId() {
        return registerId;
    }

    public void setRegisterId(Long registerId) {
        this.registerId = registerId;
    }

}
