/*
 * Maps an entity class to a SQLite table by reflection. init must run first: it keeps the
 * database, runs the subclass's createTable statement, reads the table's real column names and
 * maps only matching non-static fields. values turns a bean's non-null fields into ContentValues,
 * where turns them into an AND of equality tests, and insert, update, delete and query build on
 * those two.
 */
package com.talmedor.app.online.db.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反射实现的通用DAO：表名取 @DBTable（没有则用类名），列名取 @DBComlum（没有则用字段名），
 * 只映射表里有的列；为null的字段不参与插入、更新和条件。
 */
public abstract class BaseDao<T> implements IBaseDao<T> {
    private SQLiteDatabase database;
    private Class<T> entityClass;
    private String tableName;
    /** 列名 -> 字段 */
    private Map<String, Field> fields = new HashMap<>();

    /** 建表语句 */
    public abstract String createTable();

    /**
     * createTable's SQL runs on every init, so it must succeed when the table already exists, or
     * execSQL throws.
     */
    void init(Class<T> entity, SQLiteDatabase db) {
        database = db;
        entityClass = entity;
        DBTable table = entity.getAnnotation(DBTable.class);
        tableName = table != null ? table.value() : entity.getSimpleName();
        db.execSQL(createTable());
        // A zero-row query yields the column names without reading data; fields whose column is
        // absent are then ignored everywhere.
        Cursor cursor = db.rawQuery("select * from " + tableName + " limit 0", null);
        List<String> columns = Arrays.asList(cursor.getColumnNames());
        cursor.close();
        for (Field field : entity.getDeclaredFields()) {
            DBComlum comlum = field.getAnnotation(DBComlum.class);
            String name = comlum != null ? comlum.value() : field.getName();
            if (columns.contains(name) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.put(name, field);
            }
        }
    }

    /** 不为null的字段 列名 -> 值 */
    private ContentValues values(T bean) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : fields.entrySet()) {
                Object value = e.getValue().get(bean);
                if (value != null) {
                    // Every value is stored as its toString text, so an Integer 5 goes in as "5"
                    // and column affinity decides how it is kept.
                    values.put(e.getKey(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** 条件：不为null的字段都相等，参数放进 args */
    private String where(T bean, List<String> args) {
        StringBuilder sb = new StringBuilder();
        // Arguments are added in the same loop as the placeholders, so each ? lines up with its
        // value.
        for (Map.Entry<String, Object> e : values(bean).valueSet()) {
            sb.append(sb.length() > 0 ? " and " : "").append(e.getKey()).append("=?");
            args.add(e.getValue().toString());
        }
        // With no non-null field this returns null, meaning no condition: delete on an all-null
        // bean removes every row, and query returns them all.
        return sb.length() > 0 ? sb.toString() : null;
    }

    @Override
    public Long insert(T bean) {
        return database.insert(tableName, null, values(bean));
    }

    @Override
    public int update(T bean, T where) {
        List<String> args = new ArrayList<>();
        // Java evaluates arguments left to right, so where() fills args before toArray copies it;
        // reordering them would pass an empty array.
        return database.update(tableName, values(bean), where(where, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(T bean) {
        List<String> args = new ArrayList<>();
        return database.delete(tableName, where(bean, args), args.toArray(new String[0]));
    }

    @Override
    public List<T> query(T bean) {
        return query(bean, null, null, null);
    }

    @Override
    public List<T> query(T bean, String orderBy, Integer startIndex, Integer limit) {
        List<String> args = new ArrayList<>();
        String where = where(bean, args);
        String sql = "select * from " + tableName + (where != null ? " where " + where : "") + (orderBy != null ? " order by " + orderBy : "");
        // Paging needs both values: startIndex 20 and limit 10 add limit ?,? with args 20 and 10,
        // skipping 20 rows and returning the next 10; if either is null no limit is added.
        if (startIndex != null && limit != null) {
            sql += " limit ?,?";
            args.add(String.valueOf(startIndex));
            args.add(String.valueOf(limit));
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                // The entity needs an accessible no-argument constructor for newInstance.
                T item = entityClass.newInstance();
                for (Map.Entry<String, Field> e : fields.entrySet()) {
                    int index = cursor.getColumnIndex(e.getKey());
                    // A NULL column leaves the field at its constructor default.
                    if (!cursor.isNull(index)) {
                        Field field = e.getValue();
                        // Mapped fields must be Integer or String: Integer fields get getInt,
                        // every other field is handed getString.
                        field.set(item, field.getType() == Integer.class ? (Object) cursor.getInt(index) : cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
