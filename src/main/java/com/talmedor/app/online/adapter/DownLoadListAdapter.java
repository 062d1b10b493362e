/*
 * Binds each file row of a download list and drives its download and preview actions. A row shows
 * the file's name, uploader, upload time and a section header, and its download controls come from
 * the download manager's record found by the file id. Download, cancel and the retry dialog start
 * or remove that record, store the FileInfo through the DAO and rebind the whole list. Progress
 * comes back through a listener that calls refresh only while the holder still shows that file.
 * Tapping a row opens a progress dialog and asks the server for a document preview or video URL,
 * then opens a web view or video player.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.alibaba.fastjson.JSON;
import com.jaydenxiao.common.base.BaseActivity;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.db.beandao.FileInfo;
import com.talmedor.app.online.db.beandao.FileInfoDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.db.core.DBPath;
import com.talmedor.app.online.ui.course.activity.AdvancedWebViewActivity;
import com.talmedor.app.online.ui.course.activity.VideoPlayDetailActivity;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.FileUtil;
import com.talmedor.app.online.utils.StringUtil;
import com.talmedor.app.online.utils.UiUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class DownLoadListAdapter extends BaseListAdapter<FileInfo> {
   /**
    * Built once in the constructor from the config below. Every bind looks up a record here by
    * file id, and download, cancel, retry and resume all go through it.
    */
   private final DownloadManager downloadManager;
   private BaseActivity activity;
   /**
    * Each started download inserts its FileInfo here, so the file is kept in the local table as
    * well as in the manager's records.
    */
   private final FileInfoDao fileInfoDao;
   private int commonFileCount;
   public DownLoadListAdapter(BaseActivity activity,Context context, int commonFileCount) {
      super(context);
      this.activity=activity;
      // The manager's records go in the app's database path, with the thread counts set to 5
      // overall and 2 per download; the config must be complete before getDownloadManager reads
      // it.
      Config config = new Config();
      config.setDatabaseName(DBPath.getDBPath());
      config.setDownloadThread(5);
      config.setEachDownloadThread(2);
      // commonFileCount is the number of public-file rows at the end of the list, and the section
      // headers in onBindItemHolder depend on it.
      this.commonFileCount=commonFileCount;
      downloadManager = DownloadService.getDownloadManager(context,config);
      fileInfoDao = BaseDaoFactory.getInstance().getDataHelper(FileInfoDao.class, FileInfo.class);
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_download_file;
   }
    private long lastExecuteTime;
    private static final int MIN_EXECUTE_INTERVAL = 500;
    @Override
   public void onBindItemHolder(SuperViewHolder holder,final int position) {
      final FileInfo info = mDataList.get(position);
      // A null record means no download was started for this file id, and the branches below then
      // show only the download button.
      final DownloadInfo downloadInfo = downloadManager.getDownloadById(info.getFileId());
      RelativeLayout relaItem=holder.getView(R.id.rela_item);
      final TextView item_tv_classTimes=holder.getView(R.id.item_tv_classTimes);
      TextView item_tv_fileName=holder.getView(R.id.item_tv_fileName);
      TextView item_tv_from=holder.getView(R.id.item_tv_from);
      TextView item_tv_uploadTime=holder.getView(R.id.item_tv_uploadTime);
      final TextView item_tv_down=holder.getView(R.id.item_tv_down);
      final ProgressBar progress_view=holder.getView(R.id.progress_view);
      final TextView item_tv_complete=holder.getView(R.id.item_tv_complete);
      final TextView item_tv_cancel=holder.getView(R.id.item_tv_cancel);
      final TextView item_tv_fail=holder.getView(R.id.item_tv_fail);
      // The row's file, by which a download listener knows the holder still shows it.
      holder.itemView.setTag(info);
      // The displayed name is oldName, a dot and ext; "notes" and "pdf" give "notes.pdf".
      item_tv_fileName.setText(info.getOldName()+"."+info.getExt());
      item_tv_from.setText(info.creatorName);
      item_tv_uploadTime.setText(StringUtil.DateToStirng3(info.getUploadTime()));
      // The list holds the class files first and the last commonFileCount rows are public files, so a
      // header shows on the first row of each group. With 5 rows and commonFileCount 2, headers appear
      // at positions 0 and 3. If every row is public, only the second branch matches, at position
      // 0.
      if((mDataList.size()-commonFileCount)!=0&&position==0){
         item_tv_classTimes.setVisibility(View.VISIBLE);
         item_tv_classTimes.setText("本课资料");
      }else if(position==(mDataList.size()-commonFileCount)){
         item_tv_classTimes.setVisibility(View.VISIBLE);
         item_tv_classTimes.setText("公共资料");
      }else{
         item_tv_classTimes.setVisibility(View.GONE);
      }
       // Cancel is hidden only in this branch; the URL check below never touches it.
       if (downloadInfo == null) {
           item_tv_down.setVisibility(View.VISIBLE);
           item_tv_fail.setVisibility(View.GONE);
           item_tv_complete.setVisibility(View.GONE);
           item_tv_cancel.setVisibility(View.GONE);
           progress_view.setVisibility(View.GONE);
       }else{
           Log.e("downloadgetStatus1()=",downloadInfo.getStatus()+","+downloadInfo.getId());
           // The listener holds the holder only softly, and onRefresh redraws only while that
           // holder is still reachable and still shows this row (not another file it was reused for).
           final SoftReference<Object> reference = new SoftReference<Object>(holder);

           // A new listener is built on every bind and set on the record, so progress events reach
           // the holder bound most recently.
           MyDownloadListener listener = new MyDownloadListener(reference) {
               @Override
               public void onRefresh() {
                   // The comparison is by identity: the tag is the FileInfo object set at bind. A
                   // holder rebound to another row carries a different object and is skipped.
                   if (getUserTag() != null && getUserTag().get() != null && ((SuperViewHolder) getUserTag().get()).itemView.getTag() == info) {
                       refresh(downloadInfo, item_tv_down, item_tv_fail, item_tv_complete, progress_view, item_tv_cancel);
                   }
               }

               @Override
               public void onError(DownloadException e) {
                   e.getCode();
               }

           };
           downloadInfo.setDownloadListener(listener);

       }

       // A file without a download URL gets no download, fail, complete or progress view.
       if(info.getDownloadUrl()==null){
           item_tv_down.setVisibility(View.GONE);
           item_tv_fail.setVisibility(View.GONE);
           item_tv_complete.setVisibility(View.GONE);
           progress_view.setVisibility(View.GONE);
       }else{
           if(downloadInfo==null){
               item_tv_down.setVisibility(View.VISIBLE);
               item_tv_fail.setVisibility(View.GONE);
               item_tv_complete.setVisibility(View.GONE);
               progress_view.setVisibility(View.GONE);
           }else{
               Log.e("downloadgetStatus()2=",downloadInfo.getStatus()+","+downloadInfo.getId());
               // With a record, refresh sets the controls from its status, the same way the
               // listener does on later updates.
               refresh(downloadInfo, item_tv_down, item_tv_fail, item_tv_complete, progress_view, item_tv_cancel);
           }
       }
       // A null path means the target fell outside the download directory or could not be
       // resolved, and the click does nothing. Otherwise the record is keyed by file id, so the
       // next bind finds it with getDownloadById, and notifyDataSetChanged rebinds so a listener
       // is attached.
       item_tv_down.setOnClickListener(view -> {
                       String path = getDownloadPath(info);
                       if (path == null) {
                           return;
                       }
                   downloadManager.download(new DownloadInfo.Builder().setUrl(info.downloadUrl).setId(info.getFileId()).setPath(path).setCreateAt(System.currentTimeMillis()).build());
                   fileInfoDao.insert(info);
                   notifyDataSetChanged();
               });
       //取消
       item_tv_cancel.setOnClickListener(view -> {
           // The record was captured at bind time; cancel is visible only after refresh showed it
           // for a waiting or downloading record.
           downloadManager.remove(downloadInfo);
           notifyDataSetChanged();
       });

         //失败
       item_tv_fail.setOnClickListener(view -> {
           // The fail view is shown only for STATUS_ERROR, so the dialog always gets a record in
           // that state together with its file.
           alertReprtyDown(downloadInfo,info);
       });
       //项目资料点击
       relaItem.setOnClickListener(view -> {
           // The dialog opens before the type check, so every branch below has to close it, either
           // in a request callback or at once.
           activity.startProgressDialog();
           String ext=info.getExt();
           // Extensions are compared case-sensitively, so "PDF" falls through to the last branch
           // and shows no preview.
           if(ext.equals("doc")||ext.equals("docx")||ext.equals("xls")||ext.equals("xlsx")||ext.equals("ppt")||ext.equals("pptx")||ext.equals("txt")||ext.equals("pdf")||ext.equals("png")||ext.equals("jpg")||ext.equals("jpeg")||ext.equals("bmp")){
               getPreviewuRL(info);
           }else if(info.getExt().equals("mp4")||info.getExt().equals("3gp")||info.getExt().equals("flv")||info.getExt().equals("avi")||info.getExt().equals("wmv")||info.getExt().equals("dat")||
                   info.getExt().equals("rm")||info.getExt().equals("rmvb")||info.getExt().equals("ram")||info.getExt().equals("mpg")||info.getExt().equals("divx")||info.getExt().equals("dv")||
                   info.getExt().equals("mkv")||info.getExt().equals("ovb")||info.getExt().equals("qt")||info.getExt().equals("ckp")||info.getExt().equals("flc")||info.getExt().equals("fli")||
                   info.getExt().equals("asf")||info.getExt().equals("mov")){//视频
               getPreviewVideoRL(info);
           }else{
               // no preview for this type, so nothing will close the dialog
               activity.stopProgressDialog();
           }
       });
   }

    private void refresh(DownloadInfo downloadInfo, TextView item_tv_down, TextView item_tv_fail, TextView item_tv_complete, ProgressBar progress_view, TextView tv_cancel) {
           // A status not listed here leaves the views as they were.
           switch (downloadInfo.getStatus()) {
               case DownloadInfo.STATUS_WAIT:
                   item_tv_down.setVisibility(View.GONE);
                   item_tv_fail.setVisibility(View.GONE);
                   item_tv_complete.setVisibility(View.GONE);
                   tv_cancel.setVisibility(View.VISIBLE);
                   progress_view.setVisibility(View.VISIBLE);
                   break;
               case DownloadInfo.STATUS_DOWNLOADING://正在下载
                   item_tv_down.setVisibility(View.GONE);
                   item_tv_fail.setVisibility(View.GONE);
                   item_tv_complete.setVisibility(View.GONE);
                   progress_view.setVisibility(View.VISIBLE);
                   // The percentage is computed in double and truncated; 512 bytes of 2048 give
                   // 25.
                   progress_view.setProgress((int) (downloadInfo.getProgress() * 100d / downloadInfo.getSize()));
                   tv_cancel.setVisibility(View.VISIBLE);
                   break;
               case DownloadInfo.STATUS_COMPLETED://下载完毕
                   item_tv_down.setVisibility(View.GONE);
                   item_tv_fail.setVisibility(View.GONE);
                   item_tv_complete.setVisibility(View.VISIBLE);
                   tv_cancel.setVisibility(View.GONE);
                   progress_view.setVisibility(View.GONE);
                   break;
               case DownloadInfo.STATUS_PAUSED://暂停下载
                   item_tv_down.setVisibility(View.VISIBLE);
                   item_tv_fail.setVisibility(View.GONE);
                   item_tv_complete.setVisibility(View.GONE);
                   tv_cancel.setVisibility(View.GONE);
                   progress_view.setVisibility(View.VISIBLE);
                   progress_view.setProgress((int) (downloadInfo.getProgress() * 100d / downloadInfo.getSize()));
                   // Drawing a paused record also calls resume on it, so binding or refreshing a
                   // paused row restarts its download.
                   downloadManager.resume(downloadInfo);
                   break;
               case DownloadInfo.STATUS_ERROR://下载出错
                   item_tv_down.setVisibility(View.GONE);
                   item_tv_fail.setVisibility(View.VISIBLE);
                   item_tv_complete.setVisibility(View.GONE);
                   tv_cancel.setVisibility(View.GONE);
                   progress_view.setVisibility(View.GONE);
                   break;
           }
    }
    /**
     * Sends the file's name and full path; on success the returned URL opens in
     * AdvancedWebViewActivity titled "name.ext", otherwise the server message is shown. The dialog
     * closes in onFinish.
     */
    private void getPreviewuRL(final FileInfo item){
        HashMap<String, String> params = new HashMap<>();
        params.put("fileName",item.getOldName());
        params.put("filePath",item.getFileFullPath());
        HttpRequest.requestCDPXJYServer(HttpConfig.GETPREVIEWURLFORFILE, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if(result.isSucceed()){
                    String url=result.getResult();
                    if (result.isSucceed()) {
                        Intent intent = new Intent(mContext, AdvancedWebViewActivity.class);
                        intent.putExtra("web_view_url", url);
                        intent.putExtra("common_title_bar_text",item.getOldName()+"."+item.getExt());
                        mContext.startActivity(intent);
                    }
                }else{
                    UiUtils.makeText(result.getMessage());
                }
            }
            @Override
            public void onFailed(int what) {
            }
            @Override
            public void onFinish(int what) {
                activity.stopProgressDialog();
            }
        },DataHelper.getStringSF(mContext,"token"));
    }
    //获取视频播放地址
    private void getPreviewVideoRL(final FileInfo item){
        // Asks for a playable URL by the first video's key and opens VideoPlayDetailActivity with
        // it and the file name. The dialog is closed on a failed result, in onFailed and in
        // onFinish.
        HashMap<String, String> params = new HashMap<>();
        // Only the first video entry is used; a file without one has nothing to play, so the
        // dialog is closed here.
        if (item.getQiNiuVideoInfos() == null || item.getQiNiuVideoInfos().isEmpty()) {
            activity.stopProgressDialog();
            return;
        }
        params.put("videoKey", item.getQiNiuVideoInfos().get(0).getVideoKey());
        HttpRequest.requestCDPXJYServer(HttpConfig.GETPREVIEWURLVIDEO, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if(result.isSucceed()){
                    String url=result.getResult();
                    if (result.isSucceed()) {
                        Intent intent = new Intent(mContext, VideoPlayDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", item.getOldName());
                        mContext.startActivity(intent);
                    }
                }else{
                    UiUtils.makeText(result.getMessage());
                    activity.stopProgressDialog();
                }
            }
            @Override
            public void onFailed(int what) {
                activity.stopProgressDialog();
            }
            @Override
            public void onFinish(int what) {
                activity.stopProgressDialog();
            }
        },DataHelper.getStringSF(mContext, "token"));
    }
    //获取普通文件下载路径
    private void getFileDownloadUrl(final FileInfo item){
        // Same steps as the download click, but the URL comes from the server; this method opens
        // its own progress dialog, closed in onFinish.
        activity.startProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("fileName",item.getOldName());
        params.put("filePath",item.getFileFullPath());
        HttpRequest.requestCDPXJYServer(HttpConfig.GETDOWNLOADFILEURL, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if(result.isSucceed()){
                    // The result is a JSON array of URLs and only the first is used; ["u1","u2"]
                    // downloads from "u1". An empty or unparsed list starts nothing.
                    List<String> jsonUrl = JSON.parseArray(result.getResult(), String.class);
                    if(jsonUrl!=null&&jsonUrl.size()>0){
                        String downUrl=jsonUrl.get(0);
                        String path = getDownloadPath(item);
                        if (path != null) {
                            downloadManager.download(new DownloadInfo.Builder().setUrl(downUrl).setId(item.getFileId()).setPath(path).setCreateAt(System.currentTimeMillis()).build());
                            fileInfoDao.insert(item);
                            notifyDataSetChanged();
                        }
                    }
                }else{
                    UiUtils.makeText(result.getMessage());
                }
            }
            @Override
            public void onFailed(int what) {
            }
            @Override
            public void onFinish(int what) {
                activity.stopProgressDialog();
            }
        },DataHelper.getStringSF(mContext, "token"));
    }
    /**
     * Offers removing the failed record or downloading the file again.
     */
    private void alertReprtyDown(final DownloadInfo downloadInfo,FileInfo info){
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.Dialog_Transparent).create();
        // setContentView is called after show, so the custom layout replaces the dialog's default
        // content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_reprty_down);
        TextView tvCancel=window.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> {
            // Removes the failed record and rebinds, so the row is redrawn from what the manager
            // now holds for that id.
            downloadManager.remove(downloadInfo);
            notifyDataSetChanged();
            alertDialog.cancel();
        });
        TextView tvUpdate=window.findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(view -> {
            // Retry repeats the download-click steps with a new record under the same file id; a
            // null path only closes the dialog.
            String path = getDownloadPath(info);
            if (path == null) {
                alertDialog.cancel();
                return;
            }
            downloadManager.download(new DownloadInfo.Builder().setUrl(info.downloadUrl).setId(info.getFileId()).setPath(path).setCreateAt(System.currentTimeMillis()).build());
            fileInfoDao.insert(info);
            notifyDataSetChanged();
            alertDialog.cancel();
        });
    }
    /**
     * Builds dir/fileId+oldName.ext, so id 42 with "notes" and "pdf" gives dir/42notes.pdf. Both
     * paths are canonicalized and the target must lie under the directory, else null is returned.
     * An IOException also returns null, and every caller treats null as "start nothing".
     */
    private String getDownloadPath(FileInfo item) {
        String dir = String.valueOf(FileUtil.getPrivateDownloadDir());
        String path = dir + "/" + item.getFileId() + item.getOldName() + "." + item.getExt();
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator is appended before the prefix test, so a base of /d does not accept
            // /d2/x.
            if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }
    /**
     * Returns true at most once per interval and records the time of that call. lastExecuteTime
     * starts at 0, so the first call passes; a call 300 ms later fails, and one 600 ms after the
     * first passes. A gap of exactly 500 ms fails, since the test is strictly greater.
     */
    public boolean isExecute() {
        if (System.currentTimeMillis() - lastExecuteTime > MIN_EXECUTE_INTERVAL) {
            lastExecuteTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
