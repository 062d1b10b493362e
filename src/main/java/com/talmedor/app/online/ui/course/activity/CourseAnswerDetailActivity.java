/*
 * Loads one graded test by the id passed in the intent, then shows the paper summary and a grid of
 * question numbers coloured by correctness. initView wires the back button and builds the adapter
 * before it requests data, so the adapter already exists when the response callback uses it. The
 * response holds two JSON parts. The question records fill the grid, and the paper record fills
 * the header text and is handed to the detail page when a number is tapped. A progress dialog
 * covers the request until it finishes.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.OnlineEvaluation;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseAnswerDetailActivity extends BaseActivity {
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
    @Bind(R.id.tv_testTime)
    TextView tv_testTime;
    @Bind(R.id.tv_userTime)
    TextView tv_userTime;
    @Bind(R.id.tv_userScore)
    TextView tv_userScore;
    @Bind(R.id.irc)
    XRecyclerView irc;
    /**
     * Grid adapter, created in initAdpter and refilled with the question list on each successful
     * response.
     */
    private CommonRecycleViewAdapter<TestPaper> adapter;
    private List<TestPaper> testPaperList;
    /**
     * Paper record from the last response; it is null until the response arrives and is passed
     * whole to the detail page on tap.
     */
    private OnlineEvaluation onlineEvaluation;
    private String id;
    @Override
    public int getLayoutId() {
        return R.layout.course_answer_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Paper id sent as the request's id parameter; it is null if the caller did not supply the
        // extra.
        id = getIntent().getStringExtra("id");
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    finishAfterTransition();
                }else{
                    finish();
                }
            }
        });
        initAdpter();
        getData();
    }

    private void initAdpter() {
        // Fifteen columns, so questions 1 to 15 fill the first row and question 16 starts the
        // second.
        GridLayoutManager manager = new GridLayoutManager(mContext, 15);
        irc.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both turned off because the whole list comes from one
        // request.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        adapter = new CommonRecycleViewAdapter<TestPaper>(mContext,R.layout.item_course_answer_detail){
            @Override
            public void convert(ViewHolderHelper holder, final TestPaper testPaper) {
                TextView tv = holder.getView(R.id.tv_seq);
                tv.setText(String.valueOf(testPaper.getSeq()));
                // Green when the recorded answer equals the correct answer as strings, red
                // otherwise; getRightAnswer must not be null or equals throws.
                if(testPaper.getRightAnswer().equals(testPaper.getTestAnswer())){
                    tv.setBackground(getResources().getDrawable(R.drawable.oval_shape_green));
                }else{
                    tv.setBackground(getResources().getDrawable(R.drawable.oval_shape_red));
                }
                holder.setOnClickListener(R.id.tv_seq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,CourseAnswerDetailPageActivity.class);
                        intent.putExtra("OnlineEvaluation",onlineEvaluation);
                        // seq counts from one in the data, so tapping question 1 opens position 0
                        // on the detail page.
                        intent.putExtra("seq",testPaper.getSeq() -1);
                        startActivity(intent);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
    }
    private void getData(){
        startProgressDialog();
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        // The request also sends the value saved under the "token" key.
        HttpRequest.requestCDPXJYServer(HttpConfig.GETTEXTMIX, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if(result.isSucceed()){
                    closeCurrentPage();
                    // The result string is parsed as a JSON object twice: testQuestionInfo becomes
                    // the question list and testPaperInfo the paper record.
                    testPaperList = JSON.parseArray(JSONObject.parseObject(result.getResult()).getString("testQuestionInfo"),TestPaper.class);
                    onlineEvaluation = JSON.parseObject(JSONObject.parseObject(result.getResult()).getString("testPaperInfo"),OnlineEvaluation.class);
                    // initData must run after onlineEvaluation is assigned because it reads that
                    // object; the grid is then replaced with the new list.
                    initData();
                    adapter.replaceAll(testPaperList);
                    adapter.notifyDataSetChanged();
                }else {
                    UiUtils.makeText(result.getMessage());
                }
            }

            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {
                // Dismisses the dialog that getData opened before sending the request.
                stopProgressDialog();
            }
        },DataHelper.getStringSF(mContext, "token"));
    }
    private void initData(){
        tv_courseName.setText(onlineEvaluation.getName());
        tv_courseSubject.setText("科目："+onlineEvaluation.getSubject());
        tv_grade.setText("年级："+onlineEvaluation.getGrade());
        tv_totalScore.setText("总分："+onlineEvaluation.getPaperTotalScore()+"分（共"+onlineEvaluation.getQuestionNum()+"道题）");
        // Integer division by 60, so 5400 shows as 90 and 100 shows as 1.
        tv_totalTime.setText("答题时间："+onlineEvaluation.getPaperTestTime()/60+"分钟");
        tv_testTime.setText("测试时间："+onlineEvaluation.getTestBeginTime());
        // useTime must be an integer string, since Integer.parseInt throws otherwise; 125 becomes
        // 2. The empty-string prefix turns the int into text, so setText receives a CharSequence
        // rather than a resource id.
        tv_userTime.setText(""+Integer.parseInt(onlineEvaluation.getUseTime())/60);
        tv_userScore.setText(onlineEvaluation.getTestScore());

    }
}
