/*
 * Builds absolute paths under the app's database and files directories. One database file is
 * shared by all users, and another is named after the stored userUcId.
 */
package com.talmedor.app.online.db.core;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.talmedor.app.online.base.BaseApplicationLike;
import com.talmedor.app.online.utils.DataHelper;

public class DBPath {
    public static String getUserDBPath() {
        // Fixed name, so all users share this file.
        return BaseApplicationLike.getAppContext().getDatabasePath("studentUser.db").getAbsolutePath();
    }

    public static String getDBPath() {
        // The stored userUcId is prefixed to "one.db"; for example, a userUcId of 42 gives
        // "42one.db".
        String dbName = DataHelper.getIntegerSF(BaseApplicationLike.getAppContext(), "userUcId") + "one.db";
        return BaseApplication.getAppContext().getDatabasePath(dbName).getAbsolutePath();
    }
    /**
     * version does not affect the result; only dbName plus one.db makes the path (the file getDBPath() names).
     */
    public static String getDBPath(String dbName, String version) {
        dbName = dbName + "one.db";
        return BaseApplicationLike.getAppContext().getDatabasePath(dbName).getAbsolutePath();
    }

    /**
     * The app's private files directory, as an absolute path.
     */
    public static String getFileDir(){
        return BaseApplicationLike.getAppContext().getFilesDir().getAbsolutePath();
    }
}
