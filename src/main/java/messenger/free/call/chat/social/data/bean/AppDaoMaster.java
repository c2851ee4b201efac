/*
 * Ties the three DAOs to one database at schema version 1. The constructor registers each DAO
 * class, createAllTables runs each DAO's createTable, and the session methods hand out
 * AppDaoSession objects built from the registered DAO configs. The nested open helper creates all
 * tables when the database file is first created.
 */
package messenger.free.call.chat.social.data.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app database (schema version 1): knows the three DAO classes and creates their
 * tables.
 */
public class AppDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag is passed unchanged to each table. AppOpenHelper passes false
        // because onCreate runs only on a new database.
        AddAppInfoDao.createTable(db, ifNotExists);
        AppInfoDao.createTable(db, ifNotExists);
        FreeAppsInfoDao.createTable(db, ifNotExists);
    }

    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddAppInfoDao.class);
        registerDaoClass(AppInfoDao.class);
        registerDaoClass(FreeAppsInfoDao.class);
    }

    public AppDaoSession newDaoSession() {
        return newSession();
    }

    @Override
    public AppDaoSession newSession() {
        // Uses a session identity scope: within one session, loading the same key again returns
        // the same entity object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class AppOpenHelper extends DatabaseOpenHelper {
        public AppOpenHelper(Context context, String name) {
            // This helper does not implement onUpgrade, so raising SCHEMA_VERSION needs a concrete
            // subclass that does.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
