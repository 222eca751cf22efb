package greendao;

import a.a.a.g;

/** Column properties of entity Subscription. */
public class SubscriptionDao$Properties {
    /**
     * Each property's ordinal matches the column position in createTable and readEntity; only Id
     * is the primary key, stored as '_id'.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g ServiceId = new g(1, Long.class, "serviceId", false, "SERVICE_ID");
    public final static g Amount = new g(2, Integer.class, "amount", false, "AMOUNT");
    public final static g Interval = new g(3, String.class, "interval", false, "INTERVAL");
    public final static g Name = new g(4, String.class, "name", false, "NAME");
    public final static g Description = new g(5, String.class, "description", false, "DESCRIPTION");
}
