/*
 * Shows one lesson's feedback. initView puts the intent's course name, class number, date and
 * teacher on screen and then requests the lesson's content, teacher comment and image URLs from
 * the server. The image URLs go into imgList, which ImageAdapter renders as 100dp squares in the
 * grid. Each tile is disabled until its image loads. Tapping a loaded tile collects every tile's
 * ImageInfo and opens ViewPagerFragment over the whole screen, on the back stack.
 */
package com.talmedor.app.online.ui.course.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.FeedBack;
import com.talmedor.app.online.ui.course.fragment.ViewPagerFragment;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.NoScrollGridview;
import com.talmedor.app.online.widget.imagewidget.ImageInfo;
import com.talmedor.app.online.widget.imagewidget.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseFeedBackActivty extends BaseActivity {

    @Bind(R.id.irc)
    NoScrollGridview irc;
    @Bind(R.id.tv_back)
    TextView tv_back;
    //课程名称
    @Bind(R.id.tv_courseName)
    TextView tv_courseName;
    //课程号
    @Bind(R.id.tv_number)
    TextView tv_number;
    //课程时间
    @Bind(R.id.tv_time)
    TextView tv_time;
    //任课老师
    @Bind(R.id.tv_name)
    TextView tv_name;
    //课堂内容
    @Bind(R.id.tv_course_content)
    TextView tv_course_content;
    //老师点评
    @Bind(R.id.tv_teacher_comment)
    TextView tv_teacher_comment;

    //课堂图片数据
    private List<FeedBack> feedBackList = new ArrayList<>();
    /**
     * Lesson key from the intent, sent to the server as csItemCode.
     */
    private String csItemCode;

    private String dateStr;
    private String courseUnitName;
    private String classCode;
    private String teacherName;

    /**
     * URLs of the lesson images. ImageAdapter sizes the grid from this list, and the full-screen
     * viewer receives it as "imgs".
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ArrayList<ImageInfo> imgImageInfos = new ArrayList<>();

    /**
     * Re-enables a tile once its image has loaded. Together with getView disabling each new tile,
     * this makes unloaded tiles ignore taps.
     */
    private ImageLoadingListener loadingListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            view.setEnabled(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.course_feedback;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // Every one of these extras must be present, because calling trim() on a missing extra
        // throws. CourseDetailListActivty supplies all five.
        csItemCode = getIntent().getStringExtra("csItemCode").trim();
        courseUnitName = getIntent().getStringExtra("courseUnitName").trim();
        dateStr = getIntent().getStringExtra("dateStr").trim();
        classCode = getIntent().getStringExtra("classCode").trim();
        teacherName = getIntent().getStringExtra("teacherName").trim();

        tv_courseName.setText(courseUnitName + "  课堂反馈");
        tv_number.setText(classCode);
        tv_time.setText(dateStr);
        tv_name.setText(teacherName);


        SetTranslanteBar();
        tv_back.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }

        });

        // Attaches an empty grid first. The request below fills imgList and builds the adapter
        // again.
        initAdpter();

        getDataList();

    }


    private void getDataList() {

        // The request is keyed by the lesson code plus the student code and token kept in shared
        // preferences.
        HashMap<String, String> params = new HashMap<>();
        params.put("csItemCode", csItemCode);
        params.put("studentCode", DataHelper.getStringSF(mContext, "StudentCode"));

        HttpRequest.requestCDPXJYServer(HttpConfig.GETMFeedback, params, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                // When the server reports failure, its message is shown and nothing on screen
                // changes.
                if (!response.isSucceed()) {
                    UiUtils.makeText(response.getMessage());
                } else {
                    if (response.isSucceed()) {
                        JSONObject jsonObject = JSON.parseObject(response.getResult());
                        JSONArray jsonArray = jsonObject.getJSONArray("image");
                        String courseContent = jsonObject.getString("courseContent");
                        String feedbackInfo = jsonObject.getString("feedbackInfo");
                        closeCurrentPage();
                        // Blank or missing text leaves the layout's existing text in place. Text
                        // that is present is trimmed before it is shown.
                        if (courseContent != null && !courseContent.trim().equals("")) {
                            closeCurrentPage();
                            tv_course_content.setText(courseContent.trim());
                        }
                        if (feedbackInfo != null && !feedbackInfo.trim().equals("")) {
                            closeCurrentPage();
                            tv_teacher_comment.setText(feedbackInfo.trim());
                        }
                        // Each array entry becomes one FeedBack and then one URL in imgList. For
                        // example, three entries give a three-tile grid.
                        if (jsonArray.size() > 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                FeedBack feedBack = new FeedBack();
                                feedBack.setContentImage(jsonArray.get(i).toString());
                                feedBackList.add(feedBack);
                            }

                            for (int i = 0; i < feedBackList.size(); i++) {
                                imgList.add(feedBackList.get(i).getContentImage());
                            }

                            // A fresh adapter is attached so the grid picks up the filled imgList.
                            initAdpter();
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

    /**
     * 图片
     */

    private void initAdpter() {
        final ImageAdapter adapter = new ImageAdapter();
        irc.setAdapter(adapter);
        irc.setOnItemClickListener((parent, view, position, id) -> {
            // Only tiles whose image has finished loading open the viewer.
            if (view.isEnabled()) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgs", imgList);
                bundle.putParcelable("info", ((PhotoView) view).getInfo());
                bundle.putInt("position", position);

                // Rebuilds the info list for all images. This assumes grid child i shows image i,
                // so every tile must be present as a child.
                imgImageInfos.clear();
                for (int i = 0; i < imgList.size(); i++) {
                    imgImageInfos.add(((PhotoView) parent.getChildAt(i)).getInfo());
                }
                parent.getChildAt(position);

                bundle.putParcelableArrayList("infos", imgImageInfos);
                // The viewer replaces the whole content area. addToBackStack makes Back return to
                // the grid instead of closing the activity.
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                        ViewPagerFragment.getInstance(bundle), "ViewPagerFragment")
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the image loader's memory cache, which getView fills through cacheInMemory(true).
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Grid adapter with one tile per URL in imgList. The item and its id are both just the
     * position.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new PhotoView is built on every call and convertView is ignored, so each tile
            // starts in the disabled state.
            PhotoView photoView = new PhotoView(mContext);
            // The size is 100dp in pixels. For example, density 3.0 gives a 300 by 300 pixel tile.
            photoView.setLayoutParams(new AbsListView.LayoutParams((int) (100 * getResources().getDisplayMetrics().density),
                    (int) (100 * getResources().getDisplayMetrics().density)));
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setEnabled(false);
            // Shows grey until the image loads. The image is cached in memory and on disk, and
            // loadingListener then enables the tile.
            ImageLoader.getInstance().displayImage(imgList.get(position),
                    photoView,
                    new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.darker_gray).cacheInMemory(true).cacheOnDisk(true).build(), loadingListener);
            photoView.touchEnable(false);
            return photoView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
