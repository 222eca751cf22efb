/*
 * Plain holder for one COUNTRY row. CountryDao builds it through the four-argument constructor and
 * reads it back through the getters.
 */
package greendao;

public class Country {

    /**
     * Stays null until the object is inserted; CountryDao then sets it to the generated row id.
     */
    private Long id;
    private String code;
    private String flag;
    private String name;

    public Country() {
    }

    public Country(Long id, String code, String flag, String name) {
        this.id = id;
        this.code = code;
        this.flag = flag;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
