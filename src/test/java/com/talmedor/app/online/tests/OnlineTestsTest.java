/*
 * Robolectric tests that drive the online test flow (list, take, submit, result, review) through
 * the real activities against the server set up by AppTest, and each test signs in first. The
 * private helpers hide the asynchronous loading: each helper polls with waitFor until the list
 * rows, pager pages or view holders exist, and only then reads or clicks them. `take` opens an
 * answer page directly with a built OnlineEvaluation extra, so a test can choose the paper id and
 * a short or long answer time. `texts` and `dialogText` flatten visible text views into '|'-joined
 * strings, so whole rows and dialogs can be compared in one assertion.
 */
package com.talmedor.app.online.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.R;
import com.talmedor.app.online.bean.OnlineEvaluation;
import com.talmedor.app.online.ui.course.activity.CourseAnswerDetailActivity;
import com.talmedor.app.online.ui.course.activity.CourseAnswerDetailPageActivity;
import com.talmedor.app.online.ui.course.activity.CourseAnswerPageActivity;
import com.talmedor.app.online.ui.course.activity.OnlineEvaluationListActivity;
import com.talmedor.app.online.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20 list my test papers, J21 take a test and submit, J22 result card, review and the "saved" dialog; then their rules. */
public class OnlineTestsTest extends AppTest {

    @Test
    public void listShowsMyPapersByState() {
        RecyclerView irc = list(signIn(MainActivity.class));
        // Adapter position 0 is the refresh header, so the papers sit at positions 1 to 4, and
        // every `item(irc, n)` below counts from 1.
        assertEquals(5, irc.getAdapter().getItemCount()); // the refresh header and my 4 papers, not my sister's
        // Each row flattens to: state, name, grade, subject, time used, separator, time allowed,
        // score, out of 100, then the action button. Only the saved paper (row 4) has a time used,
        // and only the completed paper (row 3) has a score.
        assertEquals("待测评|七年级数学单元测评|七年级|数学|- -| / |30分钟|- - | / 100|立即答题|", texts(item(irc, 1)));
        assertEquals("待测评|七年级英语词汇测评|七年级|英语|- -| / |20分钟|- - | / 100|立即答题|", texts(item(irc, 2)));
        assertEquals("已完成|七年级语文基础测评|七年级|语文|- -| / |40分钟|40| / 100|查看详情|", texts(item(irc, 3)));
        assertEquals("已保存|七年级物理预习测评|七年级|物理|10分钟| / |15分钟|- - | / 100|重新提交|", texts(item(irc, 4)));

        // The completed paper's button opens the review, which starts on its first question.
        click(item(irc, 3).findViewById(R.id.item_btn_status));
        CourseAnswerDetailPageActivity review = next(CourseAnswerDetailPageActivity.class);
        assertEquals("七年级语文基础测评", text(review, R.id.tv_courseName));
        assertEquals(0, pager(review, 3).getCurrentItem());
    }

