package greendao;

import a.a.a.g;

/**
 * Properties of entity Country.
 */
public class CountryDao$Properties {
    /**
     * Ordinal and column name of each property must match the table definition in CountryDao.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Code = new g(1, String.class, "code", false, "CODE");
    public final static g Flag = new g(2, String.class, "flag", false, "FLAG");
    public final static g Name = new g(3, String.class, "name", false, "NAME");
}
