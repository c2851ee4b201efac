/*
 * Maps AppInfo to the five-column APP_INFO table for greenDAO. Each field has one position, and
 * that position is shared by the Properties ordinals, the CREATE TABLE column order, the 1-based
 * statement parameters in bindValues and the cursor offsets in readEntity, so they must all agree.
 * The id and pkgName may be NULL. lastTime, count and type are NOT NULL and bound on every write.
 * After an insert, the new row id is copied into the entity.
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
 * DAO for table "APP_INFO".
 */
public class AppInfoDao extends AbstractDao<AppInfo, Long> {

    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets in readEntity, and each ordinal plus one is the bind
         * parameter index, so reordering here means reordering every one of those places.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property pkgName = new Property(1, String.class, "pkgName", false, "PKG_NAME");
        public final static Property lastTime = new Property(2, long.class, "lastTime", false, "LAST_TIME");
        public final static Property count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property type = new Property(4, int.class, "type", false, "TYPE");
    }

    public AppInfoDao(DaoConfig config) {
        super(config);
    }

    public AppInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails on an existing table; with true it does
        // nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PKG_NAME\" TEXT," + // 1: pkgName
                "\"LAST_TIME\" INTEGER NOT NULL ," + // 2: lastTime
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfo entity) {
        // Clearing first means a null id or pkgName is stored as NULL, not as a value left bound
        // for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id becomes NULL, and SQLite's AUTOINCREMENT then assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(2, pkgName);
        }
        // The primitive fields are bound without a null check, matching their NOT NULL columns.
        // count and type are widened from int to long.
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so id lives at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The three primitive columns are read without null
        // checks because the schema forbids NULL there.
        AppInfo entity = new AppInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pkgName
                cursor.getLong(offset + 2), // lastTime
                cursor.getInt(offset + 3), // count
                cursor.getInt(offset + 4) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        // Refills an existing object in place, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppInfo entity, long rowId) {
        // The rowId SQLite returns becomes the entity's key, so later update or delete calls
        // address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInfo entity) {
        // A null entity throws here, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