    @Test
    public void takeAPaperAnsweringPartlyRight() {
        MainActivity main = signIn(MainActivity.class);
        click(item(list(main), 1).findViewById(R.id.item_btn_status));
        CourseAnswerPageActivity page = next(CourseAnswerPageActivity.class);
        assertEquals("总分：100分（共4道题）", text(page, R.id.tv_totalScore));
        // The start dialog summarises the grade, subject, question count, total score and answer
        // time. Nothing is answerable until it is confirmed.
        assertTrue(dialogText().contains("七年级 数学，共4道题，总分100分，答题时间30分钟"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ViewPager pager = pager(page, 4);
        answer(page, 0, 0);
        answer(page, 0, 1); // changed to B, right
        loaded(page(page, 0)); // the body reports loaded once more: its options are bound afresh
        // Position 1 of the options list is option B, which must show as selected after the
        // rebind.
        View chosen = item(page(page, 0).findViewById(R.id.irc), 1);
        assertEquals("B.", ((TextView) chosen.findViewById(R.id.math_a_tv)).getText().toString());
        assertTrue(chosen.isSelected());
        answer(page, 1, 2); // C, wrong (A)
        answer(page, 2, 2); // C, right; question 4 stays unanswered
        // Moving to the second page makes the "previous" control visible.
        click(page.findViewById(R.id.tv_next));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_upper).getVisibility());

        click(page.findViewById(R.id.tv_submit));
        // One question is still unanswered, so submitting asks first. Confirming (tv_ok) submits
        // anyway, then the result activity replaces the finishing answer page.
        assertTrue(dialogText().contains("还有题目未作答"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        CourseAnswerDetailActivity result = next(CourseAnswerDetailActivity.class);
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // Two of the four answers are right (questions 1 and 3), and the result card is expected
        // to show 50 of 100.
        waitFor(() -> "50".equals(text(result, R.id.tv_userScore)));
        assertEquals("0", text(result, R.id.tv_userTime));

        // Reopening the list shows the same paper as completed, with its new score and the details
        // button.
        assertEquals("已完成|七年级数学单元测评|七年级|数学|- -| / |30分钟|50| / 100|查看详情|", texts(item(list(main), 1)));
    }

    @Test
    public void resultCardAndReviewOfASubmittedPaper() {
        signIn(MainActivity.class);
        CourseAnswerDetailActivity result = Robolectric.buildActivity(CourseAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseAnswerDetailActivity.class).putExtra("id", "303")).setup().get();
        waitFor(() -> "40".equals(text(result, R.id.tv_userScore)));
        assertEquals("测试时间：2024-03-02 09:00:00", text(result, R.id.tv_testTime));
        assertEquals("25", text(result, R.id.tv_userTime));
        RecyclerView cells = result.findViewById(R.id.irc);
        int[] marks = {R.drawable.oval_shape_green, R.drawable.oval_shape_red, R.drawable.oval_shape_red};
        for (int i = 0; i < 3; i++) {
            // Result cells are also read from position 1. Green marks the first question and red
            // the other two, and the third was left unanswered.
            assertEquals(marks[i], shadowOf(item(cells, i + 1).getBackground()).getCreatedFromResId());
        }

        // Cell position 3 is question index 2, so the review opens on the pager's third page.
        click(item(cells, 3));
        CourseAnswerDetailPageActivity review = next(CourseAnswerDetailPageActivity.class);
        assertEquals(2, pager(review, 3).getCurrentItem());
        // On the last page of a review, "next" is hidden, "previous" is shown and there is no
        // submit button.
        assertEquals(View.GONE, review.findViewById(R.id.tv_next).getVisibility());
        assertEquals(View.VISIBLE, review.findViewById(R.id.tv_upper).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tv_submit).getVisibility());
        // An unanswered question shows the placeholder text as the user's answer, next to the
        // correct one.
        assertEquals("你的答案|未作答|正确答案|A|", texts(page(review, 2).findViewById(R.id.linear_bottom)));
        View second = page(review, 1);
        assertEquals("你的答案|A|正确答案|B|", texts(second.findViewById(R.id.linear_bottom)));
        // A wrong answer is drawn on the red oval.
        assertEquals(R.drawable.oval_shape_red, shadowOf(second.findViewById(R.id.tv_answer).getBackground()).getCreatedFromResId());
        loaded(second);
        assertEquals("B.", ((TextView) item(second.findViewById(R.id.irc), 1).findViewById(R.id.math_a_tv)).getText().toString());

        RecyclerView irc = list(signIn(MainActivity.class));
        // The saved paper's button shows a dialog instead of opening the answer page. Its tv_see
        // button closes that dialog and starts the list activity.
        click(item(irc, 4).findViewById(R.id.item_btn_status));
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("试卷已保存"));
        click(saved.findViewById(R.id.tv_see));
        assertFalse(saved.isShowing());
        next(OnlineEvaluationListActivity.class);
    }

    @Test
    public void timeOutSubmitsTheAnswersGiven() {
        signIn(MainActivity.class);
        // Five seconds of answer time, so the timer runs out while the test waits. Only one of the
        // two questions gets answered.
        CourseAnswerPageActivity page = take("302", 5);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        pager(page, 2);
        answer(page, 0, 1); // B, right
        waitFor(() -> dialogText().contains("答题时间已到"));
        // When time is up, the countdown's minute field reads 00.
        assertEquals("00", text(page, R.id.tv_minute));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        CourseAnswerDetailActivity result = next(CourseAnswerDetailActivity.class);
        // Only the answer given before time-out is submitted: one of two right gives 50.
        waitFor(() -> "50".equals(text(result, R.id.tv_userScore)));
    }

    @Test
    public void leavingAndSubmittingAskFirst() throws Exception {
        signIn(MainActivity.class);
        CourseAnswerPageActivity declined = take("302", 1200);
        // Declining the start dialog leaves the exam at once.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(declined.isFinishing());

        CourseAnswerPageActivity page = take("302", 1200);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        pager(page, 2);
        answer(page, 0, 0);
        answer(page, 1, 0);
        click(page.findViewById(R.id.tv_submit));
        // With every question answered, the confirm text differs from the unanswered warning.
        // Cancelling it closes the dialog, which dialogText reports as "".
        assertTrue(dialogText().contains("已全部作答"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals("", dialogText());

        // The back key is consumed (true) and asks for confirmation instead of leaving.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialogText().contains("确定要退出吗"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        click(page.findViewById(R.id.tv_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(page.isFinishing());
        // Leaving through the confirmation finishes the page without starting any other activity,
        // such as a result.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesWhatThePaperStateForbids() {
        signIn(MainActivity.class);
        // Paper 303 is already submitted, so the server refuses it and the pager never gets an
        // adapter.
        CourseAnswerPageActivity submitted = take("303", 60);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(() -> "该试卷已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) submitted.findViewById(R.id.noScroll)).getAdapter());
        // With no questions loaded, submit still warns about unanswered questions.
        click(submitted.findViewById(R.id.tv_submit));
        assertTrue(dialogText().contains("还有题目未作答"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        take("305", 60); // my sister's paper
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(() -> "试卷不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A result card for a paper that is not yet submitted gets a refusal toast instead of a
        // score.
        Robolectric.buildActivity(CourseAnswerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseAnswerDetailActivity.class).putExtra("id", "302")).setup();
        waitFor(() -> "试卷尚未提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaperThatCannotBeLoadedLeavesTheExam() {
        signIn(MainActivity.class);
        CourseAnswerPageActivity page = take("301", 60);
        // The server stops before the start dialog is confirmed, so loading the paper fails and
        // the page is expected to finish.
        server.stop();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(page::isFinishing);
    }

    /** Opens the test list from the main screen's entry; its grid once loaded. */
    private static RecyclerView list(MainActivity main) {
        click(main.findViewById(R.id.main_tests));
        RecyclerView irc = next(OnlineEvaluationListActivity.class).findViewById(R.id.irc);
        // A count of 1 is the header alone, so waiting for more than 1 means at least one paper
        // has arrived.
        waitFor(() -> irc.getAdapter().getItemCount() > 1);
        return irc;
    }

    /** Opens the answer page for a paper as the list does, with the given answer time. */
    private static CourseAnswerPageActivity take(String id, int seconds) {
        OnlineEvaluation paper = new OnlineEvaluation();
        paper.setId(id);
        paper.setPaperTestTime(seconds);
        // Only the id and answer time are set on the extra; `setup()` runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(CourseAnswerPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseAnswerPageActivity.class).putExtra("OnlineEvaluation", paper)).setup().get();
    }

    /** The question pager once it holds that many pages. */
    private static ViewPager pager(FragmentActivity activity, int pages) {
        ViewPager pager = activity.findViewById(R.id.noScroll);
        // The adapter stays null until the paper has loaded, and the wait ends only at the exact
        // page count given.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages);
        return pager;
    }

    private static View page(FragmentActivity activity, int index) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>".
        // The page must already have been created by the pager, or findFragmentByTag gives null.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.noScroll + ":" + index).getView();
    }

    /** Lets the question's body finish loading (which shows its options), then picks an option. */
    private static void answer(CourseAnswerPageActivity activity, int question, int option) {
        View page = page(activity, question);
        RecyclerView options = page.findViewById(R.id.irc);
        // The options list gets no adapter until the question body reports it has loaded, so the
        // load is simulated once before clicking.
        if (options.getAdapter() == null) {
            loaded(page);
        }
        click(item(options, option));
    }

    /** The question's body has finished loading. */
    private static void loaded(View page) {
        WebView body = page.findViewById(R.id.web_title);
        // Calls the WebChromeClient the page installed on its WebView, with 100% progress, as a
        // finished load would.
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
    }

    private static View item(RecyclerView list, int position) {
        // Rows exist only after the RecyclerView has laid them out, which can come later than the
        // data.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under a view, each followed by '|'. */
    private static String texts(View view) {
        // A hidden or gone view adds nothing, including all of its children, so hidden
        // placeholders never reach the assertions.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The loop condition also checks for ViewGroup, so a view that is neither text nor group
        // gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives "", so an empty result proves the last dialog
        // closed.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }
}
