/*
 * Covers a class's materials screen, file downloads through the cn.woblog downloader, and the
 * my-downloads screen, against StubServer. lesson builds CourseDataDownloadActivity for a class
 * code and csItem and returns its laid-out list; row, text and shown read rows by the exact text
 * of one TextView. Finished downloads go to FileUtil's private download folder, named by fileId
 * followed by the file name, which file rebuilds for the checks. Two tests take StubServer's port
 * through serverPort and feed the downloader bytes by hand, and one of them then starts the server
 * again. newProcess empties the downloader's static manager map before each test.
 */
package com.talmedor.app.online.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.config.Config;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.R;
import com.talmedor.app.online.db.beandao.FileInfo;
import com.talmedor.app.online.db.beandao.FileInfoDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.db.core.DBPath;
import com.talmedor.app.online.ui.course.activity.AdvancedWebViewActivity;
import com.talmedor.app.online.ui.course.activity.CourseDataDownloadActivity;
import com.talmedor.app.online.ui.course.activity.CourseMyDataActivity;
import com.talmedor.app.online.ui.course.activity.VideoPlayDetailActivity;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.utils.FileUtil;
import com.talmedor.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/** J23 a lesson's materials, J24 downloads, J25 my downloads. */
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class MaterialsTest extends AppTest {

    /**
     * File names the stub lesson serves, matched exactly against the rows' name views.
     */
    private static final String PDF = "第一课讲义.pdf";
    private static final String DOCX = "课后练习.docx";

    /** Each test is a new install with its own folders: the downloader (a process singleton) starts afresh on
     *  its database. */
    @Before
    public void newProcess() throws Exception {
        // The field is private and static, so it is made accessible and read with get(null).
        Field managers = DownloadService.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
    }

    @Test
    public void lessonMaterialsArePreviewedAndPlayed() {
        signIn(MainActivity.class);
        RecyclerView list = lesson("1");
        // getChildCount counts only the laid-out rows, so this number depends on the h1000dp
        // height set on the class.
        assertEquals(6, list.getChildCount());
        View pdf = row(list, R.id.item_tv_fileName, PDF);
        assertEquals("李老师", text(pdf, R.id.item_tv_from));
        assertEquals("2023年09月01日", text(pdf, R.id.item_tv_uploadTime));
        click(pdf.findViewById(R.id.rela_item));
        AdvancedWebViewActivity web = next(AdvancedWebViewActivity.class);
        // The PDF preview is an HTML page loaded with loadDataWithBaseURL, whose src points at the
        // file on the server.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("src=\"" + StubServer.BASE_URL + "/files/f101.pdf\""));

        click(row(list, R.id.item_tv_fileName, "课堂录像.mp4").findViewById(R.id.rela_item));
        VideoPlayDetailActivity video = next(VideoPlayDetailActivity.class);
        // The video screen gets the file's URL in its "url" extra.
        assertEquals(StubServer.BASE_URL + "/files/v103.mp4", video.getIntent().getStringExtra("url"));
        assertEquals("课堂录像", text(video.getWindow().getDecorView(), R.id.app_video_title));
    }

    @Test
    public void twoMaterialsAreDownloaded() {
        signIn(MainActivity.class);
        RecyclerView list = lesson("1");
        downloadAll(list, PDF, DOCX);
        // The lengths equal the sizes the server sends for the two files, so they show each
        // download completed.
        assertEquals(40960, file(101, PDF).length());
        assertEquals(8192, file(102, DOCX).length());
        // Each completed download adds one FileInfo row.
        assertEquals(2, BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class).query(new FileInfo()).size());
        // a video is only played: no download
        assertFalse(shown(row(list, R.id.item_tv_fileName, "课堂录像.mp4"), R.id.item_tv_down));
    }

    @Test
    public void myDownloadsAreListedOpenedAndDeleted() {
        MainActivity main = signIn(MainActivity.class);
        downloadAll(lesson("1"), PDF, DOCX);
        click(main.findViewById(R.id.main_downloads));
        CourseMyDataActivity mine = next(CourseMyDataActivity.class);
        RecyclerView list = mine.findViewById(R.id.irc);
        // Three rows: a header plus the two downloads.
        waitFor(() -> list.getChildCount() == 3);
        View pdf = row(list, R.id.item_downFile, PDF);
        assertEquals("李老师", text(pdf, R.id.item_downFrom));

        click(pdf.findViewById(R.id.linear_item));
        // Opening a download starts an ACTION_VIEW intent through the app's FileProvider, typed by
        // the file's extension.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.talmedor.app.online.fileprovider", open.getData().getAuthority());
        // The stored name is fileId followed by the file name.
        assertTrue(open.getData().getPath().endsWith("/101" + PDF));
        assertEquals("application/pdf", open.getType());

        // Only the ticked DOCX is deleted; the PDF stays on disk.
        click(row(list, R.id.item_downFile, DOCX).findViewById(R.id.rela_img_check));
        click(mine.findViewById(R.id.tv_delete));
        waitFor(() -> list.getChildCount() == 2);
        assertFalse(file(102, DOCX).exists());
        assertTrue(file(101, PDF).exists());

        // another user signs in on this phone: none of these downloads are theirs
        signIn("13900139000", "qwe456", MainActivity.class);
        // Built directly, since the list is checked right after the other user's login.
        CourseMyDataActivity other = Robolectric.buildActivity(CourseMyDataActivity.class).setup().get();
        assertTrue(shown(other.getWindow().getDecorView(), R.id.layout_message_null));
    }

    @Test
    public void sectionHeadersAndFilesWithoutPreview() {
        signIn(MainActivity.class);
        RecyclerView list = lesson("1");
        // Downloading one file binds its rows again.
        click(row(list, R.id.item_tv_fileName, DOCX).findViewById(R.id.item_tv_down));
        waitFor(() -> shown(row(list, R.id.item_tv_fileName, DOCX), R.id.item_tv_complete));
        // after the rows are bound again each section still has its own header
        assertEquals("本课资料", text(row(list, R.id.item_tv_fileName, PDF), R.id.item_tv_classTimes));
        // The DOCX sits in the PDF's section, so its own header is hidden.
        assertFalse(shown(row(list, R.id.item_tv_fileName, DOCX), R.id.item_tv_classTimes));
        assertEquals("公共资料", text(row(list, R.id.item_tv_fileName, "学期安排.png"), R.id.item_tv_classTimes));
        // a zip has no preview: nothing opens and the progress dialog closes
        click(row(list, R.id.item_tv_fileName, "练习答案.zip").findViewById(R.id.rela_item));
        // The progress dialog closing marks the end of the tap's handling before the
        // started-activity check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a lesson with no files of its own (its reply has no item list) lists the common files under their header
        RecyclerView common = lesson("9");
        // Three laid-out rows, the second of which carries the common section's header.
        assertEquals(3, common.getChildCount());
        assertEquals("公共资料", text(common.getChildAt(1), R.id.item_tv_classTimes));
        // the whole class's files: each download binds the rows again, and the first header stays
        RecyclerView all = lesson("");
        // a video without its video entry has nothing to play either
        click(row(all, R.id.item_tv_fileName, "第二课录像.mp4").findViewById(R.id.rela_item));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // All four downloads start before anything is awaited, so their rebinds overlap.
        for (String name : new String[]{PDF, "第二课讲义.pdf", "学期安排.png", "练习答案.zip"}) {
            click(row(all, R.id.item_tv_fileName, name).findViewById(R.id.item_tv_down));
        }
        // Runs the posted rebinds before the header is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 is the first file row, and its header must still read 本课资料.
        assertEquals("本课资料", text(all.getChildAt(1), R.id.item_tv_classTimes));
    }

    @Test
    public void downloadShowsProgressIsCancelledAndRetriedAfterFailing() throws Exception {
        signIn(MainActivity.class);
        RecyclerView list = lesson("1");
        // While the test holds the server's port, the downloader's request reaches this socket.
        try (ServerSocket port = serverPort()) {
            click(row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.item_tv_down));
            try (Socket connection = port.accept()) {
                OutputStream out = connection.getOutputStream();
                // The headers announce 1000 bytes; 250 now and 250 more later bring the progress
                // to 500 / 1000 = 50.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n").getBytes());
                out.write(new byte[250]);
                out.flush();
                Thread.sleep(400);
                out.write(new byte[250]);
                out.flush();
                waitFor(() -> ((ProgressBar) row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.progress_view)).getProgress() == 50);
                // A cancel button shows while the download runs.
                assertTrue(shown(row(list, R.id.item_tv_fileName, PDF), R.id.item_tv_cancel));
                click(row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.item_tv_cancel));
                waitFor(() -> shown(row(list, R.id.item_tv_fileName, PDF), R.id.item_tv_down));
                Config config = new Config();
                config.setDatabaseName(DBPath.getDBPath());
                // A manager built on the same database path finds no record for id 101 once the
                // download is cancelled.
                assertNull(DownloadService.getDownloadManager(RuntimeEnvironment.getApplication(), config).getDownloadById(101));
                // The partial file is gone too.
                assertFalse(file(101, PDF).exists());
            }
        }
        // nothing answers now: the download fails; once the server is back a retry completes it
        click(row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.item_tv_down));
        // The test's socket is closed by now, so the request fails and the row shows its fail
        // state.
        waitFor(() -> shown(row(list, R.id.item_tv_fileName, PDF), R.id.item_tv_fail));
        // Starts StubServer again so the retry can complete.
        server = StubServer.start();
        click(row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.item_tv_fail));
        // Tapping the failed state opens a dialog whose tv_update button retries.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update));
        waitFor(() -> shown(row(list, R.id.item_tv_fileName, PDF), R.id.item_tv_complete));
        assertEquals(40960, file(101, PDF).length());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h300dp")
    public void aDownloadDrawsOnlyOnItsOwnRowWhenTheListScrolls() throws Exception {
        signIn(MainActivity.class);
        // The whole class's files make the list longer than the h300dp window, so it can scroll.
        RecyclerView list = lesson("");
        try (ServerSocket port = serverPort()) {
            click(row(list, R.id.item_tv_fileName, PDF).findViewById(R.id.item_tv_down));
            try (Socket connection = port.accept()) {
                // Runs the pending main-thread work so the row shows the started download.
                shadowOf(Looper.getMainLooper()).idle();
                // Keeps the view object itself, which recycling will bind to another file.
                View pdf = row(list, R.id.item_tv_fileName, PDF);
                // down the list and part way back: the PDF's row is off screen and its view shows another file
                for (int i = 0; i < 40; i++) {
                    // Forty steps of 20 pixels move 800 pixels down.
                    list.scrollBy(0, 20);
                }
                // Scrolls back until the kept view shows another file, at most forty steps.
                for (int i = 0; i < 40 && PDF.equals(text(pdf, R.id.item_tv_fileName)); i++) {
                    list.scrollBy(0, -20);
                }
                // The recycled view now holds the DOCX row.
                assertEquals(DOCX, text(pdf, R.id.item_tv_fileName));
                OutputStream out = connection.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n").getBytes());
                out.write(new byte[1000]);
                out.flush();
                // The file reaches 1000 bytes once the download completes.
                waitFor(() -> file(101, PDF).length() == 1000);
                // The pause lets the downloader post its callbacks; idle then runs them.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                // The recycled view still shows the DOCX's download button, not the PDF's complete
                // state.
                assertTrue(shown(pdf, R.id.item_tv_down));
                assertFalse(shown(pdf, R.id.item_tv_complete));
            }
        }
    }

    @Test
    public void myDownloadsWorkWithoutTheirFileRowsAndShowTheSelection() {
        MainActivity main = signIn(MainActivity.class);
        // With no downloads the empty message shows and the delete bar does not.
        CourseMyDataActivity none = Robolectric.buildActivity(CourseMyDataActivity.class).setup().get();
        assertTrue(shown(none.getWindow().getDecorView(), R.id.layout_message_null));
        assertFalse(shown(none.getWindow().getDecorView(), R.id.rela_down));

        downloadAll(lesson("1"), PDF, DOCX, "学期安排.png");
        // the rows of the files are gone (as in another user's database): the downloads still open and delete
        BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class).delete(new FileInfo());
        click(main.findViewById(R.id.main_downloads));
        CourseMyDataActivity mine = next(CourseMyDataActivity.class);
        RecyclerView list = mine.findViewById(R.id.irc);
        // A header plus the three downloads.
        waitFor(() -> list.getChildCount() == 4);
        click(list.getChildAt(1).findViewById(R.id.rela_img_check));
        click(list.getChildAt(2).findViewById(R.id.rela_img_check));
        // Row 2 is ticked and then deleted with its own delete icon, while row 1 stays ticked.
        click(list.getChildAt(2).findViewById(R.id.item_img_delete));
        waitFor(() -> list.getChildCount() == 3);
        assertFalse(file(102, DOCX).exists());
        // the row selected before is still shown selected, and 删除 still takes it
        assertTrue(checked(list.getChildAt(1)));
        assertFalse(checked(list.getChildAt(2)));
        // Delete stays enabled because row 1 is still ticked.
        assertTrue(mine.findViewById(R.id.tv_delete).isEnabled());
        click(list.getChildAt(1).findViewById(R.id.linear_item));
        // The remaining PDF opens without its FileInfo row.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getPath().endsWith("/101" + PDF));

        // ticking the last unticked row ticks 全选, and 全选 then clears every row
        click(list.getChildAt(2).findViewById(R.id.rela_img_check));
        // With both file rows ticked, 全选 shows ticked as well.
        assertTrue(ticked(mine.findViewById(R.id.message_all_checked)));
        click(mine.findViewById(R.id.message_all_checked));
        // Tapping a ticked 全选 clears the rows; the next tap ticks them all again.
        waitFor(() -> !checked(list.getChildAt(1)) && !checked(list.getChildAt(2)));
        assertFalse(mine.findViewById(R.id.tv_delete).isEnabled());
        click(mine.findViewById(R.id.message_all_checked));
        waitFor(() -> checked(list.getChildAt(1)) && checked(list.getChildAt(2)));
        click(mine.findViewById(R.id.tv_delete));
        waitFor(() -> shown(mine.getWindow().getDecorView(), R.id.layout_message_null));
        // 201 is the fileId under which 学期安排.png was stored.
        assertFalse(file(101, PDF).exists() || file(201, "学期安排.png").exists());
    }

    private RecyclerView lesson(String csItem) {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, CourseDataDownloadActivity.class).putExtra("classCode", "BJ2023001").putExtra("csItem", csItem);
        // Builds the activity straight from the intent, with the extras the lesson grid sends.
        RecyclerView list = Robolectric.buildActivity(CourseDataDownloadActivity.class, intent).setup().get().findViewById(R.id.irc);
        // laid out: the rows that fit on the screen
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Stops the stand-in server and takes its port, so the test answers the downloader itself. */
    private ServerSocket serverPort() throws IOException {
        // Stopping the server frees its port; address reuse lets the bind succeed while the old
        // socket still lingers.
        server.stop();
        ServerSocket port = new ServerSocket();
        port.setReuseAddress(true);
        // accept gives up after ten seconds instead of blocking the test.
        port.setSoTimeout(10000);
        // Binds only on loopback at StubServer.PORT, where the app's requests go.
        port.bind(new InetSocketAddress("127.0.0.1", StubServer.PORT));
        return port;
    }

    private static void downloadAll(RecyclerView list, String... names) {
        // Starts every download before waiting on any, so they run together.
        for (String name : names) {
            click(row(list, R.id.item_tv_fileName, name).findViewById(R.id.item_tv_down));
        }
        for (String name : names) {
            waitFor(() -> shown(row(list, R.id.item_tv_fileName, name), R.id.item_tv_complete));
        }
    }

    private static File file(int fileId, String name) {
        // E.g. fileId 101 and 第一课讲义.pdf give 101第一课讲义.pdf.
        return new File(FileUtil.getPrivateDownloadDir(), fileId + name);
    }

    private static View row(RecyclerView list, int id, String text) {
        // Looks only at laid-out rows and does not wait, so a row that is off screen fails at
        // once.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Needs an exact match; rows without that view are skipped.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(View row) {
        return ticked(row.findViewById(R.id.item_img_check));
    }

    /** Whether a tick icon (a row's or 全选) shows ticked. */
    private static boolean ticked(View icon) {
        // Ticked is judged by which resource the icon's background was created from.
        return shadowOf(icon.getBackground()).getCreatedFromResId() == R.mipmap.icon_message_checked;
    }
}
