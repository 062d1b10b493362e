/*
 * Shows one question of a test in progress and records the chosen option through the host
 * activity. initView reads the TestPaper and the page index from the arguments, parses the options
 * and loads the styled question body into a WebView. A chrome client builds the two-column option
 * grid when loading reaches 100. Tapping an option tells the host CourseAnswerPageActivity to mark
 * this page as answered and to save the option's name against the question id, and then the grid
 * is redrawn.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jaydenxiao.common.base.BaseFragment;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.CourseAnswerDetailsAdapter;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.ui.course.activity.CourseAnswerPageActivity;
import com.talmedor.app.online.utils.UiUtils;

import java.util.List;

public class CourseAnswerPageFragment extends BaseFragment {
    @Bind(R.id.web_title)
    WebView web_title;
    @Bind(R.id.irc)
    RecyclerView irc;
    private CourseAnswerDetailsAdapter adapter;
    private TestPaper testPaper;
    private List<TestPaper.options> options;
    private WebSettings webSettings;
    private int currentPage;
    private CourseAnswerPageActivity activity;

    @Override
    protected int getLayoutResource() {
        return R.layout.course_answer_fragment;
    }

    protected void initView() {
        // The cast requires the fragment to be hosted by CourseAnswerPageActivity. With any other
        // host it throws ClassCastException here.
        activity = (CourseAnswerPageActivity) getActivity();
        testPaper = getArguments().getParcelable("TestPaper");
        // getInt returns 0 when the argument is missing, so in that case it is page 0 that gets
        // marked as answered.
        currentPage = getArguments().getInt("currentPage");
        options = JSON.parseArray(JSONArray.parseArray(testPaper.getOptions()).toJSONString(), TestPaper.options.class);
        webSettings = web_title.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String content = AppContants.CSS_STYLE + UiUtils.getNewContent(testPaper.getBody());
        web_title.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
        web_title.setWebChromeClient(new WebChromeClient());

    }


    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        irc.setLayoutManager(manager);
        adapter = new CourseAnswerDetailsAdapter(getActivity(), options);
        irc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CourseAnswerDetailsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the same options list the adapter was built from, so the saved
                // name belongs to the tapped cell. Tapping an option again marks and saves again.
                activity.markSelected(currentPage);
                activity.saveAnswer(testPaper.getId(),options.get(position).getName());
                adapter.notifyDataSetChanged();

            }
        });
    }


    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            closeCurrentPage();
            // Each report of 100 builds a fresh adapter and click listener over the same options.
            if (newProgress == 100) {
                initAdapter();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void initPresenter() {

    }
}
