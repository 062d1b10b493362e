/*
 * Shows a finished practice paper one question at a time, with one fragment per question and a
 * numbered tab strip that marks each answer green or red. initView fills the header from the
 * OnlineEvaluation passed in the intent, then getData fetches the questions by the evaluation's
 * id. The fragments, ViewPager and TabLayout are built only from a successful reply. currentPage
 * is shared by the previous and next buttons, the tab colouring and setBtnShowOrHide, and
 * onPageSelected keeps it in step with the pager.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.OnlineEvaluation;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.ui.course.fragment.CourseAnswerDetailPageFragment;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课后练习答题卡详情
 */
public class CourseAnswerDetailPageActivity extends BaseActivity {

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

    @Bind(R.id.tv_upper)
    TextView tv_upper;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.linear_timer)
    LinearLayout linear_timer;

    @Bind(R.id.noScroll)
    ViewPager mViewPager;

    /**
     * Created on each successful reply in initViewPager from mFragmentList and listTitle, which
     * both hold one entry per question.
     */
    private BaseFragmentAdapter mAdapter;
    /**
     * Holds one CourseAnswerDetailPageFragment per question in question order, so index i here
     * matches testPaperList index i and tab i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels "1" to "n", built in getData. The list stays null until the reply arrives.
     */
    private List<String> listTitle;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Scratch reference to the title view last touched. The setup loop and both tab listeners
     * overwrite it, so it does not reliably name the current tab.
     */
    private TextView tabTitle;

    /**
     * Index of the question on screen. It starts from the intent's "seq" value and afterwards
     * follows the pager through onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Null until getData succeeds. setBtnShowOrHide and the tab listeners index into it, and they
     * only run from initViewPager onward.
     */
    private List<TestPaper> testPaperList;
    /**
     * Read from the intent in initData. Its id keys the question request.
     */
    private OnlineEvaluation onlineEvaluation;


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

        initData();
    }

    @OnClick({R.id.tv_back, R.id.tv_upper, R.id.tv_next})
    public void onClick(View view) {
        // When AntiShake.check returns true for this id, the click is dropped. This is in addition
        // to the debouncing in the binder's listener.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
                //退出当前页面
                finish();
                break;

            case R.id.tv_upper:
                // ViewPager clamps the index, so asking for -1 stays on the first page. The button
                // is also hidden there by setBtnShowOrHide. A real move fires onPageSelected,
                // which updates currentPage.
                mViewPager.setCurrentItem(currentPage - 1);
                break;

            case R.id.tv_next:
                mViewPager.setCurrentItem(currentPage + 1);
                break;
        }
    }

    //初始化数据
    private void initData() {
        onlineEvaluation = getIntent().getParcelableExtra("OnlineEvaluation");
        // seq picks the question shown first as a zero-based pager index, and defaults to 0.
        currentPage = getIntent().getIntExtra("seq", 0);

        tv_courseName.setText(onlineEvaluation.getName());
        tv_courseSubject.setText("科目：" + onlineEvaluation.getSubject());
        tv_grade.setText("年级：" + onlineEvaluation.getGrade());
        // Score and count come straight from the evaluation. For example, 100 and 20 give
        // "总分：100分（共20道题）".
        tv_totalScore.setText("总分：" + onlineEvaluation.getPaperTotalScore() + "分（共" + onlineEvaluation.getQuestionNum() + "道题）");
        tv_totalTime.setText("答题时间：" + (onlineEvaluation.getPaperTestTime() / 60) + "分钟");
        linear_timer.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        //第一页隐藏上一页按钮
        tv_upper.setVisibility(currentPage <= 0 ? View.GONE : View.VISIBLE);

        // The question request starts only after the header is filled, because the pager is built
        // from its reply.
        getData();
    }


    //加载数据
    private void getData() {
        // The dialog opened here is closed in onFinish below.
        startProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", onlineEvaluation.getId());
        HttpRequest.requestCDPXJYServer(HttpConfig.GETTEXTMIX, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                // On an unsuccessful reply only the server message is shown, and testPaperList
                // stays null, so no pager is built.
                if (!result.isSucceed()) {
                    UiUtils.makeText(result.getMessage());
                } else {
                    closeCurrentPage();
                    // The reply body is a JSON object whose testQuestionInfo field holds the
                    // question array, parsed by fastjson into TestPaper objects.
                    JSONObject jsonObject = JSONObject.parseObject(result.getResult());
                    testPaperList = JSON.parseArray(jsonObject.getString("testQuestionInfo"), TestPaper.class);

                    listTitle = new ArrayList<>();
                    for (int i = 0; i < testPaperList.size(); i++) {
                        // i + 1 is evaluated before the empty string is appended, so i = 0 gives
                        // "1", not "01".
                        listTitle.add(i + 1 + "");
                    }

                    // The fragments must exist before initViewPager builds the adapter from
                    // mFragmentList.
                    createFragment(testPaperList);
                    initViewPager();
                }
            }

            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    //动态添加fragment
    private void createFragment(List<TestPaper> testPaperList) {
        // Cleared first, so a second reply does not append a duplicate set of pages.
        mFragmentList.clear();
        for (int i = 0; i < testPaperList.size(); i++) {
            CourseAnswerDetailPageFragment answerFragment = new CourseAnswerDetailPageFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its own question under the "TestPaper" key.
            bundle.putParcelable("TestPaper", testPaperList.get(i));
            answerFragment.setArguments(bundle);
            mFragmentList.add(answerFragment);
        }
    }

    //ViewPager
    private void initViewPager() {
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, listTitle);
        mViewPager.setAdapter(mAdapter);
        // This jump to the seq question happens before the page listener below is added, so
        // onPageSelected does not run for it. That is why setBtnShowOrHide is called directly
        // next.
        mViewPager.setCurrentItem(currentPage);
        setBtnShowOrHide();
        // Keeps up to three pages on each side of the current one alive, so nearby question
        // fragments are not recreated while paging.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page and links tab and page selection.
        // The tabs must exist before getTabAt(i) in the loop below.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        //设置自定义view
        for (int i = 0; i < listTitle.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // tab_item2 must contain a TextView with id tabTitle, because the next line looks it
            // up for every tab.
            tab.setCustomView(R.layout.tab_item2);
            tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);
            tabTitle.setText(listTitle.get(i));
            //当前页的Tab被选中
            if (currentPage == i) {
                tabTitle.setTextColor(getResources().getColor(R.color.white));
                tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape2));
            } else {
                // Other tabs turn green when the trimmed answer equals the trimmed right answer,
                // for example " B" and "B". A null answer falls to red.
                if (testPaperList.get(i).getTestAnswer() != null && testPaperList.get(i).getTestAnswer().trim().equals(testPaperList.get(i).getRightAnswer().trim())) {
                    tabTitle.setTextColor(getResources().getColor(R.color.white));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape_green));
                } else {
                    tabTitle.setTextColor(getResources().getColor(R.color.white));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape_red));
                }

            }
        }

        // TabLayout状态监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label comes from the selected tab's own position, and the tab takes the same
                // highlighted look as the starting tab.
                tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);
                tabTitle.setText(listTitle.get(tab.getPosition()));
                tabTitle.setTextColor(getResources().getColor(R.color.white));
                tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape2));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left gets its label and colour from the question at currentPage,
                // not from tab.getPosition(). currentPage changes only in onPageSelected below.
                tabTitle = tab.getCustomView().findViewById(R.id.tabTitle);
                tabTitle.setText(listTitle.get(currentPage));

                if (testPaperList.get(currentPage).getTestAnswer() != null && testPaperList.get(currentPage).getTestAnswer().trim().equals(testPaperList.get(currentPage).getRightAnswer().trim())) {
                    tabTitle.setTextColor(getResources().getColor(R.color.white));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape_green));
                } else {
                    tabTitle.setTextColor(getResources().getColor(R.color.white));
                    tabTitle.setBackground(getResources().getDrawable(R.drawable.oval_shape_red));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posted so it runs after TabLayout has laid out its tab views. With 0 and 0, every tab
        // gets an equal share of the strip and no side margins.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 0, 0);
            }
        });

        // 页卡选中监听事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int currentPageIndex) {
                // Keeps currentPage equal to the pager for swipes, button moves and tab clicks
                // alike, then refreshes the buttons.
                currentPage = currentPageIndex;
                setBtnShowOrHide();
            }
        });


    }


    /**
     * 利用反射原理，设置 TabLayout 指示器的宽度<br>
     * <b>注意：</b>应该在{@link TabLayout#setupWithViewPager}之后调用<br>
     * <Br>
     * USAGE:<br>
     * <blockquote>
     * <pre>
     * tabLayout.setupWithViewPager(viewPager);
     * tabLayout.post(new Runnable() {
     *     {@code @Override}
     *     public void run() {
     *         setIndicator(tabLayout, 10, 10);
     *     }
     * });
     * </pre>
     * </blockquote>
     *
     * @param tab       tablayout
     * @param leftDip   左边距
     * @param rightDip  右边距
     */
    public void setIndicator(TabLayout tab, int leftDip, int rightDip) {
        // getClass() is used, so the tab must be a plain TabLayout; a subclass would not declare
        // slidingTabIndicator itself.
        Class<?> tabLayoutClass = tab.getClass();
        Field tabStrip;
        try {
            // This reads TabLayout's private slidingTabIndicator (mTabStrip before design 28), the
            // LinearLayout holding the tab views.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            tabStrip = null;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab;
        try {
            llTab = (LinearLayout) tabStrip.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            llTab = null;
        }
        // Converts dip to pixels with the system display metrics and truncates. For example, 10
        // dip at density 2.0 gives 20 px, and 0 stays 0.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the tab content spans the whole width left between the
            // margins.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip's width equally, so with 4 tabs each gets a
            // quarter, less its margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    //根据当前页数来判断该隐藏或显示哪些按钮
    private void setBtnShowOrHide() {
        // On the first page the previous button is hidden, and next shows only if a second
        // question exists. A one-question paper shows neither button.
        if (currentPage == 0) {
            tv_upper.setVisibility(View.GONE);
            tv_next.setVisibility(testPaperList.size() > 1 ? View.VISIBLE : View.GONE);
            return;
        }

        // Last page, for example index 4 of 5 questions: previous is shown and next is hidden.
        // Index 0 is handled above, so a one-question paper never reaches here.
        if (currentPage == testPaperList.size() - 1) {
            tv_upper.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.GONE);
            return;
        }

        // Any middle page shows both buttons.
        tv_upper.setVisibility(View.VISIBLE);
        tv_next.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
