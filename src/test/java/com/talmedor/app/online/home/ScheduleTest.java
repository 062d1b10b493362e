/*
 * Exercises the schedule page of MainActivity: the month calendar and the class marks drawn on it,
 * the day list and totals for a tapped day, and entering live, small-class and replay rooms from
 * the rows. Each test gets the loaded page through HomeCase.schedule and moves between days with
 * tapDay. Room entries are read back from the lastEntry fields that HomeCase clears before each
 * test, and calendar marks from Utils.loadMarkData. markDrawn renders the shown calendar page into
 * a bitmap and samples one pixel, which is why the calendar test runs in native graphics mode.
 */
package com.talmedor.app.online.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.ldf.calendar.Utils;
import com.ldf.calendar.view.Calendar;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.course.activity.StudentPrivateClassCourseActivity;
import com.talmedor.app.online.ui.main.fragment.InClassFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashSet;

/** J11 calendar, J12 a day's classes, J13 entering a live class, J14 a replay: the schedule page of MainActivity. */
public class ScheduleTest extends HomeCase {

    /**
     * Builds the mark-map key from year, month and day without zero padding, joined by '-', in the
     * form the tests compare with the keys of Utils.loadMarkData.
     */
    private static String key(LocalDate day) {
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    /** Whether the calendar page draws the class mark (a red dot) under the day. */
    private static boolean markDrawn(Calendar page, LocalDate day) {
        // Draws the whole page into an off-screen bitmap so that a single pixel can be read back.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // Cell index in a grid of seven columns starting on Sunday: getValue runs from 1 (Monday)
        // to 7 (Sunday), so % 7 puts Sunday at 0. A month starting on a Wednesday (3) puts its
        // 10th in cell 3 + 9 = 12, which is row 1, column 5.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Bottom edge of the day's row, with the page height split into six rows.
        int bottom = (cell / 7 + 1) * page.getHeight() / 6;
        // Samples the horizontal centre of the cell, four pixels above the row's bottom. For
        // column 5 of a 700-pixel-wide page, x is (10 + 1) * 700 / 14 = 550.
        return bitmap.getPixel((cell % 7 * 2 + 1) * page.getWidth() / 14, bottom - 4) == 0xFFF04848;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarMarksTheDaysWithClassesMonthByMonth() {
        View root = schedule().getView();
        assertEquals(TODAY.getYear() + "年" + TODAY.getMonthValue() + "月", text(root, R.id.tv_yearMonth));
        waitFor(() -> Utils.loadMarkData().containsKey(key(TODAY)));
        assertTrue(markDrawn(shownMonth(root), TODAY));
        // The control day is the 1st, or the 2nd when today is the 1st, so it is never today.
        assertFalse(markDrawn(shownMonth(root), TODAY.getDayOfMonth() == 1 ? TODAY.plusDays(1) : TODAY.withDayOfMonth(1)));

        click(root.findViewById(R.id.img_last_month));
        LocalDate month = TODAY.minusMonths(1);
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text(root, R.id.tv_yearMonth));
        // drawn before the month's marks arrive; their arrival asks for a redraw
        assertFalse(markDrawn(shownMonth(root), lastMonth(12)));
        // Comparing the key set with equals, rather than containsAll, also proves that the marks
        // of the month left behind were replaced.
        HashSet<String> days = new HashSet<>();
        for (int day : new int[]{5, 10, 12, 20, 25, 26}) {
            days.add(key(lastMonth(day)));
        }
        waitFor(() -> Utils.loadMarkData().keySet().equals(days));
        // The page is dirty: the marks' arrival invalidated it, so the next draw picks them up.
        assertTrue(shownMonth(root).isDirty());
        assertTrue(markDrawn(shownMonth(root), lastMonth(12)));
        // The 11th has no class, so a mark on the 12th does not carry over to other days.
        assertFalse(markDrawn(shownMonth(root), lastMonth(11)));

        click(root.findViewById(R.id.img_next_month));
        // Going back to the current month loads its marks again.
        waitFor(() -> Utils.loadMarkData().containsKey(key(TODAY)));
        assertTrue(markDrawn(shownMonth(root), TODAY));
    }

    @Test
    public void dayListShowsTheClassesAndTotalsOfTheTappedDay() {
        InClassFragment page = schedule();
        View root = page.getView();
        // Today's totals: three classes and a nonzero time total.
        assertEquals("3", text(root, R.id.tv_classCount));
        assertNotEquals("0", text(root, R.id.tv_classTime));
        assertTrue(texts(row(list(root), "有理数的乘方")).contains("王老师"));
        View face = row(list(root), "声现象");
        assertTrue(texts(face).contains("18:00-19:30|声现象|陈老师|地址：|城东校区302室|"));
        // The face-to-face class has no live button: button returns an empty string for a hidden
        // one.
        assertEquals("", button(face, R.id.item_tvLive));
        View small = row(list(root), "Unit 5 Animals");
        assertTrue(texts(small).startsWith("初一英语小班|"));
        assertTrue(texts(small).contains("李老师|开始上课|班级详情|"));

        tapDay(root, lastMonth(12));
        // Waiting on the count orders the reads below after the tapped day's reload.
        waitFor(() -> "2".equals(text(root, R.id.tv_classCount)));
        assertEquals("3.5", text(root, R.id.tv_classTime));
        assertTrue(texts(row(list(root), "机械运动")).contains("09:00-11:00"));
        // The "+" suffix means the replay button is enabled.
        assertEquals("查看回放+", button(row(list(root), "Unit 2 Colours"), R.id.item_tvLive2));

        tapDay(root, lastMonth(11));
        waitFor(() -> "0".equals(text(root, R.id.tv_classCount)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_no_course).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_ll).getVisibility());
        // On an empty day only the header item remains, and the no-course view replaces the totals
        // block.
        assertEquals(1, list(root).getAdapter().getItemCount());

        tapDay(root, lastMonth(26));
        waitFor(() -> "1".equals(text(root, R.id.tv_classCount)));
        // Refresh shows a progress dialog until the reload ends; afterwards this day's replay is
        // disabled ("-").
        click(root.findViewById(R.id.img_resh));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("查看回放-", button(row(list(root), "Unit 4 Food"), R.id.item_tvLive2));
    }

