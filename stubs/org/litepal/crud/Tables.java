// Stand-in for LitePal (org.litepal, not served by any registry): maps bean classes to tables and beans to rows by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Tables {
    private static final Set<Class<?>> created = new HashSet<>();
    private static SQLiteDatabase createdIn;

    private Tables() {
    }

    /** The table of the class (its simple name), created from its fields on first use. */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != createdIn) {
            created.clear();
            createdIn = db;
        }
        if (!created.contains(modelClass)) {
            // A table is built once from the fields as they stand and is never changed, so a field
            // added later gets no column. LitePal itself creates tables only for the classes
            // listed in assets/litepal.xml, and it upgrades them when the version there goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                String type = sqlType(field.getType());
                sql.append(", \"").append(field.getName()).append("\" ").append(type);
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    if (!column.nullable()) sql.append(" NOT NULL");
                    if (column.unique()) sql.append(" UNIQUE");
                    if (!column.defaultValue().isEmpty() || type.equals("TEXT")) {
                        sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
                    }
                }
            }
            db.execSQL(sql.append(')').toString());
            created.add(modelClass);
        }
        return name;
    }

    public static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static boolean save(LitePalSupport bean) {
        String table = table(bean.getClass());
        ContentValues values = values(bean, false);
        SQLiteDatabase db = LitePal.getDatabase();
        try {
            if (bean.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(bean.baseObjId)}) > 0) {
                return true;
            }
        } catch (SQLException e) {
            return false;
        }
        long id = db.insert(table, "id", values);
        if (id == -1) return false;
        setId(bean, id);
        return true;
    }

    static int updateAll(LitePalSupport bean, String[] conditions) {
        String table = table(bean.getClass());
        ContentValues values = values(bean, true);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(table, values, whereClause(conditions), whereArgs(conditions));
    }

    /** Reads the current row of the cursor into a new bean. */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            T bean = newInstance(modelClass);
            for (Field field : columns(modelClass)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0) continue;
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) field.set(bean, null);
                } else if (t == int.class || t == Integer.class) field.set(bean, cursor.getInt(i));
                else if (t == long.class || t == Long.class) field.set(bean, cursor.getLong(i));
                else if (t == short.class || t == Short.class) field.set(bean, cursor.getShort(i));
                else if (t == byte.class || t == Byte.class) field.set(bean, (byte) cursor.getInt(i));
                else if (t == boolean.class || t == Boolean.class) field.set(bean, cursor.getInt(i) != 0);
                else if (t == float.class || t == Float.class) field.set(bean, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) field.set(bean, cursor.getDouble(i));
                else if (t == char.class || t == Character.class) field.set(bean, cursor.getString(i).charAt(0));
                else if (t == Date.class) field.set(bean, new Date(cursor.getLong(i)));
                else if (t == byte[].class) field.set(bean, cursor.getBlob(i));
                else field.set(bean, cursor.getString(i));
            }
            if (bean instanceof LitePalSupport) {
                setId((LitePalSupport) bean, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    private static ContentValues values(Object bean, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(bean.getClass())) {
                Object v = field.get(bean);
                if (v == null || skipDefaults && isDefault(v)) continue;
                String key = field.getName();
                if (v instanceof Integer) values.put(key, (Integer) v);
                else if (v instanceof Long) values.put(key, (Long) v);
                else if (v instanceof Short) values.put(key, (Short) v);
                else if (v instanceof Byte) values.put(key, (Byte) v);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Float) values.put(key, (Float) v);
                else if (v instanceof Double) values.put(key, (Double) v);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else values.put(key, String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object v) {
        return v instanceof Number && ((Number) v).doubleValue() == 0
                || Boolean.FALSE.equals(v) || v instanceof Character && (Character) v == 0;
    }

    /** The stored fields: not static, not transient, of a type SQLite holds, besides "id"; superclass fields first. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id") || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                own.add(field);
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.")
                || t == Boolean.class || t == Date.class) return "INTEGER";
        return null;
    }

    private static void setId(LitePalSupport bean, long id) {
        bean.baseObjId = id;
        for (Class<?> c = bean.getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) field.set(bean, id);
                else if (field.getType() == int.class || field.getType() == Integer.class) field.set(bean, (int) id);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
        }
        best.setAccessible(true);
        return (T) best.newInstance(args);
    }
}
