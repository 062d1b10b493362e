/*
 * Lists the downloadable files for one class and lesson item. initView reads classCode and csItem
 * from the intent, requests the file list from the server, and asks for external-storage write
 * permission. On a successful reply the item files and the common files are merged into one list,
 * common files last. That list goes to a DownLoadListAdapter shown in an XRecyclerView with paging
 * turned off. isRunning is cleared in onDestroy and checked before the adapter is built.
 */
package com.talmedor.app.online.ui.course.activity;

import android.Manifest;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.DownLoadListAdapter;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.db.beandao.FileInfo;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDataDownloadActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.irc)
    XRecyclerView irc;

    private DownLoadListAdapter adapter;

    /**
     * Item files first, then the common files appended in the reply handler. This same list is
     * handed to the adapter.
     */
    private List<FileInfo> fileList;
    private List<FileInfo> commonFiles;

    private String classCode;
    private String csItem;

    /**
     * Number of common files at the end of fileList. It stays 0 when the reply has none and is
     * passed to the adapter's constructor.
     */
    private int commonFileCount = 0;
    private boolean isRunning = true;

    @Override
    public int getLayoutId() {
        return R.layout.course_data_download;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Both extras are trimmed here and sent unchanged as the classCode and csItem request
        // parameters.
        classCode = getIntent().getStringExtra("classCode").trim();
        csItem = getIntent().getStringExtra("csItem").trim();
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        // On API 21 and above, finishAfterTransition lets any shared-element return transition
        // play before the activity closes.
        tv_back.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        });

        // The list is requested without waiting for the permission result. A denial only shows a
        // toast, and the list still loads.
        getDataList();

        //文件写入权限
        requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestPermissionCallBack() {
            @Override
            public void granted() {
            }

            @Override
            public void denied() {
                Toast.makeText(mContext, "部分权限获取失败，正常功能受到影响", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void getDataList() {
        startProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("classCode", classCode);
        params.put("csItem", csItem);
        // The phone number saved in shared preferences under "phoneNumber" is sent as mobile, and
        // the saved token goes as the last argument.
        params.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETMATERCLASSORCSITEM, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (!result.isSucceed()) {
                    UiUtils.makeText(result.getMessage());
                } else {
                    closeCurrentPage();
                    if (result.isSucceed()) {
                        JSONObject jsonObject = JSON.parseObject(result.getResult());
                        // The item list is read under the key exactly as spelled, itemFielList.
                        fileList = JSON.parseArray(jsonObject.getString("itemFielList"), FileInfo.class);
                        // commonFiles may be null as well, and it is used only after the null
                        // check below.
                        commonFiles = JSON.parseArray(jsonObject.getString("commonFileList"), FileInfo.class);
                        // A lesson without files of its own may come with no item list at all.
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }

                        // isRunning turns false in onDestroy, so a reply that arrives after the page
                        // is gone does not build an adapter.
                        if (isRunning) {
                            if (commonFiles != null && commonFiles.size() > 0) {
                                // Common files are appended after the item files, and commonFileCount
                                // tells the adapter how many entries at the end of the list are
                                // common files.
                                commonFileCount = commonFiles.size();
                                fileList.addAll(commonFiles);
                            }
                            // The adapter is created only now, once commonFileCount is settled,
                            // because its constructor takes the count. For example, 3 item files
                            // and 2 common files give a 5-entry list with a count of 2.
                            initAdpter();
                            adapter.setDataList(fileList);
                            adapter.notifyDataSetChanged();
                        }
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
        //配置xCRecyclerView
        adapter = new DownLoadListAdapter(this, mContext, commonFileCount);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are off, and the full list comes from the single request
        // in getDataList.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        irc.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so a reply handled afterwards skips building the
        // adapter.
        isRunning = false;
        super.onDestroy();
    }
}
