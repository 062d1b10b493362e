package com.talmedor.app.online.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.ui.main.fragment.InClassFragment;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** Helpers for the home pages: the pages of MainActivity, calendar taps, list rows found by their texts. */
@Config(qualifiers = "w400dp-h1600dp")
abstract class HomeCase extends AppTest {

    static final LocalDate TODAY = LocalDate.now();

    MainActivity main;

    /** Forgets the rooms entered and the calendar marks of an earlier test. */
    @Before
    public void forget() {
        LiveSDKWithUI.lastEntry = InteractiveClassUI.lastEntry = PBRoomUI.lastEntry = null;
        Utils.setMarkData(null);
    }

    static LocalDate lastMonth(int day) {
        return TODAY.minusMonths(1).withDayOfMonth(day);
    }

    /** The page of MainActivity (signing in first). */
    <T extends Fragment> T page(Class<T> type) {
        if (main == null) {
            main = signIn(MainActivity.class);
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The schedule page once its day list (header and classes) has loaded. */
    InClassFragment schedule() {
        InClassFragment page = page(InClassFragment.class);
        waitFor(() -> list(page.getView()).getAdapter().getItemCount() > 1);
        return page;
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.irc);
    }

    /** The calendar page now shown. */
    static Calendar shownMonth(View root) {
        MonthPager pager = root.findViewById(R.id.calendar);
        return ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(pager.getCurrentItem() % 3);
    }

    /** Taps a day on the calendar, first moving to its month (one month at most) with the arrows. */
    static void tapDay(View root, LocalDate day) {
        CalendarDate seed = shownMonth(root).getSeedDate();
        int months = day.getYear() * 12 + day.getMonthValue() - seed.getYear() * 12 - seed.getMonth();
        if (months != 0) {
            click(root.findViewById(months < 0 ? R.id.img_last_month : R.id.img_next_month));
        }
        Calendar calendar = shownMonth(root);
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * calendar.getHeight() / 6;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The shown row of the list whose texts include the given one. */
    static View row(RecyclerView list, String text) {
        waitFor(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the shown text views under a view, separated by '|'. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row's status button: its text and whether it can be tapped, e.g. "查看回放+". */
    static String button(View row, int id) {
        TextView button = row.findViewById(id);
        return button.getVisibility() != View.VISIBLE ? "" : button.getText() + (button.isEnabled() ? "+" : "-");
    }
}
