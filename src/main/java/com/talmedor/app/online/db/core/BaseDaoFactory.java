/*
 * Factory that creates DAOs and binds each one to an SQLite database. getDataHelper uses a
 * per-user file whose name comes from the stored userUcId, and reopens it when that name changes.
 * getUserHelper uses studentUser.db, which the constructor opens once. Both are synchronized, so
 * the shared userDatabase handle is checked and swapped by one thread at a time.
 */
package com.talmedor.app.online.db.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 工厂类
 */
public class BaseDaoFactory {
    /**
     * Keyed by the DAO's simple class name; a later call for the same class overwrites the earlier
     * entry.
     */
    private Map<String, BaseDao> map = Collections.synchronizedMap(new HashMap<String, BaseDao>());

    private SQLiteDatabase userDatabase;

    private SQLiteDatabase sqLiteDatabase;

    /**
     * Built when the class loads, so studentUser.db is opened on first use of the factory.
     */
    private static BaseDaoFactory instance = new BaseDaoFactory();
    /**
     * Set in the constructor from DBPath.getUserDBPath before openDatabase reads it.
     */
    private static String DATABASE_PATH;

    public static BaseDaoFactory getInstance() {
        return instance;
    }

    public BaseDaoFactory() {
        DATABASE_PATH = DBPath.getUserDBPath();
        openDatabase();
    }

    private static String getDbPath() {
        return DBPath.getDBPath();
    }

    /**
     * 获得一个绑定当前用户数据库的BaseDao
     */
    public synchronized <T extends BaseDao<M>, M> T getDataHelper(Class<T> daoClazz, Class<M> beanClazz) {
        // Opened again when the file name changes, because it follows the stored userUcId, so after
        // a user switch each user gets their own file.
        if (userDatabase == null || !userDatabase.getPath().equals(getDbPath())) {
            userDatabase = SQLiteDatabase.openOrCreateDatabase(getDbPath(), null);
        }
        BaseDao baseDao = null;
        try {
            // Every call makes a new DAO instance. If reflection fails, the exception is printed
            // and null is returned.
            baseDao = daoClazz.newInstance();
            baseDao.init(beanClazz, userDatabase);
            map.put(daoClazz.getSimpleName(), baseDao);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return (T) baseDao;
    }

    /**
     * Each call makes a new DAO bound to studentUser.db. The handle does not depend on userUcId,
     * so it is unaffected by a user switch.
     */
    public synchronized <T extends BaseDao<M>, M> T getUserHelper(Class<T> daoClazz, Class<M> beanClazz) {

        BaseDao baseDao = null;
        try {
            baseDao = daoClazz.newInstance();
            baseDao.init(beanClazz, sqLiteDatabase);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return (T) baseDao;
    }


    /**
     * 打开数据库
     */
    private void openDatabase() {
        // Creates the file if it does not exist.
        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH, null);
    }
}
