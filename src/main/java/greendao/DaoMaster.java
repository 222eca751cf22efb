package greendao;

import a.a.a.a.d_2;
import a.a.a.b_2;

import android.database.sqlite.SQLiteDatabase;

public class DaoMaster extends b_2 {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases; with
     * DevOpenHelper, that drops every table and its data.
     */
    public static final int SCHEMA_VERSION = 15;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        PodcastDao.createTable(db, ifNotExists);
        PodcastAlbumDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
        VideoAlbumDao.createTable(db, ifNotExists);
        AirTimeVideoBoughtDao.createTable(db, ifNotExists);
        PhoneNumberDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        ServiceDao.createTable(db, ifNotExists);
        SubscriptionDao.createTable(db, ifNotExists);
        CurrentSubscriptionDao.createTable(db, ifNotExists);
        ResponseCodeDao.createTable(db, ifNotExists);
        SlideshowDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        PodcastDao.dropTable(db, ifExists);
        PodcastAlbumDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
        VideoAlbumDao.dropTable(db, ifExists);
        AirTimeVideoBoughtDao.dropTable(db, ifExists);
        PhoneNumberDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        ServiceDao.dropTable(db, ifExists);
        SubscriptionDao.dropTable(db, ifExists);
        CurrentSubscriptionDao.dropTable(db, ifExists);
        ResponseCodeDao.dropTable(db, ifExists);
        SlideshowDao.dropTable(db, ifExists);
    }
    
    /**
     * Every DAO class must be registered here, or the daoConfigMap lookup in DaoSession returns
     * null and the session constructor fails.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        a(PodcastDao.class);
        a(PodcastAlbumDao.class);
        a(VideoDao.class);
        a(VideoAlbumDao.class);
        a(AirTimeVideoBoughtDao.class);
        a(PhoneNumberDao.class);
        a(CountryDao.class);
        a(ServiceDao.class);
        a(SubscriptionDao.class);
        a(CurrentSubscriptionDao.class);
        a(ResponseCodeDao.class);
        a(SlideshowDao.class);
    }
    
    /**
     * Each call builds a new session with its own config copies.
     */
    public DaoSession newSession() {
        return new DaoSession(a_3, d_2.Session, c);
    }

}
