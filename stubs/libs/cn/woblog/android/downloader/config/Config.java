/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader.config;

/** Manager settings. The database name is a file path (absolute here). Each download uses one
 *  connection: eachDownloadThread is kept but no download is split into parts. */
public class Config {
    private String databaseName;
    private int downloadThread = 2;
    private int eachDownloadThread = 1;

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    public int getDownloadThread() {
        return downloadThread;
    }

    public void setEachDownloadThread(int eachDownloadThread) {
        this.eachDownloadThread = eachDownloadThread;
    }
}
