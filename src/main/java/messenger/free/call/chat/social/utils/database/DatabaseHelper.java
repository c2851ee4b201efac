/*
 * Opens the app's database through the generated open helper, and on a schema version upgrade
 * hands the three DAO tables to MigrationUtils.
 */
package messenger.free.call.chat.social.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import messenger.free.call.chat.social.data.bean.AddAppInfoDao;
import messenger.free.call.chat.social.data.bean.AppDaoMaster;
import messenger.free.call.chat.social.data.bean.AppInfoDao;
import messenger.free.call.chat.social.data.bean.FreeAppsInfoDao;

/**
 * @Description: 数据库升级帮助类
 */

public class DatabaseHelper extends AppDaoMaster.AppOpenHelper {
    public DatabaseHelper(Context context, String name)
    {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for every upgrade, whatever oldVersion and newVersion are, and always migrates the
        // same three tables.
        MigrationUtils.migrate(db, AppInfoDao.class,AddAppInfoDao.class, FreeAppsInfoDao.class);
    }
}
