/*
 * Robolectric tests of the history page of MainActivity: its month picker, the query, each row's
 * contents and replay control, and the class type, course type and subject filters. Before each
 * test, openHistory checks that the label shows the current month and then picks last month, so
 * every query covers last month's lessons. find runs the query and counts rows, while type and
 * courseType choose values from popups. Filters set in one step stay in force for later queries in
 * the same test.
 */
package com.talmedor.app.online.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.course.activity.StudentPrivateClassCourseActivity;
import com.talmedor.app.online.ui.main.fragment.MissedClassFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** J15: the history page of MainActivity, its month and its filters. */
public class HistoryTest extends HomeCase {

    /**
     * The history page's view, set in openHistory and read by every helper.
     */
    private View root;

    @Before
    public void openHistory() {
        root = page(MissedClassFragment.class).getView();
        assertEquals(String.format("%d-%02d", TODAY.getYear(), TODAY.getMonthValue()), text(root, R.id.tv_classYearMonth));
        click(root.findViewById(R.id.relative_classYearMonth));
        View popup = popup();
        // DatePicker months are zero based, hence getMonthValue() - 1. February is passed as 1 and
        // then shown with 02 after the year.
        LocalDate month = TODAY.minusMonths(1);
        ((DatePicker) popup.findViewById(R.id.datePicker)).updateDate(month.getYear(), month.getMonthValue() - 1, 1);
        click(popup.findViewById(R.id.tv_ok));
        assertEquals(String.format("%d-%02d", month.getYear(), month.getMonthValue()), text(root, R.id.tv_classYearMonth));
    }

    private static View popup() {
        // Returns the latest popup's content, failing the test if that popup is not showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Queries and returns the number of classes listed. */
    private int find() {
        click(root.findViewById(R.id.tv_find));
        // After the tap, waits for the latest dialog to close. A hidden list counts as zero rows;
        // otherwise the count is the adapter size minus its one extra item.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return root.findViewById(R.id.irc).getVisibility() == View.VISIBLE ? list(root).getAdapter().getItemCount() - 1 : 0;
    }

    private void type(int choice) {
        click(root.findViewById(R.id.relative_classType));
        click(popup().findViewById(choice));
    }

    /** Picks a course type; returns how many the list offered. */
    private int courseType(int position) {
        click(root.findViewById(R.id.relative_courseType));
        ListView choices = popup().findViewById(R.id.lv_dialog);
        // performItemClick needs a row view, so the adapter builds one for the position without a
        // recycled view.
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        // The count is read after the choice, so callers can check how many course types the popup
        // offered under the current class type.
        return choices.getAdapter().getCount();
    }

    @Test
    public void historyOfAMonthWithReplayAndClassDetail() {
        // Last month holds seven lessons in all.
        assertEquals(7, find());
        View replay = row(list(root), "有理数的加减");
        // The weekday is found by indexing the seven weekday characters with getDayOfWeek, where
        // Monday is 1, so Monday maps to index 0.
        assertTrue(texts(replay).startsWith(lastMonth(10) + "  ( 星期" + "一二三四五六日".charAt(lastMonth(10).getDayOfWeek().getValue() - 1) + " )|"));
        assertTrue(texts(replay).contains("19:00-20:00|有理数的加减|王老师|查看回放|"));
        // An in-person lesson row ends with its address label and room.
        assertTrue(texts(row(list(root), "机械运动")).endsWith("陈老师|地址：|城东校区302室|"));
        // The labels and flags follow the same lesson states as the detail screen's status
        // control.
        assertEquals("查看回放+", button(replay, R.id.tv_liveBack));
        assertEquals("视频过期-", button(row(list(root), "Unit 3 Family"), R.id.tv_liveBack));
        assertEquals("查看回放-", button(row(list(root), "Unit 4 Food"), R.id.tv_liveBack));
        assertEquals("查看回放-", button(row(list(root), "有理数的乘除"), R.id.tv_liveBack));
        click(replay.findViewById(R.id.tv_liveBack));
        waitFor(() -> PBRoomUI.lastEntry != null);
        assertTrue(PBRoomUI.lastEntry.startsWith("20002/"));

        click(row(list(root), "Unit 2 Colours").findViewById(R.id.item_classDetail));
        StudentPrivateClassCourseActivity detail = next(StudentPrivateClassCourseActivity.class);
        waitFor(() -> "初一英语小班".equals(text(detail.getWindow().getDecorView(), R.id.tv_courseName)));
    }

    @Test
    public void filtersNarrowTheHistoryByTypeCourseTypeAndSubject() {
        type(R.id.tv_classFace);
        assertEquals("面授", text(root, R.id.tv_classType));
        // Face-to-face alone leaves a single lesson.
        assertEquals(1, find());
        row(list(root), "机械运动");
        // Under face-to-face, the course type popup offers two choices, and position 1 picks
        // one-to-one.
        assertEquals(2, courseType(1));
        assertEquals("一对一", text(root, R.id.tv_courseType));

        // live keeps the course type: live one-to-one lessons
        type(R.id.tv_classLive);
        // Switching the class type to live keeps the course type already chosen.
        assertEquals(2, find());
        row(list(root), "有理数的乘除");

        // Under live, four course types are offered; position 2 is chosen, and the subject text
        // then narrows within it.
        assertEquals(4, courseType(2));
        ((EditText) root.findViewById(R.id.tv_classSubject)).setText("英语");
        assertEquals(3, find());

        ((EditText) root.findViewById(R.id.tv_classSubject)).setText("数学");
        type(R.id.tv_classAll);
        // With subject maths and class type all under the same course type, nothing matches and
        // the empty view shows.
        assertEquals(0, find());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_no_course).getVisibility());

        // Course type 0 with the Chinese subject finds one large class, and the empty view hides
        // again.
        courseType(0);
        ((EditText) root.findViewById(R.id.tv_classSubject)).setText("语文");
        assertEquals(1, find());
        assertEquals(View.GONE, root.findViewById(R.id.linear_no_course).getVisibility());
        assertTrue(texts(row(list(root), "初一语文大班")).contains("春|赵老师|查看回放|"));
    }
}
