/*
 * Shows one question that has already been answered, using a TestPaper passed in the arguments.
 * The WebView shows the question body, the text views show the correct answer and the learner's
 * own answer, and the options appear in a two-column grid once the page has loaded. initView
 * parses the options, loads the styled HTML body and installs a chrome client whose progress
 * callback builds the grid adapter when progress reaches 100. initAnswer colours the learner's
 * answer green when it matches the correct answer after trimming and red otherwise. When there is
 * no answer, it shows the unanswered label instead.
 */
package com.talmedor.app.online.ui.course.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jaydenxiao.common.base.BaseFragment;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.CourseAnswerCheckDetailsAdapter;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.List;

public class CourseAnswerDetailPageFragment extends BaseFragment {
    @Bind(R.id.web_title)
    WebView web_title;
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @Bind(R.id.tv_answer)
    TextView tv_answer;
    @Bind(R.id.tv_unAnswer)
    TextView tv_unAnswer;
    @Bind(R.id.tv_rightAnswer)
    TextView tv_rightAnswer;

    private TestPaper testPaper;
    private CourseAnswerCheckDetailsAdapter adapter;
    private WebSettings webSettings;
    private List<TestPaper.options> options;

    @Override
    protected int getLayoutResource() {
        return R.layout.course_answer_fragment;
    }

    @Override
    protected void initView() {
        linear_bottom.setVisibility(View.VISIBLE);
        // The caller must supply a parcelable under "TestPaper". The parsing and loading steps
        // below all read from it.
        testPaper = getArguments().getParcelable("TestPaper");
        // The options string is parsed as a generic JSON array, written back out as JSON text and
        // then read as a list of options objects. That list is later handed to the grid adapter.
        options = JSON.parseArray(JSONArray.parseArray(testPaper.getOptions()).toJSONString(), TestPaper.options.class);
        webSettings = web_title.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The shared CSS prefix goes before the processed body so the question renders in the
        // app's styling. The HTML is loaded with about:blank as its base URL.
        String content = AppContants.CSS_STYLE + UiUtils.getNewContent(testPaper.getBody());
        web_title.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
        web_title.setWebChromeClient(new WebChromeClient());
        initAnswer();
    }


    private void initAnswer() {
        tv_rightAnswer.setText(testPaper.getRightAnswer());
        // A null test answer means the question was not answered. An empty string still counts as
        // answered and is shown as blank text in the answer view.
        if (testPaper.getTestAnswer() == null) {
            tv_answer.setVisibility(View.GONE);
            tv_unAnswer.setVisibility(View.VISIBLE);
        } else {
            tv_unAnswer.setVisibility(View.GONE);
            tv_answer.setVisibility(View.VISIBLE);
            tv_answer.setText(testPaper.getTestAnswer().trim());
            // Both sides are trimmed before comparing. For example, a right answer of "A " and a
            // test answer of " A" both become "A", so the green shape is used.
            if (testPaper.getRightAnswer().trim().equals(testPaper.getTestAnswer().trim())) {
                tv_answer.setBackground(getResources().getDrawable(R.drawable.oval_shape_green));
            } else {
                tv_answer.setBackground(getResources().getDrawable(R.drawable.oval_shape_red));
            }
        }
    }

    private void initAdapter() {
        // Two columns per row, so four options fill two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        irc.setLayoutManager(manager);
        adapter = new CourseAnswerCheckDetailsAdapter(getActivity(), options);
        irc.setAdapter(adapter);
    }


    @Override
    public void initPresenter() {

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress step. The adapter is only built when progress reports 100,
            // and each such report replaces the previous adapter with a new one over the same
            // options list.
            closeCurrentPage();
            if (newProgress == 100) {
                initAdapter();
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
