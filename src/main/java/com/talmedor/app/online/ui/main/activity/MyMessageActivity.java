/*
 * Lists the student's messages. initView sets up a vertical list with pull-to-refresh and
 * load-more off, then sends two independent requests, each with the stored phone number and token.
 * The first loads the message list, parses it into Message objects and shows it, or shows an
 * empty-state layout when nothing comes back. The second goes to the read-status endpoint, and its
 * reply is only checked for an error message. The back view sets result code 1 before closing, and
 * onDestroy cancels pending requests on the shared CallServer instance.
 */
package com.talmedor.app.online.ui.main.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.Message;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.HashMap;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //返回
    @Bind(R.id.tv_back)
    TextView tv_back;
    //获取列表
    @Bind(R.id.irc)
    XRecyclerView irc;

    //为空时
    @Bind(R.id.linear_no_course)
    LinearLayout linear_no_course;


    /**
     * Holds the last parsed list; it is reassigned on each successful reply and stays null until
     * then.
     */
    private List<Message> messageList;


    @Override
    public int getLayoutId() {
        return R.layout.my_message_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Created in initAdpter, which initView calls before getDataList, so the adapter exists by the
     * time the list reply arrives.
     */
    private CommonRecycleViewAdapter<Message> adapter;

    @Override
    public void initView() {
        setPagersMargin(toolbar);
        SetTranslanteBar();
        tv_back.setOnClickListener(view -> {
            // Result code 1 is set before closing, so the calling screen receives it whether or
            // not the exit animates.
            setResult(1);
            // finishAfterTransition needs API 21, so older devices fall back to a plain finish.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
        });
        initAdpter();
        getDataList();
        updateMessageRead();

    }

    private void updateMessageRead() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETMSGSTATUSREAD, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (!response.isSucceed()) {
                    UiUtils.makeText(response.getMessage());
                }
            }

            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        }, DataHelper.getStringSF(mContext, "token"));
    }


    private void getDataList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETMESSLIST, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (!response.isSucceed()) {
                    UiUtils.makeText(response.getMessage());
                } else {
                    closeCurrentPage();
                    if (response.isSucceed()) {
                        // A null or empty parse result goes to the else branch and shows the
                        // empty-state layout instead of the list.
                        messageList = JSON.parseArray(response.getResult(), Message.class);
                        if (messageList != null && messageList.size() > 0) {
                            adapter.replaceAll(messageList);
                            adapter.notifyDataSetChanged();
                            // The null checks skip the visibility swap if either bound view field
                            // has already been cleared.
                            if (irc != null && linear_no_course != null) {
                                irc.setVisibility(View.VISIBLE);
                                linear_no_course.setVisibility(View.GONE);
                            }
                        } else {
                            if (irc != null && linear_no_course != null) {
                                irc.setVisibility(View.GONE);
                                linear_no_course.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                // Both onFailed and onFinish stop the progress dialog, so it closes whichever
                // callback arrives.
                stopProgressDialog();
            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(mContext, "token"));
    }

    private void initAdpter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(mLayoutManager);
        // With pull-to-refresh and load-more disabled, the list is filled only by the single
        // request made in initView.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        adapter = new CommonRecycleViewAdapter<Message>(mContext, R.layout.item_message) {
            @Override
            public void convert(ViewHolderHelper holder, Message message) {
                TextView textView = holder.getView(R.id.item_content);
                // Each row puts the tag [课程提醒] and two spaces before the content. The span over
                // indexes 0 to 6 covers exactly the six characters of the bracketed tag. For
                // content X the row reads [课程提醒]  X, with only [课程提醒] coloured #999999.
                SpannableString spannableString = new SpannableString("[课程提醒]  " + message.getContent());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                spannableString.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
        };
        irc.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        CallServer.getInstance().cancelAll();
        super.onDestroy();
    }
}
