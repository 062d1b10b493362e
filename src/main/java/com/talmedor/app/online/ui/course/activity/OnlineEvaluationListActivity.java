/*
 * Lists the stored user's online evaluations in a three-column grid and sends each one to an
 * answer page, a detail page or a dialog. initView sets up the back button, creates the adapter,
 * then calls getDataList. That method makes one request carrying the stored userId and token. On
 * success the JSON result is parsed into OnlineEvaluation items that replace the adapter's
 * contents. Each cell's labels, colors and button action are chosen from the item's status string.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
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
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.HashMap;
import java.util.List;

public class OnlineEvaluationListActivity extends BaseActivity {
    @Bind(R.id.irc)
    XRecyclerView irc;
    private CommonRecycleViewAdapter<OnlineEvaluation> adapter;
    /**
     * Holds the last parsed response and stays null until a successful reply arrives.
     */
    private List<OnlineEvaluation> onlineEvaluationList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;

    @Override
    public int getLayoutId() {
        return R.layout.online_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        // On Lollipop and later the activity finishes after its exit transition runs;
        // finishAfterTransition does not exist below that level, so older versions call finish
        // directly.
        tv_back.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        });

        // The adapter must exist before getDataList runs, because the success callback calls
        // replaceAll on it.
        initAdpter();

        getDataList();
    }

    private void getDataList() {
        // The dialog opened here is closed only in onFinish, not in either branch of onSucceed.
        startProgressDialog("获取测评列表");
        HashMap<String, String> map = new HashMap<>();
        // The request is scoped to the value DataHelper holds under userId and sends the value
        // under token as the final argument.
        map.put("id", DataHelper.getStringSF(mContext, "userId"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETTEXTLIST, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                // A server-reported failure only shows its message, and the grid keeps whatever
                // rows it already had.
                if (!result.isSucceed()) {
                    UiUtils.makeText(result.getMessage());
                } else {
                    closeCurrentPage();
                    onlineEvaluationList = JSON.parseArray(result.getResult(), OnlineEvaluation.class);
                    // A null or empty parsed list leaves the adapter unchanged, so rows shown
                    // earlier are not cleared.
                    if (onlineEvaluationList != null && onlineEvaluationList.size() > 0) {
                        adapter.replaceAll(onlineEvaluationList);
                        adapter.notifyDataSetChanged();
                    }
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

    private void initAdpter() {
        // The grid has three columns per row. Pull-to-refresh and load-more are both off, so the
        // single request in getDataList is the only source of rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        irc.setLayoutManager(manager);
        irc.setLoadingMoreEnabled(false);
        irc.setPullRefreshEnabled(false);

        // convert runs for every bound row, and all three status branches set every
        // status-dependent property. A recycled row view therefore never keeps the styling of a
        // previous item.
        adapter = new CommonRecycleViewAdapter<OnlineEvaluation>(mContext, R.layout.item_online) {
            @Override
            public void convert(ViewHolderHelper helper, OnlineEvaluation item) {
                TextView name = helper.getView(R.id.item_name);
                TextView status = helper.getView(R.id.item_status);
                TextView grade = helper.getView(R.id.item_grade);
                TextView subject = helper.getView(R.id.item_subject);
                TextView userTime = helper.getView(R.id.item_userTime);
                TextView totalTime = helper.getView(R.id.item_totalTime);
                TextView userScore = helper.getView(R.id.item_userScore);
                TextView totalScore = helper.getView(R.id.item_totalScore);
                TextView btn_status = helper.getView(R.id.item_btn_status);


                name.setText(item.getName());
                grade.setText(item.getGrade());
                subject.setText(item.getSubject());
                // Test time is shown divided by 60 with a minute suffix, so a value of 5400 shows
                // as 90.
                totalTime.setText(item.getPaperTestTime() / 60 + "分钟");
                totalScore.setText(" / " + item.getPaperTotalScore());
                // Statuses 2 and 3 share the pending style, and 4 is the completed style that
                // shows the test score. Any other value, including unexpected codes, falls to the
                // saved style.
                if (item.getStatus().equals("2") || item.getStatus().equals("3")) {
                    status.setBackground(getResources().getDrawable(R.drawable.online_status_shape2));
                    status.setTextColor(getResources().getColor(R.color.red));
                    status.setText("待测评");
                    btn_status.setBackground(getResources().getDrawable(R.drawable.button_submit_shape));
                    btn_status.setTextColor(getResources().getColor(R.color.white));
                    btn_status.setText("立即答题");
                    userTime.setText("- -");
                    userScore.setText("- - ");
                    userScore.setTextColor(getResources().getColor(R.color.black_6));
                } else if (item.getStatus().equals("4")) {
                    status.setBackground(getResources().getDrawable(R.drawable.online_status_shape3));
                    status.setTextColor(getResources().getColor(R.color.black_3));
                    status.setText("已完成");
                    btn_status.setBackground(getResources().getDrawable(R.drawable.button_submit_shape2));
                    btn_status.setTextColor(getResources().getColor(R.color.main_blue));
                    btn_status.setText("查看详情");
                    userTime.setText("- -");
                    userScore.setText(item.getTestScore());
                    userScore.setTextColor(getResources().getColor(R.color.main_blue));
                } else {
                    status.setBackground(getResources().getDrawable(R.drawable.online_status_shape));
                    status.setTextColor(getResources().getColor(R.color.tv_06C571));
                    status.setText("已保存");
                    btn_status.setBackground(getResources().getDrawable(R.drawable.button_submit_shape3));
                    btn_status.setTextColor(getResources().getColor(R.color.white));
                    btn_status.setText("重新提交");
                    // useTime arrives as a string and is parsed before dividing, so "150" becomes
                    // 150 / 60 = 2 by integer division and the remainder is dropped.
                    userTime.setText(Integer.parseInt(item.getUseTime()) / 60 + "分钟");
                    userScore.setText("- - ");
                    userScore.setTextColor(getResources().getColor(R.color.black_6));
                }

                // The click handler rechecks the same status values as the styling above, so the
                // action matches the label. Pending opens the answer page, completed opens the
                // detail page, and every other status shows the dialog.
                helper.setOnClickListener(R.id.item_btn_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getStatus().equals("2") || item.getStatus().equals("3")) {
                            Intent intent = new Intent(mContext, CourseAnswerPageActivity.class);
                            intent.putExtra("OnlineEvaluation", item);
                            startActivity(intent);
                        } else if (item.getStatus().equals("4")) {
                            Intent intent = new Intent(mContext, CourseAnswerDetailPageActivity.class);
                            intent.putExtra("OnlineEvaluation", item);
                            startActivity(intent);
                        } else {
                            alertSubmitSuccess();
                        }
                    }
                });
            }
        };
        irc.setAdapter(adapter);
    }

    /**
     * Builds a dialog that only its two buttons can close. The close icon just dismisses it, while
     * tv_see opens a new list activity and then dismisses it.
     */
    private void alertSubmitSuccess() {
        //提交成功弹窗
        AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        dlg.setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor a touch outside closes the dialog.
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alert_submit_success);
        // The buttons are looked up only after setContentView, because they come from that layout.
        ImageView img_close = window.findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> {
            dlg.cancel();
        });
        TextView tv_see = window.findViewById(R.id.tv_see);
        tv_see.setOnClickListener(v -> {
            // No flags are set on this Intent, so the current list stays on the back stack beneath
            // the new one.
            startActivity(new Intent(mContext, OnlineEvaluationListActivity.class));
            dlg.cancel();
        });
    }

}
