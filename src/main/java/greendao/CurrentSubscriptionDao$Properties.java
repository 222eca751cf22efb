package greendao;

import a.a.a.g;

import java.util.Date;

/**
 * Properties of entity CurrentSubscription.
 */
public class CurrentSubscriptionDao$Properties {
    /**
     * Ordinals 0 to 4 must match the column order in createTable and readEntity; the Date
     * properties map to INTEGER millisecond columns.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g PhoneNumberId = new g(1, Long.class, "phoneNumberId", false, "PHONE_NUMBER_ID");
    public final static g SubscriptionId = new g(2, Long.class, "subscriptionId", false, "SUBSCRIPTION_ID");
    public final static g StartDate = new g(3, Date.class, "startDate", false, "START_DATE");
    public final static g EndDate = new g(4, Date.class, "endDate", false, "END_DATE");
}
