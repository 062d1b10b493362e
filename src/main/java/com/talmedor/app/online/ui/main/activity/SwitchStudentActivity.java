/*
 * Lists the student codes bound to the phone number saved in shared preferences. initView reads
 * that number, sets up the toolbar and a list whose header holds two tip lines, then requests the
 * list with the saved token. A successful reply replaces studentNumberList and sets the tips
 * according to whether any codes came back. In both cases it appends one placeholder entry before
 * refreshing the adapter. onDestroy cancels outstanding requests through CallServer.
 */
package com.talmedor.app.online.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.StudentNumberListAdapter;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.StudentNumber;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SwitchStudentActivity extends BaseActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.irc)
    XRecyclerView irc;
    private StudentNumberListAdapter studentNumberListAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; getDataList later swaps in
     * the parsed list, which is why addEmpty pushes it with replaceAll.
     */
    private List<StudentNumber> studentNumberList = new ArrayList<>();
    private String mobile;
    /**
     * Both live in the header inflated by initAdpter, so they stay null until that method has run.
     */
    private TextView tv_tips,tv_tips_next;
    @Override
    public void initView() {
        mobile = DataHelper.getStringSF(mContext,"phoneNumber");
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(view -> finish());
        // Order matters: the reply handler in getDataList writes to the header tips and the
        // adapter, both created by initAdpter.
        initAdpter();
        getDataList();
    }

    /**
     * Appends a StudentNumber with isUsed 2 after whatever real entries exist; when zero codes
     * come back the list ends up holding only this entry.
     */
    private void addEmpty(){
        StudentNumber empty = new StudentNumber();
        empty.setIsUsed(2);
        studentNumberList.add(empty);
        studentNumberListAdapter.replaceAll(studentNumberList);
        studentNumberListAdapter.notifyDataSetChanged();
    }

    private void getDataList(){
        HttpRequest.requestCDPXJYServer(HttpConfig.GETSTUDENTNUMBERLIST, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if(!response.isSucceed()){
                    UiUtils.makeText(response.getMessage());
                }else{
                    studentNumberList = JSON.parseArray(response.getResult(),StudentNumber.class);
                    if(studentNumberList != null && studentNumberList.size()>0){
                        tv_tips.setText(mobile+" 已绑定以下学员编码，");
                        tv_tips_next.setText("点击卡片可切换学员");
                        addEmpty();
                    }else{
                        // A null parse result is replaced with a new list so addEmpty has a list
                        // to append to; an empty parsed list is kept as is.
                        if(studentNumberList == null){
                            studentNumberList = new ArrayList<>();
                        }
                        tv_tips.setText(mobile+" 暂未绑定任何学员编码，");
                        tv_tips_next.setText("请点击下方“添加学员”");
                        addEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                stopProgressDialog();
            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext,"token"));
    }

    private void initAdpter() {
        studentNumberListAdapter = new StudentNumberListAdapter(mContext,studentNumberList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // request made in initView.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        // Inflated against the content view for layout params but not attached, then added as a
        // list header so the tips scroll with the cards.
        View topView = LayoutInflater.from(mContext).inflate(R.layout.switch_student_top,findViewById(android.R.id.content), false);
        tv_tips = topView.findViewById(R.id.tv_tips);
        tv_tips_next = topView.findViewById(R.id.tv_tips_next);
        irc.addHeaderView(topView);
        irc.setAdapter(studentNumberListAdapter);
    }

    @Override
    protected void onDestroy() {
        CallServer.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.switch_student;
    }

    @Override
    public void initPresenter() {

    }

}
