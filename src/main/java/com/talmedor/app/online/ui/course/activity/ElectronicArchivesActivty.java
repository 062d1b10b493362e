/*
 * Shows one course item's electronic archive: the unit name and date come from the launching
 * intent, and the teacher's comment and a grid of images are fetched from the server. initView
 * reads the extras, wires the back view, builds the grid adapter and only then sends the request,
 * since the response fills that adapter. The response fills feedBackList for the grid and imgList
 * with the same image URLs in the same order. Tapping an image opens a ViewPagerFragment over the
 * page with the URL list, the tapped index and each image's ImageInfo.
 */
package com.talmedor.app.online.ui.course.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.adpter.CommonRecycleViewAdapter;
import com.jcodecraeer.xrecyclerview.adpter.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.adpter.ViewHolderHelper;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.FeedBack;
import com.talmedor.app.online.ui.course.fragment.ViewPagerFragment;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.imagewidget.ImageInfo;
import com.talmedor.app.online.widget.imagewidget.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElectronicArchivesActivty extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_courseName)
    TextView tv_courseName;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_teacher_comment)
    TextView tv_teacher_comment;
    @Bind(R.id.irc)
    XRecyclerView irc;

    private String courseItemCode, courseUnitName, dateStr;
    private List<FeedBack> feedBackList = new ArrayList<>();
    private CommonRecycleViewAdapter<FeedBack> adapter;
    private ArrayList<String> imgList = new ArrayList<>();
    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.electronic_archives;
    }

    @Override
    public void initView() {
        // All three extras must be present, since calling trim on a missing one throws
        // NullPointerException.
        courseItemCode = getIntent().getStringExtra("courseItemCode").trim();
        courseUnitName = getIntent().getStringExtra("courseUnitName").trim();
        dateStr = getIntent().getStringExtra("dateStr").trim();
        tv_courseName.setText(courseUnitName+"  电子档案");
        tv_time.setText(dateStr);
        SetTranslanteBar();
        tv_back.setOnClickListener(v -> {
            // On API 21 and above, finishAfterTransition plays any exit transition before closing;
            // older versions simply finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        });
        initAdpter();
        getDataList();
    }

    private void getDataList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("courseItemCode", courseItemCode);
        // The request sends the course item code and the phone number saved in shared preferences,
        // and the saved token goes as the last argument.
        map.put("mobile", DataHelper.getStringSF(mContext, "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETSTUDENTELECTRONDETAIL, map, new IHttpListener<String>() {

            @Override
            public void onSucceed(int what, Result<String> result) {
                // A failed result shows the server's message and leaves the page empty.
                if (!result.isSucceed()) {
                    UiUtils.makeText(result.getMessage());
                } else {
                    closeCurrentPage();
                    if (result.isSucceed()) {
                        JSONObject jsonObj = JSON.parseObject(result.getResult());
                        if (jsonObj != null) {
                            JSONObject detailobj = jsonObj.getJSONObject("detail");

                            // The image value under detail is read as text and parsed as an array
                            // of URLs; for example, two URLs give two FeedBack rows.
                            JSONArray imgs = JSON.parseArray(detailobj.getString("image"));
                            tv_teacher_comment.setText(detailobj.getString("memo").toString());
                            // With no images the grid stays empty, but the teacher's comment is
                            // still shown.
                            if (imgs.size() > 0) {
                                for (int i = 0; i < imgs.size(); i++) {
                                    FeedBack feedBack = new FeedBack();
                                    feedBack.setContentImage(imgs.getString(i));
                                    feedBackList.add(feedBack);
                                }
                                adapter.replaceAll(feedBackList);
                                adapter.notifyDataSetChanged();
                                // imgList keeps the URLs in grid order, so an index into the grid
                                // is the same index into the pager's list.
                                for (int i = 0; i < feedBackList.size(); i++) {
                                    imgList.add(feedBackList.get(i).getContentImage());
                                }
                            }
                        }
                    }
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


    private void initAdpter() {
        // The grid has three columns, and it too has pull-to-refresh and load-more turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        irc.setLayoutManager(gridLayoutManager);
        irc.setPullRefreshEnabled(false);
        irc.setLoadingMoreEnabled(false);
        irc.setNestedScrollingEnabled(false);
        adapter = new CommonRecycleViewAdapter<FeedBack>(mContext, R.layout.item_electronic) {
            @Override
            public void convert(ViewHolderHelper helper, final FeedBack item) {
                ImageView img_src =helper.getView(R.id.item_img_src);
                ImageLoaderUtils.display(mContext, img_src, item.getContentImage());
            }
        };
        irc.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgs", imgList);
                // The tapped view is cast to PhotoView, so each grid cell's root view must be a
                // PhotoView; its ImageInfo goes to the pager as "info".
                bundle.putParcelable("info", ((PhotoView) view).getInfo());
                // The reported position counts the list's refresh header, so tapping the first
                // image gives 1, which becomes index 0.
                position = position-1;
                bundle.putInt("position", position);
                // Clearing the list first stops repeated taps from adding a second set of entries.
                imgImageInfos.clear();
                // Collects each image's ImageInfo in image order, one per image, so the pager can
                // start from the matching thumbnail. Image i is at list position i + 1, after the
                // refresh header; one out of view has no cell and gets an empty rect.
                for (int i = 0; i < imgList.size(); i++) {
                    View cell = irc.getLayoutManager().findViewByPosition(i + 1);
                    ImageInfo info = cell == null ? new ImageInfo(new Rect()) : ((PhotoView) cell).getInfo();
                    imgImageInfos.add(info);
                }
                parent.getChildAt(position);

                bundle.putParcelableArrayList("infos", imgImageInfos);
                // Replacing android.R.id.content lays the pager over the whole page, and the
                // back-stack entry lets Back return to the grid.
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, ViewPagerFragment.getInstance(bundle), "ViewPagerFragment")
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
