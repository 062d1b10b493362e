/*
 * Robolectric tests of the small-class detail screen reached from the home schedule. They cover
 * its header, the two tabs splitting lessons into attended and not yet attended, the status
 * control on each lesson row, and the archive and feedback screens opened from an attended lesson.
 * openSmallClass builds the detail screen directly for class SC001 with classType 2 and stores it
 * in detail, which tab then searches for the fragment of a given type. Rows are located by their
 * text with inherited helpers, and server answers are awaited with waitFor.
 */
package com.talmedor.app.online.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.course.activity.CourseFeedBackActivty;
import com.talmedor.app.online.ui.course.activity.ElectronicArchivesActivty;
import com.talmedor.app.online.ui.course.activity.StudentPrivateClassCourseActivity;
import com.talmedor.app.online.ui.course.fragment.StudentPrivateInClassFragment;
import com.talmedor.app.online.ui.course.fragment.StudentPrivateNoClassFragment;
import com.talmedor.app.online.ui.course.fragment.ViewPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J16 a class's lessons in two tabs, with the status button rules; J17 a lesson's archive; J18 its feedback. */
public class ClassTest extends HomeCase {

    /**
     * Set by openSmallClass, or by navigation in the first test. tab reads it, so it must be set
     * before tab is called.
     */
    private StudentPrivateClassCourseActivity detail;

