/*
 * Builds one greenDAO session over a database by creating a DAO for each of three entity tables.
 * Each DAO is registered under its entity class, so the session's generic entity operations reach
 * the right DAO. Only the AppInfo DAO is exposed through a getter.
 */
package messenger.free.call.chat.social.data.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    private final DaoConfig addAppInfoConfig;
    private final DaoConfig appInfoConfig;
    private final DaoConfig freeAppsInfoConfig;

    private final AddAppInfoDao addAppInfoDao;
    private final AppInfoDao appInfoDao;
    private final FreeAppsInfoDao freeAppsInfoDao;

    public AppDaoSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                 daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set, so this session gets its own
        // entity cache and the configs in the shared map stay unchanged.
        addAppInfoConfig = daoConfigMap.get(AddAppInfoDao.class).clone();
        addAppInfoConfig.initIdentityScope(type);

        appInfoConfig = daoConfigMap.get(AppInfoDao.class).clone();
        appInfoConfig.initIdentityScope(type);

        freeAppsInfoConfig = daoConfigMap.get(FreeAppsInfoDao.class).clone();
        freeAppsInfoConfig.initIdentityScope(type);

        addAppInfoDao = new AddAppInfoDao(addAppInfoConfig, this);
        appInfoDao = new AppInfoDao(appInfoConfig, this);
        freeAppsInfoDao = new FreeAppsInfoDao(freeAppsInfoConfig, this);

        registerDao(AddAppInfo.class, addAppInfoDao);
        registerDao(AppInfo.class, appInfoDao);
        registerDao(FreeAppsInfo.class, freeAppsInfoDao);
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }
}
