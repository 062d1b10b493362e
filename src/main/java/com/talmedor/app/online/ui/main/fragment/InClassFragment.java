/*
 * Shows a month calendar and, under it, the courses of the selected day. initView derives the date
 * strings from today and starts the first month request, then builds the calendar pager and the
 * course list, and finally loads today's courses. Selecting a day rederives the date strings and
 * reloads courses. Paging to another month rederives only the month strings and requests that
 * month's class days, which are written into markData for the calendar adapter. The isRunning
 * flag, cleared in onDestroy, keeps several late responses from touching views.
 */
package com.talmedor.app.online.ui.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseFragment;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talmedor.app.online.R;
import com.talmedor.app.online.adapter.MyAdapter;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.bean.CourseInformation;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.StringUtil;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.calendar.CustomDayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SetTextI18n")
public class InClassFragment extends BaseFragment {

    private static final String KEY_STATUS = "key_status";
    @Bind(R.id.irc)
    RecyclerView irc;
    @Bind(R.id.tv_yearMonth)
    TextView tv_yearMonth;
    @Bind(R.id.calendar)
    MonthPager monthPager;
    @Bind(R.id.rela_top)
    RelativeLayout rela_top;
    @Bind(R.id.content)
    CoordinatorLayout content;
    private View header;
    private TextView tv_classCount, tv_classTime;
    private MyAdapter adapter;
    private List<CourseInformation> courseInformationList;
    private LinearLayout linear_no_course, linear_ll;
    /**
     * Replaced with calendarAdapter.getPagers() on each page change; pager positions are mapped
     * into it modulo its size.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Created in initCalendarView; the month requests ask it to redraw, and initGetFirstMonth
     * hands it markData.
     */
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Last date set by selection or paging; its fields feed the three date strings below.
     */
    private CalendarDate currentDate;
    private ImageView img_resh;
    /**
     * yearMonth is unpadded with a dash and prefixes markData keys; yearMonthStr is the padded
     * year and month sent as the month parameter. For year 2024, month 3 they are 2024-3 and
     * 202403.
     */
    private String yearMonthStr, yearMonth;
    /**
     * Padded year, month and day sent by getDataList; for day 7 of the month above it is 20240307.
     */
    private String yearMonthDayStr;
    /**
     * Keys are the requested month's yearMonth plus "-" plus each day returned by the month
     * request, and the value is always "1". The map is handed to the calendar as its marks.
     */
    private HashMap<String, String> markData = new HashMap<>();
    /**
     * Cleared only in onDestroy; checked by initCurrentDate, onPageSelected, and the reply
     * handlers of initGetFirstMonth and getDataList.
     */
    private boolean isRunning = true;