    /** The small class's detail screen, as its rows open it. */
    private void openSmallClass() {
        signIn(com.talmedor.app.online.ui.main.activity.MainActivity.class);
        detail = Robolectric.buildActivity(StudentPrivateClassCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StudentPrivateClassCourseActivity.class).putExtra("classId", "SC001").putExtra("classType", 2)).setup().get();
        // Waiting for the course list means the lessons have loaded before any tab is read.
        waitFor(() -> detail.getCourseList() != null);
    }

    /**
     * Returns the list inside the first fragment of the given type; throws AssertionError when the
     * detail screen holds none.
     */
    private RecyclerView tab(Class<? extends Fragment> type) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return list(fragment.getView());
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The archive or feedback screen of the attended second lesson. */
    private <T extends android.app.Activity> T openFromSecondLesson(int button, Class<T> screen) {
        openSmallClass();
        // The second lesson sits in the attended tab; button is the id of the archive or feedback
        // control on its row.
        click(row(tab(StudentPrivateInClassFragment.class), "第2次课").findViewById(button));
        return next(screen);
    }

    @Test
    public void classLessonsAreSplitIntoAttendedAndNotYet() {
        View today = row(list(schedule().getView()), "Unit 5 Animals");
        click(today.findViewById(R.id.item_classDetail));
        detail = next(StudentPrivateClassCourseActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> "初一英语小班".equals(text(screen, R.id.tv_courseName)));
        assertEquals("初一英语", text(screen, R.id.tv_subject));
        // The range is built from TODAY so that it matches the server's relative dates: from the
        // 5th, two months back, to the 8th of next month.
        assertEquals(TODAY.minusMonths(2).withDayOfMonth(5) + " 至 " + TODAY.plusMonths(1).withDayOfMonth(8), text(screen, R.id.tv_date));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The tab titles are joined, each followed by a bar.
        assertEquals("已上课|未上课|", texts(tabs));

        RecyclerView attended = tab(StudentPrivateInClassFragment.class);
        // Each list's adapter has one item more than it has lessons, so three lessons give a count
        // of 4.
        assertEquals(3, attended.getAdapter().getItemCount() - 1);
        assertTrue(texts(row(attended, "第2次课")).startsWith("第2次课|" + lastMonth(12) + "|14:00-15:30|Unit 2 Colours|李老师|电子档案|课堂反馈|"));
        row(attended, "第4次课");
        RecyclerView notYet = tab(StudentPrivateNoClassFragment.class);
        assertEquals(3, notYet.getAdapter().getItemCount() - 1);
        assertTrue(texts(row(notYet, "第6次课")).endsWith("Unit 6 Weather|李老师|开始上课|"));

        // Tapping the second tab must move the pager to page 1.
        click(tabs.getTabAt(1).view);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    public void statusButtonsFollowTheLessonStates() {
        openSmallClass();
        RecyclerView attended = tab(StudentPrivateInClassFragment.class);
        RecyclerView notYet = tab(StudentPrivateNoClassFragment.class);
        // Each lesson state gets its own expected label and flag. The same label with a different
        // flag, replay on lessons 2 and 4 or start on 5 and 6, tells those rows apart.
        assertEquals("查看回放+", button(row(attended, "第2次课"), R.id.tv_liveStatus));
        assertEquals("视频过期-", button(row(attended, "第3次课"), R.id.tv_liveStatus));
        assertEquals("查看回放-", button(row(attended, "第4次课"), R.id.tv_liveStatus));
        assertEquals("未行课-", button(row(notYet, "第1次课"), R.id.tv_liveStatus));
        assertEquals("开始上课+", button(row(notYet, "第5次课"), R.id.tv_liveStatus));
        assertEquals("开始上课-", button(row(notYet, "第6次课"), R.id.tv_liveStatus));

        // in class: straight into the room; replay: the playback room
        click(row(notYet, "第5次课").findViewById(R.id.tv_liveStatus));
        // The class room opens right on the tap, so its entry is checked without waiting, and the
        // playback entry must still be null. The replay tap below is awaited instead.
        assertTrue(InteractiveClassUI.lastEntry.startsWith("20205/"));
        assertNull(PBRoomUI.lastEntry);
        click(row(attended, "第2次课").findViewById(R.id.tv_liveStatus));
        waitFor(() -> PBRoomUI.lastEntry != null);
        assertTrue(PBRoomUI.lastEntry.startsWith("20202/"));
        // lessons not yet attended have no archive or feedback
        assertEquals(View.GONE, row(notYet, "第5次课").findViewById(R.id.linear_attended).getVisibility());
    }

    @Test
    public void archiveShowsTheMemoAndPhotosFullScreen() {
        ElectronicArchivesActivty archive = openFromSecondLesson(R.id.tv_archives, ElectronicArchivesActivty.class);
        View screen = archive.getWindow().getDecorView();
        assertEquals("Unit 2 Colours  电子档案", text(screen, R.id.tv_courseName));
        assertEquals(lastMonth(12).toString(), text(screen, R.id.tv_time));
        waitFor(() -> "发音清楚，单词默写全对。".equals(text(screen, R.id.tv_teacher_comment)));
        RecyclerView photos = list(screen);
        // Four children but three photos in the viewer: the list carries one extra item. Adapter
        // position 2 is therefore the second photo, and the viewer opens at position 1.
        waitFor(() -> photos.getChildCount() == 4);
        click(photos.findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> archive.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment") != null);
        Fragment viewer = archive.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment");
        assertEquals(1, viewer.getArguments().getInt("position"));
        assertEquals(3, viewer.getArguments().getParcelableArrayList("infos").size());
        // The viewer's image URLs are in photo order, so index 1 must be the second photo's file.
        assertEquals(server.fileUrl("photo3.png"), viewer.getArguments().getStringArrayList("imgs").get(1));
        assertEquals(1, ((ViewPager) viewer.getView()).getCurrentItem());
        // Tapping a page of the full-screen viewer must close it and remove its fragment.
        click(((ViewPager) viewer.getView()).getChildAt(0));
        waitFor(() -> archive.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment") == null);

        // The third lesson has no archive: its archive screen still opens, but ends in the
        // no-archive toast.
        click(row(tab(StudentPrivateInClassFragment.class), "第3次课").findViewById(R.id.tv_archives));
        next(ElectronicArchivesActivty.class);
        waitFor(() -> "暂无电子档案".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A 400 by 400 dp screen lays out only some of the twelve photos. The viewer must still
     * receive all 12 when a photo is tapped.
     */
    @Test
    @Config(qualifiers = "w400dp-h400dp")
    public void archivePhotoOpensWhileOthersAreOutOfView() {
        signIn(com.talmedor.app.online.ui.main.activity.MainActivity.class);
        ElectronicArchivesActivty archive = Robolectric.buildActivity(ElectronicArchivesActivty.class, new Intent(RuntimeEnvironment.getApplication(),
                ElectronicArchivesActivty.class).putExtra("courseItemCode", "IT102").putExtra("courseUnitName", "有理数的加减")
                .putExtra("dateStr", lastMonth(10).toString())).setup().get();
        RecyclerView photos = list(archive.getWindow().getDecorView());
        // 1 + 12 is the extra item plus twelve photos; more than one child means at least one
        // photo is laid out.
        waitFor(() -> photos.getAdapter().getItemCount() == 1 + 12 && photos.getChildCount() > 1);
        assertTrue(photos.getChildCount() < 1 + 12);
        // Adapter position 1 is the first photo, one of the few that are laid out.
        click(photos.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> archive.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment") != null);
        assertEquals(12, archive.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment").getArguments().getParcelableArrayList("infos").size());
    }

    @Test
    public void feedbackShowsTheLessonContentCommentAndPhotos() {
        CourseFeedBackActivty feedback = openFromSecondLesson(R.id.tv_feedback, CourseFeedBackActivty.class);
        View screen = feedback.getWindow().getDecorView();
        // The four header fields are joined with bars so that one assertion checks them all.
        assertEquals("Unit 2 Colours  课堂反馈|SC001|" + lastMonth(12) + "|李老师|", text(screen, R.id.tv_courseName) + "|"
                + text(screen, R.id.tv_number) + "|" + text(screen, R.id.tv_time) + "|" + text(screen, R.id.tv_name) + "|");
        waitFor(() -> "积极举手回答问题。".equals(text(screen, R.id.tv_teacher_comment)));
        assertEquals("颜色单词与句型 What colour is it?", text(screen, R.id.tv_course_content));
        GridView photos = screen.findViewById(R.id.irc);
        assertEquals(2, photos.getAdapter().getCount());
        // The grid is tapped only once both photos are laid out and the second is enabled.
        // performItemClick passes position 1 with id 1.
        waitFor(() -> photos.getChildCount() == 2 && photos.getChildAt(1).isEnabled());
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        waitFor(() -> feedback.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment") instanceof ViewPagerFragment);
        assertEquals(1, feedback.getSupportFragmentManager().findFragmentByTag("ViewPagerFragment").getArguments().getInt("position"));
    }
}
