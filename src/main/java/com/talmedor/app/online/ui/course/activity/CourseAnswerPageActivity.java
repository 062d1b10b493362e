/*
 * Runs a timed online exam for one evaluation passed in through the intent. initView fills the
 * header from the OnlineEvaluation and opens a notice dialog. Confirming that dialog fetches the
 * paper and starts a background countdown thread, whose ticks reach the main thread through
 * countdownHandler. The fetched questions become one CourseAnswerPageFragment each, shown in a
 * ViewPager with numbered custom tabs, and the public markSelected and saveAnswer record
 * per-question state. A submit from the button or at time-out copies answerMap into
 * commitQuestionVoLists, posts it, and on success opens CourseAnswerDetailActivity; isRunning is
 * shared with the timer thread and cleared in onDestroy.
 */
package com.talmedor.app.online.ui.course.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.CommitQuestionVoList;
import com.talmedor.app.online.bean.OnlineEvaluation;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.ui.course.fragment.CourseAnswerPageFragment;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 答题页面
 */
public class CourseAnswerPageActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_courseName)
    TextView tv_courseName;
    @Bind(R.id.tv_courseSubject)
    TextView tv_courseSubject;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_totalScore)
    TextView tv_totalScore;
    @Bind(R.id.tv_totalTime)
    TextView tv_totalTime;
    @Bind(R.id.tv_minute)
    TextView tv_minute;
    @Bind(R.id.tv_second)
    TextView tv_second;
    @Bind(R.id.tv_upper)
    TextView tv_upper;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.noScroll)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    private BaseFragmentAdapter mAdapter;
    /**
     * One fragment per question, in testPaperList order; rebuilt by createFragment and handed to
     * the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OnlineEvaluation onlineEvaluation;
    /**
     * Tab labels "1" to "n"; index i holds i + 1.
     */
    private List<String> listTitle;
    /**
     * Remaining seconds. It is 0 until countTimer sets it, is decremented by the timer thread, and
     * is read in onClick's submit branch.
     */
    private int countTime;
    /**
     * Index of the page on screen, updated in onPageSelected; it drives the previous/next buttons
     * and the unselected-tab styling.
     */
    private int currentPage = 0;
    /**
     * volatile because the timer thread reads it while onDestroy clears it on the main thread.
     */
    private volatile boolean isRunning = true;
    /**
     * Null until getAnswerInfo succeeds; setBtnShowOrHide, markSelected and the tab listener all
     * index into it.
     */
    private List<TestPaper> testPaperList;
    /**
     * Scratch reference reused for whichever tab title is being styled at the moment.
     */
    private TextView tabTitle;
    /**
     * Submission payload, rebuilt from answerMap by collectAnswers before each submit.
     */
    private List<CommitQuestionVoList> commitQuestionVoLists = new ArrayList<>();
    /**
     * Answers keyed by question id as a string; collectAnswers() copies them into
     * commitQuestionVoLists before each submit.
     */
    private Map<String, CommitQuestionVoList> answerMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.course_answer_page;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        // initData writes into the bound header views and opens the notice dialog, so it comes
        // last.
        initData();
    }

    @OnClick({R.id.tv_back, R.id.tv_upper, R.id.tv_submit, R.id.tv_next})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                alertBack();
                break;
            case R.id.tv_upper:
                // The previous button is hidden on page 0, so this moves back one page;
                // currentPage itself is updated by onPageSelected, not here.
                mViewPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.tv_submit:
                collectAnswers();
                // countTime is 0 before the timer starts and after it runs out; both cases go to
                // the unanswered prompt, as does a paper that has not arrived. Every path ends in
                // getSubmitAnswer() only if the user confirms.
                if (countTime == 0) {
                    alertUnAsnwer();
                } else {
                    // The count is of distinct question ids, because answerMap is keyed by id. For
                    // example, 10 questions with 10 saved answers go to alertAdvance, while 7
                    // saved answers go to alertUnAsnwer.
                    if (testPaperList != null && commitQuestionVoLists.size() == testPaperList.size()) {
                        alertAdvance();
                    } else {
                        alertUnAsnwer();
                    }
                }
                break;
            case R.id.tv_next:
                // The next button is hidden on the last page, so this moves forward one page.
                mViewPager.setCurrentItem(currentPage + 1);
                break;
        }
    }

    private void initData() {

        // Every later step reads onlineEvaluation, so the starting intent must carry it under the
        // key "OnlineEvaluation".
        onlineEvaluation = getIntent().getParcelableExtra("OnlineEvaluation");

        tv_courseName.setText(onlineEvaluation.getName());
        tv_courseSubject.setText("科目：" + onlineEvaluation.getSubject());
        tv_grade.setText("年级：" + onlineEvaluation.getGrade());
        tv_totalScore.setText("总分："+onlineEvaluation.getPaperTotalScore()+"分（共"+onlineEvaluation.getQuestionNum()+"道题）");
        // The test time is treated as seconds; integer division drops the remainder, so 5400 shows
        // 90 minutes and 90 shows 1 minute.
        tv_totalTime.setText("答题时间：" + onlineEvaluation.getPaperTestTime() / 60 + "分钟");
        tv_minute.setText(onlineEvaluation.getPaperTestTime() / 60 + "");
        tv_second.setText("00");
        // The exam does not begin until this dialog is confirmed.
        alertTestNotice();

    }

    /**
     * 在线考试-试卷提交

     */
    private void getSubmitAnswer() {
        startProgressDialog("提交试卷中");
        HashMap<String, String> map = new HashMap<>();
        // fastjson serializes the answers as a JSON array string; their order follows HashMap
        // iteration, not question order.
        map.put("commitQuestionVoList", JSONArray.toJSONString(commitQuestionVoLists));
        map.put("testPaperId", onlineEvaluation.getId());
        // The student id and the request token both come from DataHelper's stored strings.
        map.put("studentId", DataHelper.getStringSF(mContext, "userId"));

        HttpRequest.requestCDPXJYServer(HttpConfig.GETTEXTCOMMIT, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int requestId, Result<String> result) {
                // On success the result page is opened with the same paper id and this activity is
                // finished. An unsuccessful result only shows the server message.
                if (result.isSucceed()) {
                    UiUtils.makeText("交卷成功");
                    closeCurrentPage();
                    Intent intent = new Intent(mContext,CourseAnswerDetailActivity.class);
                    intent.putExtra("id",onlineEvaluation.getId());
                    startActivity(intent);
                    finish();
                } else {
                    UiUtils.makeText(result.getMessage());
                }
            }

            // A failed request leaves the user on the page with answerMap untouched, so submit can
            // be tried again.
            @Override
            public void onFailed(int requestId) {

            }

            @Override
            public void onFinish(int requestId) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    /**
     * 在线考试-试卷获取
    
     */
    private void getAnswerInfo() {
        startProgressDialog("获取试卷");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", onlineEvaluation.getId());
        HttpRequest.requestCDPXJYServer(HttpConfig.GETTEXTPAPER, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int requestId, Result<String> result) {
                if (result.isSucceed()) {
                    closeCurrentPage();

                    // The result is a JSON object whose "questionVoList" field holds the question
                    // array.
                    String questionJson = JSONObject.parseObject(result.getResult()).getString(
                            "questionVoList");
                    testPaperList = JSON.parseArray(questionJson,
                            TestPaper.class);
                    listTitle = new ArrayList<>();
                    for (int i = 0; i < testPaperList.size(); i++) {
                        listTitle.add((i + 1) + "");
                    }
                    // The fragments must exist before initViewPager builds the adapter from
                    // mFragmentList.
                    createFragment(testPaperList);
                    initViewPager();
                } else {
                    UiUtils.makeText(result.getMessage());
                }
            }

            // Without its paper the exam cannot go on, so it is left (its countdown ends at destroy).
            @Override
            public void onFailed(int requestId) {
                finish();
            }

            @Override
            public void onFinish(int requestId) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    private void createFragment(List<TestPaper> list) {
        // Cleared first so a repeated call replaces the fragments instead of appending to them.
        mFragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            CourseAnswerPageFragment answerFragment = new CourseAnswerPageFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("TestPaper", list.get(i));
            // Each fragment receives its question and its 0-based index, which it reports back
            // through markSelected() and saveAnswer().
            bundle.putInt("currentPage", i);
            answerFragment.setArguments(bundle);
            mFragmentList.add(answerFragment);
        }
    }

    private void initViewPager() {
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, listTitle);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        setBtnShowOrHide();
        // Up to three pages on each side of the current one stay alive, so nearby answer fragments
        // are not destroyed while the user moves between questions.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        for (int i = 0; i < listTitle.size(); i++) {
            //添加自定义view
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item2);

            tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);

            tabTitle.setText(listTitle.get(i));
            // Tab 0 starts with the selected style to match setCurrentItem(0) above; the others
            // start plain.
            if (i == 0) {
                tabTitle.setTextColor(getResources().getColor(R.color.white));
                tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape2));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.black_3));
                tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape1));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);
                tabTitle.setText(listTitle.get(tab.getPosition()));
                tabTitle.setTextColor(getResources().getColor(R.color.white));
                tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape2));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);
                tabTitle.setText(listTitle.get(tab.getPosition()));
                if (testPaperList.get(currentPage).isSelected()) {
                    tabTitle.setTextColor(getResources().getColor(R.color.white));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape3));
                } else {
                    tabTitle.setTextColor(getResources().getColor(R.color.black_3));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posted so that setIndicator runs after the tab strip's child views have been laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 0, 0);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is set before setBtnShowOrHide, which reads it.
                currentPage = position;
                setBtnShowOrHide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //重新设置TabLayout的下划线边距
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reflection reads TabLayout's private field "slidingTabIndicator", the LinearLayout that
        // holds the tab views. Each child is given zero padding, width 0 with weight 1 so all tabs
        // share the width equally, and the given side margins.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp values become pixels through the system display metrics; for example, 10 dp at
        // density 2 gives 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is handled; returning true consumes it, so
        // the activity closes only through alertBack's confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            alertBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void alertBack() {
        // The dialog cannot be cancelled by touch or back, so only its buttons close it. Its
        // layout is set on the window after show(), and the buttons are looked up in that layout.
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_back);

        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                CourseAnswerPageActivity.this.finish();
            }
        });

    }

    @SuppressLint("StringFormatMatches")
    private void alertTestNotice() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_test_notice);

        TextView tv_content = window.findViewById(R.id.tv_content);
        // The format arguments are grade, subject, question count, total score and whole minutes.
        tv_content.setText(getString(R.string.alert_tv_content, onlineEvaluation.getGrade(), onlineEvaluation.getSubject(), onlineEvaluation.getQuestionNum(),onlineEvaluation.getPaperTotalScore(),onlineEvaluation.getPaperTestTime()/60));
        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Declining the notice leaves the exam before anything is fetched or timed.
                CourseAnswerPageActivity.this.finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The paper fetch and the countdown start together, so the timer runs while the
                // paper is still loading.
                getAnswerInfo();
                countTimer(onlineEvaluation.getPaperTestTime());
            }
        });

    }

    /**
     * Confirming submits what the caller last collected; this dialog does not collect again.
     */
    private void alertUnAsnwer() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_unanswered);

        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                getSubmitAnswer();
            }
        });

    }

    /**
     * Shown when every question has an answer; confirming submits the same way alertUnAsnwer does.
     */
    private void alertAdvance() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_advance);

        TextView tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                getSubmitAnswer();
            }
        });

    }

    /**
     * Has only an OK button, so at time-out the user can only submit.
     */
    private void alertTimeOut() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_time_out);

        TextView tv_ok = window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // Answers are collected again because they may have changed since any earlier
                // submit attempt.
                collectAnswers();
                getSubmitAnswer();
            }
        });

    }


    /**
     * 设置上一页下一页是否显示
     */
    private void setBtnShowOrHide() {
        // Page 0 is checked first; with a single question it is also the last, so next is hidden.
        if (currentPage == 0) {
            tv_upper.setVisibility(View.GONE);
            tv_next.setVisibility(testPaperList.size() > 1 ? View.VISIBLE : View.GONE);
        } else if (currentPage == testPaperList.size() - 1) {
            tv_upper.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.GONE);
        } else {
            tv_upper.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 倒计时
     */
    private void countTimer(int countTime) {
        // The parameter shadows the field, so it is stored here and the thread reads it through
        // CourseAnswerPageActivity.this.
        this.countTime = countTime;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                closeCurrentPage();
                // Stops once onDestroy clears isRunning, so the loop does not outlive the activity.
                while (isRunning && CourseAnswerPageActivity.this.countTime > 0) {
                    // Each tick decrements and then sends before sleeping. Starting from 3,
                    // messages 2, 1 and 0 go out one second apart, and the 0 triggers
                    // alertTimeOut.
                    CourseAnswerPageActivity.this.countTime--;
                    try {
                        Message message = new Message();
                        // The remaining seconds travel in what; the message carries nothing else.
                        message.what = CourseAnswerPageActivity.this.countTime;
                        countdownHandler.sendMessage(message);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interruption is only logged and the loop keeps counting.
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Created while the activity is constructed, so this Handler is tied to the main thread's
     * looper and its handleMessage may touch views.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // isRunning is cleared in onDestroy so late ticks do not touch views or open dialogs.
            if (isRunning) {
                if (msg.what == 0) {
                    alertTimeOut();
                    tv_minute.setText("00");
                    tv_second.setText("00");
                } else {
                    // For example, 125 shows "2" and "5"; seconds are not zero-padded, unlike the
                    // initial "00".
                    tv_minute.setText("" + msg.what / 60);
                    tv_second.setText("" + msg.what % 60);
                }
            }
        }
    };

    /**
     * position is the question's index in testPaperList, not its id.
     */
    public void markSelected(int position) {
        // Requires testPaperList to be loaded; the flag is later read by the tab unselected
        // styling.
        testPaperList.get(position).setSelected(true);
    }

    /**
     * Keyed by id, so a later answer replaces an earlier one: saveAnswer(42, "A") followed by
     * saveAnswer(42, "B") leaves one entry holding "B".
     */
    public void saveAnswer(int id, String answer) {
        CommitQuestionVoList commitQuestionVoList = new CommitQuestionVoList();
        commitQuestionVoList.setId(String.valueOf(id));
        commitQuestionVoList.setAnswerOption(answer);
        answerMap.put(String.valueOf(id), commitQuestionVoList);
    }

    private void collectAnswers() {

        // Cleared so a second submit does not duplicate entries from the first.
        commitQuestionVoLists.clear();
        for (Map.Entry<String, CommitQuestionVoList> entry : answerMap.entrySet()) {
            commitQuestionVoLists.add(entry.getValue());
        }

    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so pending handler ticks are ignored and the timer loop
        // exits after its current sleep.
        isRunning = false;
        super.onDestroy();
    }
}
