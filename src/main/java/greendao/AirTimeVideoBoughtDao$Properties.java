package greendao;

import a.a.a.g;

/**
 * Properties of entity AirTimeVideoBought.
 */
public class AirTimeVideoBoughtDao$Properties {
    /**
     * Ordinals must match the column positions in createTable and readEntity; only Id is flagged
     * as the primary key.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Phone = new g(1, String.class, "phone", false, "PHONE");
    public final static g Nid_video = new g(2, String.class, "nid_video", false, "NID_VIDEO");
    public final static g Code_transaction = new g(3, String.class, "code_transaction", false, "CODE_TRANSACTION");
}
