// Small working replacement of LitePal's LitePal for this project.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entry point of the store: opens the database named in assets/litepal.xml, keeps one table per mapped
 * class (named after the class, one column per non-static field: String as TEXT, long as INTEGER) and runs
 * the where clauses on it as given.
 */
public class LitePal {
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String name = null;
            List<Class<?>> classes = new ArrayList<>();
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // The version tag is never read, so a changed class never alters its existing
                // table, while LitePal upgrades tables when the version rises.
                String value = parser.getAttributeValue(null, parser.getName().equals("mapping") ? "class" : "value");
                if (parser.getName().equals("dbname")) name = value;
                else if (parser.getName().equals("mapping")) classes.add(Class.forName(value));
            }
            db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            for (Class<?> c : classes) {
                // No automatic id primary-key column is added, unlike LitePal, which gives every
                // table one.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(c.getSimpleName()).append(" (");
                for (Field f : columns(c)) {
                    sql.append(f.getName()).append(f.getType() == String.class ? " TEXT, " : " INTEGER, ");
                }
                db.execSQL(sql.substring(0, sql.length() - 2) + ")");
            }
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml", e);
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db.delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db.update(modelClass.getSimpleName(), values, clause(conditions), args(conditions));
    }

    /** Inserts one row with the entity's field values; throws android.database.SQLException on failure. */
    public static void insert(LitePalSupport entity) {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object v;
            try {
                v = f.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (v == null) values.putNull(f.getName());
            else if (v instanceof Long) values.put(f.getName(), (Long) v);
            else values.put(f.getName(), (String) v);
        }
        db.insertOrThrow(entity.getClass().getSimpleName(), null, values);
    }

    static SQLiteDatabase db() {
        return db;
    }

    static String clause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The non-static, non-transient fields of the class and its superclasses below LitePalSupport. */
    static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
