/*
 * Holds one row of the SERVICE table as a mutable bean. ServiceDao fills it column by column in
 * the constructor's argument order, and any field is null when its column is NULL.
 */
package greendao;

/**
 * Entity for SERVICE (a mobile operator of one country).
 */
public class Service {

    private Long id;
    /**
     * Kept as a bare number in the COUNTRY_ID integer column; no related object is loaded with it,
     * and nothing here checks that the number matches an existing row.
     */
    private Long countryId;
    private String name;
    private String currency;
    private String spid;

    public Service() {
    }

    public Service(Long id, Long countryId, String name, String currency, String spid) {
        this.id = id;
        this.countryId = countryId;
        this.name = name;
        this.currency = currency;
        this.spid = spid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

}
