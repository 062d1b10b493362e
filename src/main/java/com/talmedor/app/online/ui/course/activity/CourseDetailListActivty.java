/*
 * Shows one class's teacher and course summary above a two-column grid of lesson cards. The grid
 * is filled by getDataList through an XRecyclerView refresh. Tapping a card's data link or the
 * all-data strip opens CourseDataDownloadActivity, and the feedback link opens
 * CourseFeedBackActivty. Both pass along the class number shown in tv_number. initView must run
 * after view binding, because it uses the bound toolbar, back button and list.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.bean.CourseDetail;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailListActivty extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Paging state for the pull-to-refresh list. onRefresh resets pageIndex to 1, and onLoadMore
     * compares pageIndex with totalPage.
     */
    private int pageIndex = 1;
    private int totalPage;
    private int pageSize = 10;
    private int currentPage;
    private int i = 0;

    private CommonRecycleViewAdapter<CourseDetail> adapter;
    /**
     * Holds the last built batch. getDataList replaces it on every load instead of appending to
     * it.
     */
    private List<CourseDetail> courseDetailList;
    @Bind(R.id.irc)
    XRecyclerView irc;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;

    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_classCycle)
    TextView tv_classCycle;
    @Bind(R.id.tv_hour)
    TextView tv_hour;
    @Bind(R.id.tv_minute)
    TextView tv_minute;
    @Bind(R.id.img_teacherHead)
    ImageView img_teacherHead;
    @Bind(R.id.tv_teacherName)
    TextView tv_teacherName;

    @Bind(R.id.linear_allData)
    LinearLayout linear_allData;

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Adjusts the toolbar and status bar first, then wires the back button and builds the
        // list.
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and later, finishAfterTransition lets the activity's exit transition
                // play. Older versions lack that method, so they use plain finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        initAdpter();

    }

    /**
     * The generated binder calls this on a debounced click of the all-data strip. It sends the
     * class number as classCode and an empty csItem.
     */
    @OnClick({R.id.linear_allData})
    public void startDownLoadActivity() {
        Intent intent = new Intent(mContext, CourseDataDownloadActivity.class);
        intent.putExtra("classCode", tv_number.getText().toString()).putExtra("csItem", "");
        startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void getDataList() {
        // Empties the old list before a new one replaces it. This takes effect only when the list
        // exists and has entries, so a null or empty list is skipped.
        if (null != courseDetailList && courseDetailList.size() > 0) {
            courseDetailList.clear();
        }
        courseDetailList = new ArrayList<>();

        // Builds eleven cards with i from 1 to 11. For example, i = 3 gives "第3课", "学习资料(3)" and
        // status "3".
        for (int i = 1; i < 12; i++) {
            CourseDetail courseDetail = new CourseDetail();
            courseDetail.setLesson("第" + i + "课");
            courseDetail.setAddress("成都犄角旮旯" + i);
            courseDetail.setCourseTime("2018年11月12日  13:00" + i);
            courseDetail.setCourseDataCount("学习资料(" + i + ")");
            courseDetail.setCourseStatus(i + "");
            courseDetailList.add(courseDetail);

        }
        // replaceAll swaps the adapter's whole contents for this batch. refreshComplete then ends
        // the list's refresh animation.
        adapter.replaceAll(courseDetailList);
        adapter.notifyDataSetChanged();
        irc.refreshComplete();
    }

    private void initAdpter() {
        // Two columns, so the eleven cards fill five full rows and one half row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        irc.setLayoutManager(layoutManager);
        irc.setRefreshProgressStyle(22);
        irc.setLoadingMoreProgressStyle(7);
        irc.setArrowImageView(R.mipmap.iconfont_downgrey);
        adapter = new
                CommonRecycleViewAdapter<CourseDetail>(mContext, R.layout.item_course_detail) {
                    @Override
                    public void convert(ViewHolderHelper helper, final CourseDetail courseDetail) {
                        TextView item_lesson = helper.getView(R.id.item_lesson);//第几课
                        TextView item_time = helper.getView(R.id.item_time);//时间
                        TextView item_course_data = helper.getView(R.id.item_course_data);//学习资料
                        TextView item_course_feedback = helper.getView(R.id.item_course_feedback);//课堂反馈
                        TextView item_course_status = helper.getView(R.id.item_course_status);//课程状态

                        item_lesson.setText(courseDetail.getLesson());
                        item_time.setText(courseDetail.getCourseTime());
                        item_course_data.setText(courseDetail.getCourseDataCount());
                        // Status picks the badge. "1" is running, "2" is not yet started, "3" is
                        // replay, and any other value shows expired. From getDataList, cards 1 to
                        // 3 get the first three styles and cards 4 to 11 all fall to the expired
                        // style.
                        if (courseDetail.getCourseStatus().equals("1")) {
                            item_course_status.setBackground(getResources().getDrawable(R.drawable.course_status1_shape));
                            item_course_status.setTextColor(getResources().getColor(R.color.white));
                            item_course_status.setText("行课中...");
                        } else if (courseDetail.getCourseStatus().equals("2")) {
                            item_course_status.setBackground(getResources().getDrawable(R.drawable.course_status2_shape));
                            item_course_status.setTextColor(getResources().getColor(R.color.black_6));
                            item_course_status.setText("未行课");
                        } else if (courseDetail.getCourseStatus().equals("3")) {
                            item_course_status.setBackground(getResources().getDrawable(R.drawable.course_status3_shape));
                            item_course_status.setTextColor(getResources().getColor(R.color.white));
                            item_course_status.setText("看回放");
                        } else {
                            item_course_status.setBackground(getResources().getDrawable(R.drawable.course_status4_shape));
                            item_course_status.setTextColor(getResources().getColor(R.color.black_6));
                            item_course_status.setText("已过期");
                        }

                        //学习资料
                        helper.setOnClickListener(R.id.item_course_data, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CourseDataDownloadActivity.class);
                                intent.putExtra("classCode", tv_number.getText().toString()).putExtra("csItem", "");
                                startActivity(intent);
                            }
                        });
                        //课堂反馈
                        helper.setOnClickListener(R.id.item_course_feedback, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CourseFeedBackActivty.class);
                                intent.putExtra("csItemCode", "").putExtra("courseUnitName", courseDetail.getLesson()).putExtra("dateStr", courseDetail.getCourseTime())
                                        .putExtra("classCode", tv_number.getText().toString()).putExtra("teacherName", tv_teacherName.getText().toString());
                                startActivity(intent);
                            }
                        });
                        //课程状态
                        helper.setOnClickListener(R.id.item_course_status, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                };

        irc.setAdapter(adapter);
        // The listener is set before refresh() so that the automatic refresh reaches onRefresh and
        // loads the first batch.
        irc.setLoadingListener(this);
        irc.refresh(); // 自动刷新
    }


    @Override
    public void onRefresh() {
        adapter.getPageBean().setRefresh(true);
        // A pull-down always starts again from the first page.
        pageIndex = 1;
        getDataList();
    }


    @Override
    public void onLoadMore() {
        adapter.getPageBean().setRefresh(false);
        // Another batch loads only while pageIndex is at most totalPage. Otherwise the list is
        // told there is nothing more, which stops the load-more footer.
        if (pageIndex <= totalPage) {
            getDataList();
        } else {
            irc.setNoMore(true);
        }
    }

}
