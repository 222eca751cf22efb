/*
 * Holds one row of the SUBSCRIPTION table as a mutable bean with six nullable fields. They are set
 * together by the full constructor or one by one by the setters.
 */
package greendao;

/**
 * Entity for SUBSCRIPTION; amount is the price, interval the period ("week", "month").
 */
public class Subscription {

    private Long id;
    private Long serviceId;
    /**
     * A boxed Integer, so an unknown price is null rather than 0; callers must check for null
     * before unboxing.
     */
    private Integer amount;
    /**
     * Free text as given; nothing here limits it to the example values.
     */
    private String interval;
    private String name;
    private String description;

    public Subscription() {
    }

    public Subscription(Long id, Long serviceId, Integer amount, String interval, String name, String description) {
        this.id = id;
        this.serviceId = serviceId;
        this.amount = amount;
        this.interval = interval;
        this.name = name;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
