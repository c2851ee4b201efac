/*
 * Maps FreeAppsInfo to the four-column FREE_APPS_INFO table for greenDAO. Each field keeps one
 * position, and that position is used by the Properties ordinals, the CREATE TABLE column order,
 * the 1-based statement parameters in bindValues and the cursor offsets in readEntity. Adding or
 * moving a column means changing all of them. The key and the two string columns may be NULL,
 * while appLogoId is NOT NULL and written on every bind.
 */
package messenger.free.call.chat.social.data.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FREE_APPS_INFO".
 */
public class FreeAppsInfoDao extends AbstractDao<FreeAppsInfo, Long> {

    public static final String TABLENAME = "FREE_APPS_INFO";

    /**
     * Properties of entity FreeAppsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Query conditions refer to these properties; for example, Properties.appName.eq(name)
         * compiles against the APP_NAME column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property appName = new Property(1, String.class, "appName", false, "APP_NAME");
        public final static Property appLogoId = new Property(2, int.class, "appLogoId", false, "APP_LOGO_ID");
        public final static Property appLoginLink = new Property(3, String.class, "appLoginLink", false, "APP_LOGIN_LINK");
    }

    public FreeAppsInfoDao(DaoConfig config) {
        super(config);
    }

    public FreeAppsInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails on an existing table; with true it becomes a
        // no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_APPS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"APP_LOGO_ID\" INTEGER NOT NULL ," + // 2: appLogoId
                "\"APP_LOGIN_LINK\" TEXT);"); // 3: appLoginLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_APPS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeAppsInfo entity) {
        // Clearing first makes a null string field store NULL, not a value left over from an
        // earlier bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When the id is absent, parameter 1 stays NULL and SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
        // Bound unconditionally: the int cannot be null, and its column is NOT NULL.
        stmt.bindLong(3, entity.getAppLogoId());
        String appLoginLink = entity.getAppLoginLink();
        if (appLoginLink != null) {
            // A null link stays unbound and is stored as NULL; readEntity maps it back to null.
            stmt.bindString(4, appLoginLink);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeAppsInfo entity) {
        // The raw SQLite statement is wrapped so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeAppsInfo readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 3 follow the table's column order, and only appLogoId is read without a
        // null check.
        FreeAppsInfo entity = new FreeAppsInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
                cursor.getInt(offset + 2), // appLogoId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // appLoginLink
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FreeAppsInfo entity, int offset) {
        // Overwrites every field of an existing object, including its id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppLogoId(cursor.getInt(offset + 2));
        entity.setAppLoginLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeAppsInfo entity, long rowId) {
        // The rowId from SQLite becomes the entity's key, so later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeAppsInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FreeAppsInfo entity) {
        // Unlike getKey, a null entity makes this throw.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
