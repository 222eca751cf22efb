/*
 * Plain holder for one CURRENT_SUBSCRIPTION row. It holds two numeric ids and a start and end
 * time, which CurrentSubscriptionDao converts to and from table columns.
 */
package greendao;

import java.util.Date;

public class CurrentSubscription {

    private Long id;
    /**
     * A plain number; the table puts no constraint on it, so nothing here checks that it refers to
     * an existing row.
     */
    private Long phoneNumberId;
    private Long subscriptionId;
    /**
     * Stored as epoch milliseconds in an INTEGER column. A null date is stored as NULL and comes
     * back as null.
     */
    private Date startDate;
    private Date endDate;

    public CurrentSubscription() {
    }

    public CurrentSubscription(Long id, Long phoneNumberId, Long subscriptionId, Date startDate, Date endDate) {
        this.id = id;
        this.phoneNumberId = phoneNumberId;
        this.subscriptionId = subscriptionId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Long getPhoneNumberId() {
        return phoneNumberId;
    }

    public void setPhoneNumberId(Long phoneNumberId) {
        this.phoneNumberId = phoneNumberId;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
