/*
 * migrate makes three passes over the same DAO classes. First it copies every existing table into
 * a temporary table. Then it drops and recreates every table. Last it restores each copy into its
 * new table and drops the copy. Every copy exists before any table is dropped. Each DAO class must
 * have the static greenDAO methods dropTable(Database, boolean) and createTable(Database,
 * boolean), which invoke calls by reflection.
 */
package messenger.free.call.chat.social.utils.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps the rows of the given DAO tables across a schema upgrade: each table is copied to a temp
 * table, dropped and created in its new shape, and the columns both shapes share are copied back.
 */
public class MigrationUtils {

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Clears any earlier copy under the same name, so the CREATE below cannot fail on
                // a name already taken.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                // A TEMPORARY table is listed in sqlite_temp_master, not sqlite_master, which is
                // why tableExists checks both.
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // true means "drop only if it exists" and false means "create without IF NOT EXISTS",
            // so the create fails if the drop left the table in place.
            invoke(daoClass, "dropTable", db, true);
            invoke(daoClass, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            // A table that did not exist before the upgrade has no copy and stays empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = getColumns(db, temp);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            boolean anyCommon = false;
            // Goes by the new schema's properties, so old columns that the new schema lacks are
            // dropped. Example: old (_id, NAME) and new (_id, NAME, AGE as an int field) give
            // INSERT INTO "T" ("_id","NAME","AGE") SELECT "_id","NAME",0 FROM "T_TEMP".
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                // The match is on exact, case-sensitive column names.
                if (oldColumns.contains(property.columnName)) {
                    columns.add(column);
                    values.add(column);
                    anyCommon = true;
                } else if (property.type.isPrimitive()) {
                    // A new NOT NULL column of a primitive field starts at 0 in the kept rows.
                    columns.add(column);
                    values.add("0");
                }
            }
            // When no column is shared, nothing is copied and the old rows are lost.
            if (anyCommon) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", columns)
                        + ") SELECT " + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            }
            // The copy is dropped whether or not rows were restored.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // UNION ALL returns one count row per master table, and the loop adds them up.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?"
                + " UNION ALL SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?",
                new String[]{table, table});
        try {
            int count = 0;
            while (cursor.moveToNext()) {
                count += cursor.getInt(0);
            }
            return count > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        // LIMIT 0 gives the column names without reading any rows.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    private static void invoke(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // The receiver is null because the methods are static. Any reflection failure,
            // including a missing method, is rethrown unchecked with the DAO and method name.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException(daoClass.getSimpleName() + "." + method + " failed", e);
        }
    }
}
