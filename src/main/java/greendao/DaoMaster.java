/*
 * Central entry point of the generated persistence layer. It creates or drops all twelve tables
 * through each DAO's static methods. Its constructor registers every DAO class so that sessions
 * can be built from the collected configs. The nested helpers hook table creation and a
 * drop-and-recreate upgrade into SQLiteOpenHelper, keyed by SCHEMA_VERSION.
 */
package greendao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper. Opening a database stored with a lower number triggers
     * onUpgrade, which in DevOpenHelper deletes every table.
     */
    public static final int SCHEMA_VERSION = 15;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call is independent. A failure partway, for example an existing table with
        // ifNotExists false, leaves the earlier tables created.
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
    
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession reads that map for every
        // DAO class, so a DAO missing here makes session construction fail.
        registerDaoClass(PodcastDao.class);
        registerDaoClass(PodcastAlbumDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(VideoAlbumDao.class);
        registerDaoClass(AirTimeVideoBoughtDao.class);
        registerDaoClass(PhoneNumberDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(ServiceDao.class);
        registerDaoClass(SubscriptionDao.class);
        registerDaoClass(CurrentSubscriptionDao.class);
        registerDaoClass(ResponseCodeDao.class);
        registerDaoClass(SlideshowDao.class);
    }
    
    public DaoSession newSession() {
        // The Session scope makes loads of the same key within one session return the same object.
        // Each new session starts with its own scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
            // Passes false because onCreate runs only for a fresh database, where no table can
            // exist yet.
            DaoMaster.createAllTables(db, false);
        }
    }

    /** Drops all tables and re-creates the tables. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost. onCreate then rebuilds empty tables with the new
            // schema.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

}
