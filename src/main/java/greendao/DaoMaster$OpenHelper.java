package greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Calls {@link DaoMaster#createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
 */
public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Passes SCHEMA_VERSION so the helper can compare it with the stored version and choose
        // between onCreate and onUpgrade.
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // Uses a plain CREATE with no IF NOT EXISTS, because this runs only on a database with no
        // tables yet.
        DaoMaster.createAllTables(db, false);
    }
}
