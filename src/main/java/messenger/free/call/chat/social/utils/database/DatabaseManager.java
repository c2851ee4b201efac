package messenger.free.call.chat.social.utils.database;

import messenger.free.call.chat.social.MessengerApplication;
import messenger.free.call.chat.social.data.bean.AppDaoMaster;
import messenger.free.call.chat.social.data.bean.AppDaoSession;

/**
 * Holds the single DAO session for the app database. It is created once and shared by all callers.
 */
public class DatabaseManager {

    // 单例
    private static volatile DatabaseManager instance;

    // 辅助初始化和管理  用戶 session
    private AppDaoMaster sessionFactory;

    // 用戶 session
    private AppDaoSession session;

    /**
     * Default construction initialization and management session
     */
    private DatabaseManager() {
        initSession();
    }

    /**
     * Returns the singleton instance.
     *
     * @return instance
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            // For safety, synchronized locks
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initialization and management sessions
     */
    private void initSession() {
        // The writable database is opened on the thread of the first getInstance call. Changing
        // the file name opens a new, empty database instead of the existing one.
        AppDaoMaster.AppOpenHelper helper = new DatabaseHelper(MessengerApplication.getInstance(), "pandamessegener");
        sessionFactory = new AppDaoMaster(helper.getWritableDb());
        session = sessionFactory.newDaoSession();
    }

    /**
     * Access to sessions
     *
     * @return session
     */
    public AppDaoSession getSession() {
        return session;
    }


}
