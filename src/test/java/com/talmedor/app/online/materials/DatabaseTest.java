/*
 * Tests the app's local SQLite layer: the generic DAOs handed out by BaseDaoFactory and the table
 * upgrade that runs when a user signs in. The first test works through the file DAO, the user DAO
 * and the version DAO, checking returned row counts, query order and paging. The second test
 * writes an older fileInfo table straight into the user's database file, controls the stored
 * version through the version DAO, and signs in again to see columns added and rows kept. userDb
 * and createTimeColumn open that file with plain SQLiteDatabase, without going through the DAOs.
 */
package com.talmedor.app.online.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.bean.DBVersion;
import com.talmedor.app.online.bean.User;
import com.talmedor.app.online.db.beandao.DBVersionDao;
import com.talmedor.app.online.db.beandao.FileInfo;
import com.talmedor.app.online.db.beandao.FileInfoDao;
import com.talmedor.app.online.db.beandao.UserDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** J26 the local databases: the DAOs and the upgrade of the tables at login. */
public class DatabaseTest extends AppTest {

    @Test
    public void daosInsertQueryUpdateAndDelete() {
        // The DAOs are fetched after the login.
        signIn(MainActivity.class);
        FileInfoDao files = BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class);
        files.insert(file(101, "讲义"));
        files.insert(file(102, "练习"));
        // Inserting fileId 101 again replaces the first row: the full query below lists only two
        // names, with 讲义二 in place of 讲义.
        files.insert(file(101, "讲义二"));
        FileInfo renamed = new FileInfo();
        renamed.oldName = "练习题";
        // renamed carries only oldName and the where object only fileId 102, so exactly one row's
        // name changes.
        assertEquals(1, files.update(renamed, new FileInfo(102)));
        // Ordered by fileId, so 101 comes before 102.
        assertEquals(Arrays.asList("讲义二", "练习题"), names(files.query(new FileInfo(), "fileId", null, null)));
        // With 1, 1 the query skips the first row and returns one, leaving just the second.
        assertEquals(Arrays.asList("练习题"), names(files.query(new FileInfo(), "fileId", 1, 1)));
        // The delete matches by fileId and reports one row removed.
        assertEquals(1, files.delete(new FileInfo(101)));
        assertEquals(Arrays.asList("练习题"), names(files.query(new FileInfo())));

        // the login stored its user as the current one; storing another makes that one current
        UserDao users = BaseDaoFactory.getInstance().getUserHelper(UserDao.class, User.class);
        // PHONE is the number AppTest signs in with.
        assertEquals(PHONE, users.getCurrentUser().getMobile());
        User other = new User();
        other.setId(2001);
        other.setMobile("13700137000");
        users.insert(other);
        // The most recent insert becomes the current user.
        assertEquals(Integer.valueOf(2001), users.getCurrentUser().getId());
        assertEquals(1, users.delete(other));

        DBVersionDao versions = BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class);
        versions.insert(new DBVersion("1.0.0"));
        versions.insert(new DBVersion("1.0.1"));
        // The version table keeps a single row: the second insert replaces the first instead of
        // adding one.
        assertEquals(1, versions.query(new DBVersion()).size());
        assertEquals("1.0.1", versions.query(new DBVersion()).get(0).getVersion());
    }

    @Test
    public void loginUpgradesTheUsersTablesFromTheStoredVersion() {
        // the user's database as version 1.0.0 left it: fileInfo without shareTime and createTime
        SQLiteDatabase db = userDb();
        db.execSQL("create table fileInfo(id Integer,videoId Integer,fileId Integer,type Integer,oldName varchar(120),newName varchar(120),"
                + "fileFullPath varchar(120),ext varchar(120),creatorName varchar(120),uploadTime varchar(120))");
        db.execSQL("insert into fileInfo(fileId, oldName, ext) values (101, '讲义', 'pdf')");
        db.close();
        DBVersionDao versions = BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class);
        // An empty DBVersion matches every row, so this clears the stored version.
        versions.delete(new DBVersion());
        // no version stored: nothing to upgrade from
        signIn(MainActivity.class);
        // getColumnIndex returns -1 for a missing column, so the table was left as created above.
        assertEquals(-1, createTimeColumn());

        versions.insert(new DBVersion("1.0.0"));
        signIn(MainActivity.class);
        // With 1.0.0 stored, the login adds the missing columns.
        assertTrue(createTimeColumn() >= 0);
        List<FileInfo> kept = BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class).query(new FileInfo());
        assertEquals(Arrays.asList("讲义"), names(kept));
        assertEquals(Integer.valueOf(101), kept.get(0).getFileId());
        // After the upgrade the stored version is 1.0.1.
        assertEquals("1.0.1", versions.query(new DBVersion()).get(0).getVersion());
    }

    private static SQLiteDatabase userDb() {
        // Opens the same database file the login upgrades, creating it if it does not exist.
        return SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("1001one.db"), null);
    }

    private static int createTimeColumn() {
        // With limit 0 the cursor has the table's columns but no rows; try-with-resources closes
        // both the cursor and the database.
        try (SQLiteDatabase db = userDb(); Cursor cursor = db.rawQuery("select * from fileInfo limit 0", null)) {
            return cursor.getColumnIndex("createTime");
        }
    }

    private static FileInfo file(int fileId, String name) {
        FileInfo file = new FileInfo(fileId);
        file.oldName = name;
        file.ext = "pdf";
        return file;
    }

    /**
     * Keeps the query's order, so the tests can compare lists in order.
     */
    private static List<String> names(List<FileInfo> files) {
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getOldName();
        }
        return Arrays.asList(names);
    }
}