    /**
     * Puts status into the fragment arguments under KEY_STATUS as a CharSequence.
     */
    public static InClassFragment newInstance(String status) {
        InClassFragment fragment = new InClassFragment();
        Bundle args = new Bundle();
        args.putCharSequence(KEY_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initCurrentDate();
        // Fixes the pager height at 270 dp, converted to pixels for this screen.
        monthPager.setViewHeight(Utils.dpi2px(getActivity(), 270));
        initCalendarView();
        initAdpter();
        getDataList();
    }

    //进行当前时间初始化
    private void initCurrentDate() {
        currentDate = new CalendarDate();
        tv_yearMonth.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        yearMonth = currentDate.getYear() + "-" + currentDate.getMonth();
        yearMonthStr = currentDate.getYear() + "" + (currentDate.getMonth() < 10 ? "0" + currentDate.getMonth() : currentDate.getMonth());
        yearMonthDayStr = currentDate.getYear() + "" + (currentDate.getMonth() < 10 ? "0" + currentDate.getMonth() : currentDate.getMonth()) + "" +
                (currentDate.getDay()<10 ?"0" + currentDate.getDay(): currentDate.getDay());
        // initGetFirstMonth runs before initCalendarView creates calendarAdapter; because the
        // reply arrives later, its onFinish pushes the marks then and catches a
        // NullPointerException if the adapter is still unset.
        if (isRunning) {
            initGetFirstMonth();
        }
    }

    private void initCalendarView() {
        initListener();
        // Day cells are built from the custom_day layout, and weeks start on Sunday.
        CustomDayView customDayView = new CustomDayView(getActivity(), R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(getActivity(), onSelectDateListener, CalendarAttr.WeekArrayType.Sunday, customDayView);
        // When the calendar changes type the course list jumps back to its top; the catch covers
        // irc not being bound yet.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> {
            try {
                irc.scrollToPosition(0);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        });
        initMonthPager();
    }

    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
                getDataList();
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * Unlike onPageSelected, this also rebuilds yearMonthDayStr, so only a tapped day changes
     * which day getDataList asks for.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tv_yearMonth.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        yearMonth = currentDate.getYear() + "-" + currentDate.getMonth();
        yearMonthStr = currentDate.getYear() + "" + (currentDate.getMonth() < 10 ? "0" + currentDate.getMonth() : currentDate.getMonth());
        yearMonthDayStr = currentDate.getYear() + "" + (currentDate.getMonth() < 10 ? "0" + currentDate.getMonth() : currentDate.getMonth()) + "" +
                (currentDate.getDay()<10 ?"0" + currentDate.getDay(): currentDate.getDay());
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades neighbouring pages by distance: alpha is sqrt(1 - |position|), so 0 gives 1, 0.75
        // gives 0.5 and ±1 gives 0.
        monthPager.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //viewpager 当前的position
                mCurrentPage = position;
                //界面当前应该展示的pager
                currentCalendars = calendarAdapter.getPagers();
                // The pager position is reduced modulo the number of pagers the adapter holds to
                // pick the one now shown.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    currentDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    tv_yearMonth.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                    yearMonth = currentDate.getYear() + "-" + currentDate.getMonth();
                    yearMonthStr = currentDate.getYear() + "" + (currentDate.getMonth() < 10 ? "0" + currentDate.getMonth() : currentDate.getMonth());
                    // Only month fields change here; yearMonthDayStr and the course list keep the
                    // last selected day.
                    if (isRunning)
                        initGetMonth();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.img_last_month, R.id.img_next_month})
    public void onClick(View view) {
        // A click is dropped whenever AntiShake.check reports true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //上一月
            case R.id.img_last_month:
                // Moves one page back or forward; the month text and marks are left to the
                // page-change listener set in initMonthPager.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;

            //下一月
            case R.id.img_next_month:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
        }
    }

    /**
     * Asks for the days with classes in yearMonthStr, rebuilds markData from the reply and redraws
     * the calendar. A null or empty array leaves the previous marks in place.
     */
    private void initGetMonth() {
        // The month is captured when the request is sent, so keys use the requested month even if
        // the user pages on before the reply.
        final String month = yearMonth;
        HashMap<String, String> datamark = new HashMap<String, String>();
        datamark.put("month", yearMonthStr);
        datamark.put("mobile", DataHelper.getStringSF(getActivity(), "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETLISTDATAFORMONTH, datamark, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (!response.isSucceed()) {
                } else {
                    if (response.isSucceed()) {
                        JSONArray array = JSON.parseArray(response.getResult());
                        // closeCurrentPage runs on every successful reply, before the array is
                        // checked.
                        closeCurrentPage();
                        if (array != null && array.size() > 0) {
                            markData.clear();
                            for (int i = 0; i < array.size(); i++) {
                                // Each returned day goes through StringUtil.ToStirng and is
                                // appended to the requested month, giving year-month-day keys.
                                markData.put(month + "-" + StringUtil.ToStirng(array.get(i).toString()), "1");
                            }
                            // setMarkData is not called here; only the first-month request hands
                            // markData to the adapter, and this reply refills that same map before
                            // asking for a redraw.
                            calendarAdapter.notifyDataChanged();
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
        }, DataHelper.getStringSF(getActivity(), "token"));
    }

    /**
     * Same request as initGetMonth, used for the first load. It also checks isRunning before
     * rebuilding, and pushes markData to the calendar in onFinish.
     */
    private void initGetFirstMonth() {
        final String month = yearMonth;
        HashMap<String, String> datamark = new HashMap<String, String>();
        datamark.put("month", yearMonthStr);
        datamark.put("mobile", DataHelper.getStringSF(getActivity(), "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETLISTDATAFORMONTH, datamark, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (!response.isSucceed()) {
                } else {
                    if (response.isSucceed()) {
                        JSONArray array = JSON.parseArray(response.getResult());
                        closeCurrentPage();
                        // Unlike initGetMonth, a reply arriving after onDestroy leaves markData
                        // untouched.
                        if (isRunning && array != null && array.size() > 0) {
                            markData.clear();
                            for (int i = 0; i < array.size(); i++) {
                                markData.put(month + "-" + StringUtil.ToStirng(array.get(i).toString()), "1");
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
                try {
                    // Done in onFinish rather than in the success branch, so the handover does not
                    // depend on the reply being usable; the catch covers calendarAdapter not yet
                    // existing.
                    calendarAdapter.setMarkData(markData);
                    calendarAdapter.notifyDataChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, DataHelper.getStringSF(getActivity(), "token"));
    }

    private void getDataList() {
        HashMap<String, String> datamark = new HashMap<String, String>();
        // The day is sent as yearMonthDayStr, with year, month and day run together and zero
        // padded.
        datamark.put("date", yearMonthDayStr);
        datamark.put("mobile", DataHelper.getStringSF(getActivity(), "phoneNumber"));
        HttpRequest.requestCDPXJYServer(HttpConfig.GETLISTCOURSEFORDAY, datamark, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> response) {
                if (!response.isSucceed()) {
                    UiUtils.makeText(response.getMessage());
                } else {
                    if (response.isSucceed()) {
                        JSONObject object = JSON.parseObject(response.getResult());
                        closeCurrentPage();
                        if (isRunning) {
                            // itemCount goes straight into the header; an empty
                            // classTimeCountTotal is shown as 0.
                            tv_classCount.setText(object.getString("itemCount"));
                            String classTime = object.getString("classTimeCountTotal");
                            if (StringUtil.isNotEmpty(classTime)) {
                                tv_classTime.setText(classTime);
                            } else {
                                tv_classTime.setText("0");
                            }
                            // itemList is parsed into courses; a non-empty list is added to the
                            // adapter and shows linear_ll, while a null or empty one clears the
                            // adapter and shows linear_no_course instead.
                            courseInformationList = JSON.parseArray(object.getString("itemList"), CourseInformation.class);
                            if (courseInformationList != null && courseInformationList.size() > 0) {
                                adapter.addDatas(courseInformationList, getActivity());
                                linear_no_course.setVisibility(View.GONE);
                                linear_ll.setVisibility(View.VISIBLE);
                            } else {
                                adapter.clear();
                                linear_no_course.setVisibility(View.VISIBLE);
                                linear_ll.setVisibility(View.GONE);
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
                // Ends the dialog started by the refresh icon in initAdpter.
                stopProgressDialog();
            }
        }, DataHelper.getStringSF(getActivity(), "token"));
    }

    private void initAdpter() {
        // Rows are laid out vertically; the header holding counts, the refresh icon and the
        // empty-state views is attached through the adapter's setHeaderView.
        irc.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        irc.setLayoutManager(manager);
        adapter = new MyAdapter();
        irc.setAdapter(adapter);
        // Inflated against the activity content view for layout params only; the header's child
        // views are kept in fields for getDataList to fill.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.irc_head, getActivity().findViewById(android.R.id.content), false);
        tv_classCount = header.findViewById(R.id.tv_classCount);
        tv_classTime = header.findViewById(R.id.tv_classTime);
        img_resh = header.findViewById(R.id.img_resh);
        linear_ll = header.findViewById(R.id.linear_ll);
        linear_no_course = header.findViewById(R.id.linear_no_course);

        adapter.setHeaderView(header);
        // Tapping the refresh icon shows the progress dialog and reloads the current day;
        // getDataList's onFinish closes it.
        img_resh.setOnClickListener(view -> {
            startProgressDialog();
            getDataList();
        });
        // Any item tap also reloads the current day's courses.
        adapter.setOnItemClickListener((views, position) -> {
            getDataList();
        });
    }

    @Override
    public void onDestroy() {
        CallServer.getInstance().cancelAll();
        // With isRunning cleared, responses that still arrive skip the view and mark updates.
        isRunning = false;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.inclass_fragment;
    }

    @Override
    public void initPresenter() {

    }
}
