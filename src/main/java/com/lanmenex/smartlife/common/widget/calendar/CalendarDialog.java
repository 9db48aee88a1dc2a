/*
 * A month calendar dialog. The constructor starts on the current month, and onCreate binds the
 * header, the weekday row and a 7-column day grid. Each change to the shown month or to the counts
 * ends in notifyDataSetChanged, so the grid rebinds. The grid begins with blank cells so day 1
 * falls under its weekday, then has one cell per day; days after now are greyed and ignore taps.
 * mShownMonth is read by the header, the navigation and the adapter, and stays on day 1 of its
 * month. Picking a day stores it as selected, reports it as strings and dismisses.
 */
package com.lanmenex.smartlife.common.widget.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日历选择对话框：按月显示，可切换上一月/下一月，今天之后的日期不可选。
 * 点击某天后回调 {@link OnChangeDateListener#changeDate} 并关闭。
 * mode 为 {@link #MODE_COUNT} 时在每天下方显示 {@link #setBusinessMap} 给出的当天数量（如告警条数）。
 */
public class CalendarDialog extends AppCompatDialog {

    /**
     * Shows each day's count from the business map; any other mode shows the days only.
     */
    public static final int MODE_COUNT = 1;

    public interface OnChangeDateListener {
        /**
         * A day was picked; month and day have two digits, e.g. "2024", "03", "05".
         */
        void changeDate(String year, String month, String day);

        void changeTime(int position);

        void defaultDate();
    }

    /**
     * Only compared with MODE_COUNT when a day cell is bound.
     */
    private final int mMode;
    private OnChangeDateListener mListener;
    /**
     * Copy of the map given to setBusinessMap, looked up with "yyyy-MM-dd" keys.
     */
    private final Map<String, Object> mBusinessMap = new HashMap<>();

    /**
     * The month shown, its first day.
     */
    private final Calendar mShownMonth = Calendar.getInstance();
    /**
     * The picked day; null before setYearMonthDay.
     */
    private Calendar mSelected;

    private TextView mMonthView;
    private TextView mNextView;
    /**
     * Created with the dialog, so setBusinessMap can notify it before onCreate has run.
     */
    private final DayAdapter mAdapter = new DayAdapter();

    public CalendarDialog(Context context, int mode) {
        super(context, R.style.common_Dialog);
        mMode = mode;
        setCanceledOnTouchOutside(true);
        // Moves the current time to midnight on day 1 of the current month.
        setShownMonth(mShownMonth.get(Calendar.YEAR), mShownMonth.get(Calendar.MONTH));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_calendar_dialog);
        Window window = getWindow();
        if (window != null) {
            // The dialog takes 90% of the screen width; a 1080px screen gives 972px.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mMonthView = findViewById(R.id.common_tv_calendar_month);
        mNextView = findViewById(R.id.common_tv_calendar_next);
        // Previous is never hidden; only next is limited by the current month.
        findViewById(R.id.common_tv_calendar_previous).setOnClickListener(v -> moveMonth(-1));
        mNextView.setOnClickListener(v -> moveMonth(1));
        initWeekRow(findViewById(R.id.common_ll_calendar_week));
        RecyclerView days = findViewById(R.id.common_rv_calendar_days);
        // Seven columns, one per weekday, so cell position mod 7 gives the weekday column.
        days.setLayoutManager(new GridLayoutManager(getContext(), 7));
        days.setAdapter(mAdapter);
        // Fills the header and grid for a month set before the views existed, such as by
        // setYearMonthDay before the first show.
        updateMonth();
    }

    public void setChangeDateListener(OnChangeDateListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    /**
     * Marks the day as picked and shows its month; month counts from 1.
     */
    public void setYearMonthDay(int year, int month, int day) {
        // clear() zeroes the time fields, so only year, month and day are set.
        mSelected = Calendar.getInstance();
        mSelected.clear();
        mSelected.set(year, month - 1, day);
        // Converts the 1-based month to Calendar's 0-based one; March passed as 3 becomes 2.
        setShownMonth(year, month - 1);
        updateMonth();
    }

    /**
     * Day counts keyed by "yyyy-MM-dd"; values that are not numbers count as 0. Replaces the map
     * given before.
     */
    public void setBusinessMap(Map<String, Object> map) {
        // Clearing first means a null map leaves no counts at all.
        mBusinessMap.clear();
        if (map != null) {
            mBusinessMap.putAll(map);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initWeekRow(LinearLayout row) {
        // The array is indexed by Calendar.SUNDAY (1) to SATURDAY (7), and entry 0 is empty.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        // Uses the same first weekday as leadingBlanks, so the header lines up with the grid.
        int firstDay = mShownMonth.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_secondary));
            // With Monday first (2), i = 0 gives (1 + 0) % 7 + 1 = 2 (Monday) and i = 6 gives (1 +
            // 6) % 7 + 1 = 1 (Sunday).
            name.setText(names[(firstDay - 1 + i) % 7 + 1]);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void setShownMonth(int year, int month) {
        mShownMonth.clear();
        mShownMonth.set(year, month, 1);
    }

    private void moveMonth(int delta) {
        // MONTH arithmetic carries into the year, so January minus one becomes December of the
        // year before; the day stays 1.
        mShownMonth.add(Calendar.MONTH, delta);
        updateMonth();
    }

    private boolean isCurrentOrLaterMonth() {
        Calendar today = Calendar.getInstance();
        // Counting months as year * 12 + month lets one comparison cross years; December (year *
        // 12 + 11) is below the next January (year * 12 + 12).
        int shown = mShownMonth.get(Calendar.YEAR) * 12 + mShownMonth.get(Calendar.MONTH);
        return shown >= today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
    }

    private void updateMonth() {
        if (mMonthView == null) {
            // views come with the first show
            return;
        }
        mMonthView.setText(getContext().getString(R.string.common_calendar_month,
                mShownMonth.get(Calendar.YEAR), mShownMonth.get(Calendar.MONTH) + 1));
        // no month after the current one can be opened
        mNextView.setVisibility(isCurrentOrLaterMonth() ? View.INVISIBLE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Blank cells before the 1st, so it falls under its weekday.
     */
    private int leadingBlanks() {
        // Adding 7 keeps the difference non-negative before %; with Monday first (2) and the 1st
        // on a Sunday (1), (1 - 2 + 7) % 7 = 6 blanks.
        return (mShownMonth.get(Calendar.DAY_OF_WEEK) - mShownMonth.getFirstDayOfWeek() + 7) % 7;
    }

    private void onDayClick(int day) {
        String year = String.valueOf(mShownMonth.get(Calendar.YEAR));
        // Locale.US gives ASCII digits whatever the device locale is.
        String month = String.format(Locale.US, "%02d", mShownMonth.get(Calendar.MONTH) + 1);
        String dayText = String.format(Locale.US, "%02d", day);
        // Stores the pick before the callback, so the day shows as selected if the dialog is shown
        // again.
        setYearMonthDay(mShownMonth.get(Calendar.YEAR), mShownMonth.get(Calendar.MONTH) + 1, day);
        if (mListener != null) {
            mListener.changeDate(year, month, dayText);
        }
        dismiss();
    }

    private static int toCount(Object value) {
        // A missing key (null) or a non-number counts as 0, and fractions are cut, so 2.7 counts
        // as 2.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayView;
        final TextView countView;

        DayHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.common_tv_calendar_day);
            countView = itemView.findViewById(R.id.common_tv_calendar_count);
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<DayHolder> {

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DayHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_calendar_day_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            // With 6 blanks, position 6 is day 1, and positions 0 to 5 give a day below 1 and stay
            // empty.
            int day = position - leadingBlanks() + 1;
            // Holders are recycled, so click, count and background from an earlier binding are
            // cleared before every cell is bound.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            holder.countView.setText(null);
            holder.dayView.setBackground(null);
            if (day < 1) {
                holder.dayView.setText(null);
                return;
            }
            Context context = holder.itemView.getContext();
            holder.dayView.setText(String.valueOf(day));
            int year = mShownMonth.get(Calendar.YEAR);
            int month = mShownMonth.get(Calendar.MONTH);
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, month, day);
            // The cell's time is midnight, so today is never after now and stays tappable, while
            // any later day is greyed.
            boolean future = date.after(Calendar.getInstance());
            boolean selected = mSelected != null && mSelected.get(Calendar.YEAR) == year
                    && mSelected.get(Calendar.MONTH) == month && mSelected.get(Calendar.DAY_OF_MONTH) == day;
            if (selected) {
                holder.dayView.setBackgroundResource(R.drawable.common_calendar_day_selected);
                holder.dayView.setTextColor(ContextCompat.getColor(context, R.color.common_text_white));
            } else {
                // The colour is set in both branches so a recycled holder does not keep the white
                // text of a selected day.
                holder.dayView.setTextColor(ContextCompat.getColor(context,
                        future ? R.color.common_text_disabled : R.color.common_text_primary));
            }
            if (mMode == MODE_COUNT) {
                // Month index 2 and day 5 give a key ending in "-03-05".
                String key = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                int count = toCount(mBusinessMap.get(key));
                // Zero and negative counts show nothing.
                if (count > 0) {
                    holder.countView.setText(String.valueOf(count));
                }
            }
            if (!future) {
                holder.itemView.setOnClickListener(v -> onDayClick(day));
            }
        }

        @Override
        public int getItemCount() {
            // Blanks plus the days of the month; 6 blanks and 31 days give 37 cells.
            return leadingBlanks() + mShownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
