/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.woblog.android.downloader.domain.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download rows, one per id, in table download_info of the configured SQLite file. */
public class DownloadDBController {
    private static final String TABLE = "download_info";
    private final SQLiteDatabase db;

    public DownloadDBController(String databasePath) {
        File parent = new File(databasePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        // Only the download rows are stored here; the library also keeps a second table of
        // per-thread progress for downloads split into parts, which this stub has no counterpart
        // for.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, path TEXT,"
                + " status INTEGER, progress INTEGER, size INTEGER, createAt INTEGER)");
    }

    /** Rows whose download finished (status 5), oldest first. */
    public synchronized List<DownloadInfo> findAllDownloaded() {
        return query("status=?", new String[]{String.valueOf(DownloadInfo.STATUS_COMPLETED)});
    }

    public synchronized List<DownloadInfo> findAll() {
        return query(null, null);
    }

    public synchronized void createOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUrl());
        values.put("path", info.getPath());
        values.put("status", info.getStatus());
        values.put("progress", info.getProgress());
        values.put("size", info.getSize());
        values.put("createAt", info.getCreateAt());
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(int id) {
        db.delete(TABLE, "id=?", new String[]{String.valueOf(id)});
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"id", "url", "path", "status", "progress", "size", "createAt"},
                selection, args, null, null, "createAt, id")) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo.Builder().setId(c.getInt(0)).setUrl(c.getString(1))
                        .setPath(c.getString(2)).setCreateAt(c.getLong(6)).build();
                info.setStatus(c.getInt(3));
                info.setProgress(c.getLong(4));
                info.setSize(c.getLong(5));
                list.add(info);
            }
        }
        return list;
    }
}
