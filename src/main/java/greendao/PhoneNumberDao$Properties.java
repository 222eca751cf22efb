package greendao;

import a.a.a.g;

/**
 * Properties of entity PhoneNumber.
 */
public class PhoneNumberDao$Properties {
    /**
     * Ordinals and column names must match PhoneNumberDao's table definition and readEntity order.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g PhoneNumber = new g(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
    public final static g CodeGenerated = new g(2, String.class, "codeGenerated", false, "CODE_GENERATED");
    public final static g CountryId = new g(3, Long.class, "countryId", false, "COUNTRY_ID");
    public final static g RegisterId = new g(4, Long.class, "registerId", false, "REGISTER_ID");
}
