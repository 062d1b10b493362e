/*
 * Drives the lesson grid opened from MainActivity and the screens its buttons start, checking each
 * screen's content and the intents that start them. The one test signs in, taps the lessons entry,
 * then reads the grid's rows by their texts through the HomeCase helpers. It then opens the
 * feedback screen from the first lesson and the materials screen twice: once from that lesson's
 * row and once from the grid's all-materials link. Each time, materialsOpened checks the intent,
 * and the last intent is reused to build the materials activity so it reads the same extras the
 * app would pass.
 */
package com.talmedor.app.online.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.course.activity.CourseDataDownloadActivity;
import com.talmedor.app.online.ui.course.activity.CourseDetailListActivty;
import com.talmedor.app.online.ui.course.activity.CourseFeedBackActivty;
import com.talmedor.app.online.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J19: the lesson grid opened from MainActivity, and the screens its buttons open. */
public class LessonGridTest extends HomeCase {

    /** The next started screen is the materials screen, given the extras it reads: the grid's class, no lesson. */
    private static Intent materialsOpened() {
        // Both the row's materials button and the all-materials link must send the class code and
        // an empty csItem, so either path reaches the materials screen with the same extras.
        Intent intent = waitForStart();
        assertEquals(CourseDataDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BJ2023001", intent.getStringExtra("classCode"));
        assertEquals("", intent.getStringExtra("csItem"));
        return intent;
    }

    @Test
    public void lessonGridOpensMaterialsAndFeedback() {
        click(signIn(MainActivity.class).findViewById(R.id.main_lessons));
        CourseDetailListActivty grid = next(CourseDetailListActivty.class);
        View screen = grid.getWindow().getDecorView();
        RecyclerView lessons = list(screen);
        // One header row plus eleven lessons.
        assertEquals(1 + 11, lessons.getAdapter().getItemCount());
        View first = row(lessons, "第1课");
        // texts joins every visible TextView with '|', so this pins each shown label of the first
        // row in layout order, ending with its status "行课中...".
        assertEquals("第1课|2018年11月12日  13:001|学习资料(1)|课堂反馈|行课中...|", texts(first));
        assertEquals("未行课", text(row(lessons, "第2课"), R.id.item_course_status));
        assertEquals("看回放", text(row(lessons, "第3课"), R.id.item_course_status));
        assertEquals("已过期", text(row(lessons, "第4课"), R.id.item_course_status));

        click(first.findViewById(R.id.item_course_feedback));
        CourseFeedBackActivty feedback = next(CourseFeedBackActivty.class);
        assertEquals("第1课  课堂反馈", text(feedback.getWindow().getDecorView(), R.id.tv_courseName));
        // The toast is checked in a wait, because it can appear only after the feedback screen has
        // loaded.
        waitFor(() -> "暂无课堂反馈".equals(ShadowToast.getTextOfLatestToast()));

        click(first.findViewById(R.id.item_course_data));
        materialsOpened();
        click(screen.findViewById(R.id.linear_allData));
        // all the class's materials (below the list's header): its five lesson files and two common ones
        RecyclerView files = Robolectric.buildActivity(CourseDataDownloadActivity.class, materialsOpened()).setup().get().findViewById(R.id.irc);
        // The adapter can still be null before the reply arrives, so it is tested before its items
        // are counted.
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1 + 7);
    }
}
