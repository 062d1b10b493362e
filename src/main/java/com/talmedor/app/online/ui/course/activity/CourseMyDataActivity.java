/*
 * Lists the files the downloader has finished and lets the user open one in another app, delete
 * one from its row, or select several rows and delete them together. initView loads local FileInfo
 * records into a map keyed by file id, builds the adapter, reads the completed downloads and then
 * wires the select-all icon. The selected flag lives on each DownloadInfo, while count,
 * countToatel and allChecked track it for the select-all icon and the delete button. Every delete
 * path removes the file on disk and the downloader's record.
 */
package com.talmedor.app.online.ui.course.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.jaydenxiao.common.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.db.beandao.FileInfo;
import com.talmedor.app.online.db.beandao.FileInfoDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.db.core.DBPath;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.FileUtil;
import com.talmedor.app.online.utils.StringUtil;
import com.talmedor.app.online.utils.UiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CourseMyDataActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.irc)
    XRecyclerView irc;
    @Bind(R.id.tv_delete)
    Button tv_delete;
    @Bind(R.id.message_all_checked)
    ImageView message_all_checked;
    @Bind(R.id.rela_down)
    RelativeLayout rela_down;
    @Bind(R.id.layout_message_null)
    LinearLayout layout_message_null;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private DownloadManager downloadManager;

    private List<DownloadInfo> downloadInfoList;
    private CommonRecycleViewAdapter<DownloadInfo> adapter;
    private List<FileInfo> fileInfos;
    /**
     * Filled once in initView and read by the row binder, which looks entries up by
     * DownloadInfo.getId to find each download's display name and creator.
     */
    private HashMap<Integer, FileInfo> fileInfoHashMap = new HashMap<>();
    private FileInfoDao fileInfoDao;
    /**
     * allChecked mirrors the select-all icon. count is the number of selected rows, and countToatel is
     * the number of rows listed. The two are compared to decide when the select-all icon lights.
     */
    private boolean allChecked = false;
    private int count = 0,countToatel;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_my_data;
    }

    @Override
    public void initView() {
        setPagersMargin2(toolbar);
        SetTranslanteBar();
        fileInfoDao = BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class);
        fileInfos = fileInfoDao.query(new FileInfo());
        // If two records share a file id, the one queried later replaces the earlier entry in the
        // map.
        for (FileInfo fileInfo : fileInfos) {
            fileInfoHashMap.put(fileInfo.getFileId(), fileInfo);
        }
        // initAdpter must run before getDataList, which calls adapter.replaceAll; selectedAll
        // comes last because its listener reads downloadInfoList.
        initAdpter();
        getDataList();
        selectedAll();

    }

    public void selectedAll() {
        // The toggle follows allChecked rather than count: with 3 rows and none selected, a tap
        // selects all, sets count to 3 and enables delete; the next tap clears all rows, sets
        // count to 0 and disables delete.
        message_all_checked.setOnClickListener(v -> {
            if (!allChecked) {
                for (int i = 0; i < downloadInfoList.size(); i++) {
                    downloadInfoList.get(i).setSelected(true);
                }
                count = downloadInfoList.size();
                message_all_checked.setBackgroundResource(R.mipmap.icon_message_checked);
                allChecked = true;
                tv_delete.setEnabled(true);
            } else {
                for (int i = 0; i < downloadInfoList.size(); i++) {
                    downloadInfoList.get(i).setSelected(false);
                }
                count = 0;
                message_all_checked.setBackgroundResource(R.mipmap.icon_message_unchecked);
                allChecked = false;
                tv_delete.setEnabled(false);
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void getDataList() {
        Config config = new Config();
        config.setDatabaseName(DBPath.getDBPath());
        // One download thread overall and one thread per download; the downloader's database lives
        // at the app's DBPath.
        config.setDownloadThread(1);
        config.setEachDownloadThread(1);
        downloadManager = DownloadService.getDownloadManager(mContext, config);
        downloadInfoList = downloadManager.getDownloadDBController().findAllDownloaded();
        // An empty result swaps the list for the empty-state layout instead of filling the
        // adapter.
        if (downloadInfoList.size() > 0) {
            adapter.replaceAll(downloadInfoList);
            adapter.notifyDataSetChanged();
            countToatel = downloadInfoList.size();
        } else {
            hideDataList();
        }

    }

    private void initAdpter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are off, so rows change only through getDataList and the
        // delete handlers.
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        adapter = new CommonRecycleViewAdapter<DownloadInfo>(mContext, R.layout.item_my_data) {
            @Override
            public void convert(final ViewHolderHelper helper, final DownloadInfo item) {
                TextView downFile = helper.getView(R.id.item_downFile);
                TextView downFrom = helper.getView(R.id.item_downFrom);
                TextView uploadTime = helper.getView(R.id.item_uploadTime);
                final ImageView img_check = helper.getView(R.id.item_img_check);

                // With no matching database record, the name and source texts are left unchanged
                // for this row.
                final FileInfo fileInfo = fileInfoHashMap.get(item.getId());
                if (fileInfo != null) {
                    // The name is oldName joined to the extension, so "notes" and "pdf" show as
                    // "notes.pdf".
                    downFile.setText(fileInfo.oldName + "." + fileInfo.getExt());
                    downFrom.setText(fileInfo.getCreatorName());
                }

                uploadTime.setText(StringUtil.longToDate(item.getCreateAt()));

                // The check icon is redrawn from the item's own flag, so the state survives row
                // recycling and notifyDataSetChanged.
                if (item.isSelected()) {
                    img_check.setBackgroundResource(R.mipmap.icon_message_checked);
                } else {
                    img_check.setBackgroundResource(R.mipmap.icon_message_unchecked);
                }
                // Unselecting a row always turns select-all off, while selecting lights it once
                // count reaches countToatel; with 3 rows and 2 already selected, selecting the
                // third makes count 3, so allChecked becomes true.
                helper.setOnClickListener(R.id.rela_img_check, v -> {
                    if (item.isSelected()) {
                        img_check.setBackgroundResource(R.mipmap.icon_message_unchecked);
                        item.setSelected(false);
                        count--;
                        message_all_checked.setBackgroundResource(R.mipmap.icon_message_unchecked);
                        allChecked = false;
                        // The delete button stays enabled as long as at least one row remains
                        // selected.
                        if(count!=0){
                            tv_delete.setEnabled(true);
                        }else {
                            tv_delete.setEnabled(false);
                        }
                    } else {
                        img_check.setBackgroundResource(R.mipmap.icon_message_checked);
                        item.setSelected(true);
                        count++;
                        if(countToatel==count){
                            message_all_checked.setBackgroundResource(R.mipmap.icon_message_checked);
                            allChecked = true;
                        }
                        tv_delete.setEnabled(true);
                    }
                });

                // 为删除添加监听
                helper.setOnClickListener(R.id.item_img_delete, v -> {
                    // Deleting from a row ignores the row's selection and removes the file from
                    // disk only if it is still there.
                    String pathName = item.getPath();
                    File file = new File(pathName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The record is removed from the downloader's store, the backing list and the
                    // adapter. countToatel and count drop so the select-all comparison still
                    // matches the rows and the rows that stay selected.
                    downloadManager.remove(item);
                    downloadInfoList.remove(item);
                    adapter.remove(item);
                    countToatel--;
                    if (item.isSelected()) {
                        count--;
                    }
                    message_all_checked.setBackgroundResource(R.mipmap.icon_message_unchecked);
                    tv_delete.setEnabled(count != 0);
                    allChecked = false;
                    // Removing the last row shows the empty-state layout.
                    if (downloadInfoList.size() == 0) {
                        hideDataList();
                    }
                    // This resolves to the enclosing adapter's own notifyDataSetChanged, because
                    // the lambda sits inside the anonymous adapter.
                    notifyDataSetChanged();
                });
                //打开文件
                helper.setOnClickListener(R.id.linear_item, v -> {
                    // A tap does nothing when the file is no longer on disk.
                    File file;
                    String pathName = item.getPath();
                    file = new File(pathName);
                    if (file.exists()) {
                        openFiles(file);
                    }
                });
            }
        };
        irc.setAdapter(adapter);
    }

    @OnClick({R.id.tv_back, R.id.tv_delete})
    public void onClick(View view) {

        if (AntiShake.check(view.getId())) {  //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_delete:
                deleteData();
                break;
        }
    }

    /**
     * Removing through the iterator allows deletion while walking the list; calling remove on the
     * list inside a for-each would throw ConcurrentModificationException. If rows remain,
     * getDataList reloads them from the downloader's database, which refills the adapter and
     * resets countToatel.
     */
    private void deleteData() {
        Iterator<DownloadInfo> iterator = downloadInfoList.iterator();
        while (iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (info.isSelected()) {
                String pathName = info.getPath();
                File file = new File(pathName);
                if (file.exists()) {
                    file.delete();
                }
                downloadManager.remove(info);
                iterator.remove();
            }
        }
        if (downloadInfoList.size() > 0) {
            getDataList();
        } else {
            hideDataList();
        }
        // All selected rows are gone, so the selection state resets; with 5 rows and 2 selected, 3
        // rows remain and count is 0.
        count = 0;
        message_all_checked.setBackgroundResource(R.mipmap.icon_message_unchecked);
        allChecked = false;
        tv_delete.setEnabled(false);
    }

    /**
     * Hides the bottom action bar and the list and shows the empty-state layout in their place.
     */
    private void hideDataList() {
        rela_down.setVisibility(View.GONE);
        irc.setVisibility(View.GONE);
        layout_message_null.setVisibility(View.VISIBLE);
    }

    /**
     * Builds an ACTION_VIEW intent with the MIME type that FileUtil derives from the file. On API
     * 23 and above the file is shared as a FileProvider content URI under the app's authority,
     * with read permission granted to the viewer; older versions pass a file URI. If no installed
     * app handles the type, startActivity throws, and a toast names the type.
     */
    private void openFiles(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(mContext, "com.talmedor.app.online.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String type = FileUtil.getMIMEType(file);
        intent.setDataAndType(uri, type);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToastSafe("打开文件失败，请安装能打开" + type + "类型文件的相关应用");
        }
    }

}