    @Test
    public void startingAClassEntersItsRoomWhileItIsNotOver() {
        View root = schedule().getView();
        click(row(list(root), "有理数的乘方").findViewById(R.id.item_tvLive));
        waitFor(() -> LiveSDKWithUI.lastEntry != null);
        // The entry must be 20001, a 32-character lowercase hex token, and fixed name, code and
        // role fields, separated by '/'.
        assertTrue(LiveSDKWithUI.lastEntry.matches("20001/[0-9a-f]{32}/张小明/C2023001/Student"));
        assertEquals("talmedor", LiveSDK.customEnvironmentPrefix);
        click(row(list(root), "Unit 5 Animals").findViewById(R.id.item_tvLive2));
        waitFor(() -> InteractiveClassUI.lastEntry != null);
        // The small class enters through InteractiveClassUI instead of LiveSDKWithUI.
        assertTrue(InteractiveClassUI.lastEntry.startsWith("20205/"));

        // entering confirmed the lesson: the class now lists it as attended
        click(row(list(root), "Unit 5 Animals").findViewById(R.id.item_classDetail));
        StudentPrivateClassCourseActivity detail = next(StudentPrivateClassCourseActivity.class);
        // The detail screen loads its course list asynchronously, so null is waited out first.
        waitFor(() -> detail.getCourseList() != null);
        // Exactly one lesson with sort "5" is marked completed.
        assertEquals(1, detail.getCourseList().stream().filter(c -> c.getSort().equals("5") && c.getIsCompleted() == 1).count());

        // a lesson still marked in class whose end has passed: the "class over" dialog, whose OK reloads the day
        tapDay(root, lastMonth(25));
        click(row(list(root), "有理数的乘除").findViewById(R.id.item_tvLive));
        // The dialog is recognised by its OK button, so the wait does not stop on an earlier
        // dialog such as a progress one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        assertTrue(LiveSDKWithUI.lastEntry.startsWith("20001/"));
        click(over.findViewById(R.id.tv_ok));
        // Tapping OK closes the dialog.
        assertFalse(over.isShowing());
    }

    @Test
    public void replayOpensThePlaybackRoomWithItsToken() {
        View root = schedule().getView();
        // The 10th of last month holds a finished class whose row button opens the replay.
        tapDay(root, lastMonth(10));
        click(row(list(root), "有理数的加减").findViewById(R.id.item_tvLive));
        waitFor(() -> PBRoomUI.lastEntry != null);
        // The playback entry is 20002, a 32-character lowercase hex token and -1, separated by
        // '/'.
        assertTrue(PBRoomUI.lastEntry.matches("20002/[0-9a-f]{32}/-1"));
        // The player SDK's custom domain is set by the time the replay room opens.
        assertEquals("talmedor", BJYPlayerSDK.CUSTOM_DOMAIN);
    }
}
