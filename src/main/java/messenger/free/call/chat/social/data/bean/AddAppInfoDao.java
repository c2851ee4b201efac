/*
 * Maps AddAppInfo objects to the single-column ADD_APP_INFO table for greenDAO. The static methods
 * create and drop the table. bindValues writes the key into insert and update statements, and
 * readKey and readEntity rebuild objects from a cursor row, starting at a given column offset.
 * After an insert, the generated row id is copied back into the entity so later updates and
 * deletes can find its row.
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
 * DAO for table "ADD_APP_INFO".
 */
public class AddAppInfoDao extends AbstractDao<AddAppInfo, Long> {

    public static final String TABLENAME = "ADD_APP_INFO";

    /**
     * Properties of entity AddAppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match the key's column position in createTable and the cursor offset used
         * in readEntity.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }

    public AddAppInfoDao(DaoConfig config) {
        super(config);
    }

    public AddAppInfoDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADD_APP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADD_APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddAppInfo entity) {
        // Clearing first keeps an earlier entity's id from remaining bound when this entity's id
        // is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite's AUTOINCREMENT assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddAppInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddAppInfo readEntity(Cursor cursor, int offset) {
        return new AddAppInfo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, AddAppInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddAppInfo entity, long rowId) {
        // Called after an insert, so the entity carries the key SQLite just assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddAppInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddAppInfo entity) {
        // Unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
