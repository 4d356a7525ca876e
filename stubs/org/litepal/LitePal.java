// Stand-in for LitePal (org.litepal, not served by any registry): a small ORM over android.database.sqlite, one table per bean class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Tables;

public class LitePal {
    /**
     * The name is fixed here, and no schema version is kept; LitePal takes the database name,
     * version and mapped classes from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        LitePalApplication.sContext = app != null ? app : context;
        if (database != null) database.close();
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = LitePalApplication.getContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(Tables.table(modelClass), Tables.whereClause(conditions), Tables.whereArgs(conditions));
    }
}
