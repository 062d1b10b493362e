/*
 * Upgrades the app's SQLite databases from the version stored through the version DAO to
 * CURRENT_VERSION, using statements from the updateXml.xml asset. readDbXml parses that asset into
 * UpdateDbXml, and analyseUpdateStep and analyseCreateVersion pick the entries for the version
 * pair. executeDb and executeCreateVersion then run those statements through getDb and executeSql
 * on each user's logic database and on the shared studentUser database. startUpdateDb copies those
 * databases to the file directory first, copies them back if any step throws, and deletes the
 * copies afterwards. userList is filled only by checkThisVersionTable, so that method must run on
 * the same instance before startUpdateDb.
 */
package com.talmedor.app.online.db.update;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talmedor.app.online.bean.DBVersion;
import com.talmedor.app.online.bean.User;
import com.talmedor.app.online.db.beandao.DBVersionDao;
import com.talmedor.app.online.db.beandao.UserDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.db.core.DBPath;
import com.talmedor.app.online.utils.FileUtil;
import com.yolanda.nohttp.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class UpdateManager {
    /**
     * Joins the file directory and a backup file name, and separates the two fields written by
     * saveVersionInfo.
     */
    private static final String INFO_FILE_DIV = "/";// 数据库信息文件分隔
    /**
     * 目前要升级的版本
     */
    private static final String CURRENT_VERSION = "1.0.1";
    /**
     * 最后更新的版本
     */
    private String lastBackupVersion;
    /**
     * 所有的用户
     */
    private List<User> userList;

    /**
     * 为当前版本创建表
     */
    public void checkThisVersionTable(Context context) {
        // Caches the user list that executeCreateVersion and executeDb loop over; each user's id
        // is passed as both path arguments of DBPath.getDBPath.
        userList = BaseDaoFactory.getInstance().getUserHelper(UserDao.class, User.class).query(new User());



        // 读取xml文件
        UpdateDbXml updateDbXml = readDbXml(context);
        // 创建表之前必须先执行的sql语句
        CreateVersion createVersion = analyseCreateVersion(updateDbXml, CURRENT_VERSION);

        // Any failure is caught and dropped, including a null xml or no createVersion entry for
        // CURRENT_VERSION, so the caller gets no signal.
        try {
            executeCreateVersion(createVersion, true);
        } catch (Exception e) {
        }
    }

    /**
     * 开始更新数据库
     */
    public void startUpdateDb(Context context) {
        // 读取xml文件
        UpdateDbXml updateDbXml = readDbXml(context);
        // 读取数据库里保存的上次更新的数据库版本信息
        if (!getLocalVersionInfo()) {
            // Without a stored version row nothing is upgraded, and the method returns before any
            // backup is made.
            return;
        }
        UpdateStep updateStep = analyseUpdateStep(updateDbXml, lastBackupVersion, CURRENT_VERSION);
        // 不同版本之间没有需要执行的语句
        if (updateStep == null) {
            // Also reached when the asset could not be parsed, or when no step lists
            // lastBackupVersion with a versionTo of CURRENT_VERSION.
            return;
        }
        List<UpdateDb> updateDbs = updateStep.getUpdateDbs();

        // 创建表之前必须先执行的sql语句
        CreateVersion createVersion = analyseCreateVersion(updateDbXml, CURRENT_VERSION);

        try {
            // 备份现有数据库
            for (int i = 0; i < userList.size(); i++) {
                // Each user's logic database is backed up as <fileDir>/<id>.db, e.g. id 7 gives
                // 7.db; the restore and delete loops below rebuild the same name.
                String src = DBPath.getDBPath(userList.get(i).getId() + "", userList.get(i).getId() + "");
                String des = DBPath.getFileDir() + INFO_FILE_DIV + userList.get(i).getId() +".db";
                FileUtil.CopySingleFile(src, des);
            }
            // The shared user database is backed up once, under the fixed name studentUser.db.
            FileUtil.CopySingleFile(DBPath.getUserDBPath(), DBPath.getFileDir() + INFO_FILE_DIV + "studentUser.db");

            // 第一步：按数据库循环执行每个数据库的"更新前操作"并在其后的版本新增表
            executeDb(updateDbs, -1);
            // Tables are created only after the before-statements have run; an exception here
            // skips the after-statements and jumps to the restore.
            executeCreateVersion(createVersion, false);
            Logger.d("第三步检查新表完成!");
            // 第二步：按数据库循环执行每个数据库的"更新后操作"
            executeDb(updateDbs, 1);
            // The version row is inserted only after all three steps succeeded, and
            // getLocalVersionInfo looks it up on the next run.
            Logger.d("升级成功");
            // 走到这一步说明已经成功了，保存最近的版本号
            BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class)
                    .insert(new DBVersion(CURRENT_VERSION));
        } catch (Exception e) {
            // Each executeSql transaction covers a single database, so statements already
            // committed in other databases are undone only by copying the backups back here.
            Logger.e("升级出错" + e);
            // 走到这里说明数据库升级失败了
            for (int i = 0; i < userList.size(); i++) {
                // 将备份的数据库还原
                String des = DBPath.getDBPath(userList.get(i).getId() + "", userList.get(i).getId() + "");
                String src = DBPath.getFileDir() + INFO_FILE_DIV + userList.get(i).getId() +".db";
                FileUtil.CopySingleFile(src, des);
            }
            FileUtil.CopySingleFile(DBPath.getFileDir() + INFO_FILE_DIV + "studentUser.db", DBPath.getUserDBPath());
        }

        // Backup deletion runs after both a successful upgrade and a restore.
        if (userList != null && !userList.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                // 删除备份文件
                String filePath = DBPath.getFileDir() + INFO_FILE_DIV + userList.get(i).getId() + ".db";
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // 删除备份文件
        File file = new File(DBPath.getFileDir() + INFO_FILE_DIV + "studentUser.db");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 当版本更新创建表
     */
    private void executeCreateVersion(CreateVersion createVersion, boolean before) throws Exception {
        // A missing entry throws; checkThisVersionTable swallows this, while startUpdateDb turns
        // it into a restore.
        if (createVersion == null || createVersion.getCreateDbs() == null) {
            throw new Exception("createVersion or createDbs is null;");
        }
        for (CreateDb createDb : createVersion.getCreateDbs()) {
            if (createDb == null || createDb.getName() == null) {
                throw new Exception("db or dbName is null when createVersion;");
            }

            // Only entries named logic are run, once per user on that user's own database; entries
            // with other names are skipped.
            if ("logic".equals(createDb.getName())) {
                List<String> sqlCreates = createDb.getSqlCreates();
                SQLiteDatabase db = null;
                try {
                    if (userList != null && !userList.isEmpty()) {
                        for (int i = 0; i < userList.size(); i++) {
                            db = getDb(createDb, userList.get(i).getId() + "", userList.get(i).getId() + "");
                            executeSql(db, sqlCreates);
                            // Closing inside the loop keeps one connection open at a time; the
                            // finally block closes the one still open if an exception left the
                            // loop.
                            db.close();
                        }
                    }
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
            }


        }
    }

    /**
     * 执行数据库里的sql语句
     */
    private void executeDb(List<UpdateDb> updateDbs, int flag) throws Exception {
        if (updateDbs == null) {
            throw new Exception("updateDbs is null;");
        }
        for (UpdateDb updateDb : updateDbs) {
            if (updateDb == null || updateDb.getDbName() == null) {
                throw new Exception("db or dbName is null;");
            }
            SQLiteDatabase db = null;
            List<String> sqls = null;
            // flag picks the phase: negative runs the before-statements, positive the
            // after-statements, and zero leaves sqls null, which executeSql treats as nothing to
            // run.
            if (flag < 0) {
                sqls = updateDb.getSqlBefores();
            }
            // 那么就是执行更新后
            else if (flag > 0) {
                sqls = updateDb.getSqlAfters();
            }
            try {
                if (userList != null && !userList.isEmpty()) {
                    for (int i = 0; i < userList.size(); i++) {
                        db = getDb(updateDb, userList.get(i).getId() + "", userList.get(i).getId() + "");
                        executeSql(db, sqls);
                        db.close();
                        // The shared user database is one file for all users: its statements run once.
                        if ("studentUser".equalsIgnoreCase(updateDb.getDbName())) {
                            break;
                        }
                    }
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }

        }
    }

    /**
     * 执行sql语句
     */
    private void executeSql(SQLiteDatabase db, List<String> sqlOfVersions) throws Exception {
        // Null or empty lists return before any transaction is opened.
        if (sqlOfVersions == null || sqlOfVersions.size() == 0) {
            return;
        }
        db.beginTransaction();
        for (String sql : sqlOfVersions) {
            // CRLF is replaced before LF so a Windows line break becomes one space and no stray
            // carriage return is left; e.g. "CREATE TABLE t(\r\nid)" becomes "CREATE TABLE t(
            // id)".
            sql = sql.replaceAll("\r\n", " ");
            sql = sql.replaceAll("\n", " ");
            // Statements that are only whitespace after the replacement are skipped.
            if ("".equals(sql.trim())) {
                continue;
            }
            try {
                Logger.i("执行sql：" + sql);
                // A failing statement rolls back the whole transaction and is thrown to the caller.
                db.execSQL(sql);
            } catch (SQLException e) {
                db.endTransaction();
                throw e;
            }
        }
        // Marking the transaction successful before endTransaction commits every statement of the
        // list together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 分析出升级的sql语句，并把要操作的数据库类中的sql语句分析出来
     */
    private UpdateStep analyseUpdateStep(UpdateDbXml updateDbXml, String versionFrom, String
            versionTo) {
        // Any missing input returns null, which startUpdateDb treats as nothing to upgrade.
        if (versionFrom == null || versionTo == null) {
            return null;
        }

        // 读取版本1到版本至2需要执行的语句
        if (updateDbXml == null) {
            return null;
        }
        List<UpdateStep> updateSteps = updateDbXml.getUpdateSteps();
        if (updateSteps == null || updateSteps.size() == 0) {
            return null;
        }
        UpdateStep updateRet = null;
        for (UpdateStep updateStep : updateSteps) {
            if (updateStep.getVersionFrom() == null || updateStep.getVersionTo() == null) {
                continue;
            }
            String[] versionFromAll = updateStep.getVersionFrom().split(",");
            if (versionFromAll != null && versionFromAll.length > 0) {
                for (int i = 0; i < versionFromAll.length; i++) {
                    if (versionFrom.equalsIgnoreCase(versionFromAll[i])
                            && updateStep.getVersionTo().equalsIgnoreCase(versionTo)) {
                        updateRet = updateStep;
                        // The break leaves only the inner loop, so when several steps match, the
                        // last one in document order is returned.
                        break;
                    }
                }
            }
        }
        return updateRet;
    }

    /**
     * 获取数据库
     */
    private SQLiteDatabase getDb(UpdateDb child, String tgid, String userId) {
        return getDb(child.getDbName(), tgid, userId);
    }

    /**
     * 获取数据库
     */
    private SQLiteDatabase getDb(CreateDb child, String tgid, String userId) {
        return getDb(child.getName(), tgid, userId);
    }

    /**
     * 获取数据库
     */
    private SQLiteDatabase getDb(String dbName, String tgid, String userId) {
        // Only the names logic and studentUser map to a file; any other name yields a null
        // database.
        String dbFilePath = null;
        if (dbName.equalsIgnoreCase("logic")) {
            dbFilePath = DBPath.getDBPath(tgid, userId);
        } else if (dbName.equalsIgnoreCase("studentUser")) {
            dbFilePath = DBPath.getUserDBPath();
        }

        SQLiteDatabase db = null;
        if (dbFilePath != null) {
            File dbFile = new File(dbFilePath);
            // When nothing exists at the path, mkdirs also creates a directory at the database
            // path itself; that directory is removed so openOrCreateDatabase can create the file
            // inside the now existing parent directories.
            dbFile.mkdirs();
            if (dbFile.isDirectory()) {
                dbFile.delete();
            }
            db = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
        }

        return db;
    }

    /**
     * 分析创建表的版本的sql语句
     */
    private CreateVersion analyseCreateVersion(UpdateDbXml updateDbXml, String version) {
        CreateVersion createVersionRet = null;
        if (updateDbXml == null || version == null) {
            return createVersionRet;
        }

        List<CreateVersion> createVersions = updateDbXml.getCreateVersions();
        if (createVersions == null) {
            return null;
        }
        for (CreateVersion createVersion : createVersions) {
            // The attribute is trimmed and each comma-separated entry is trimmed again, so "
            // 1.0.0, 1.0.1 " matches "1.0.1"; when several entries match, the last one in document
            // order wins.
            String[] versions = createVersion.getVersion().trim().split(",");
            for (int i = 0; i < versions.length; i++) {
                if (versions[i].trim().equalsIgnoreCase(version)) {
                    createVersionRet = createVersion;
                    break;
                }
            }
        }
        return createVersionRet;
    }

    /**
     * 读取配置文件
     */
    private UpdateDbXml readDbXml(Context context) {

        Document doc = null;

        InputStream in = null;
        // Any error opening or parsing the asset is printed and leaves doc null, so the method
        // returns null and the analyse methods return null in turn.
        try {
            in = context.getAssets().open("updateXml.xml");
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            doc = docBuilder.parse(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (doc == null) {
            return null;
        }
        return new UpdateDbXml(doc);
    }

    /**
     * 把数据库版本信息保存到 update.txt
     *
     * @param versionFrom 上次更新的数据库版本
     */
    public boolean saveVersionInfo(Context context, String versionFrom) {

        // Overwrites update.txt in the file directory with "<versionFrom>/1.0" and returns true
        // only when the write and flush completed.
        boolean flag = false;
        FileWriter fwriter = null;
        try {
            fwriter = new FileWriter(new File(DBPath.getFileDir(), "update.txt"), false);
            StringBuilder content = new StringBuilder();
            content.append(versionFrom).append(INFO_FILE_DIV).append("1.0");
            fwriter.write(content.toString());
            fwriter.flush();
            flag = true;
        } catch (IOException e) {
            if (fwriter != null) {
                try {
                    fwriter.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (fwriter != null) {
                try {
                    fwriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Stores the version of the first row returned by the version DAO in lastBackupVersion;
     * returns false when there are no rows, which stops startUpdateDb.
     */
    private boolean getLocalVersionInfo() {
        boolean flag = false;

        // 读取数据库中保存的版本
        List<DBVersion> query = BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class)
                .query(new DBVersion());
        if (query != null && query.size() > 0) {
            lastBackupVersion = query.get(0).getVersion();
            flag = true;
        }
        return flag;
    }
}
