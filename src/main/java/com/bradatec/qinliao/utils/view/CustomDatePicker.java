/*
 * Builds a bottom-anchored dialog with five NumberPickers for year, month, day, hour and minute.
 * It keeps one Calendar, mSelected, clamped between the parsed start and end. Each picker change
 * goes through select into mSelected, and refresh then clamps it and resets every column's range
 * so no value outside the window can be picked. The dialog is built only when both bounds parse
 * and start is before end. Otherwise show and showSpecificTime do nothing. Confirm formats
 * mSelected with the same pattern and passes it to the handler.
 */
package com.bradatec.qinliao.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部日期时间选择框，可选范围 [startDate, endDate]，格式 "yyyy-MM-dd HH:mm"。
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    /**
     * This is true only when both bounds parse and start is strictly before end. When it is false,
     * mDialog and every picker stay null.
     */
    private boolean mCanAccess;
    private boolean mLoop = true;

    private Dialog mDialog;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        mContext = context;
        mHandler = handler;
        try {
            mStart.setTime(mFormat.parse(startDate));
            mEnd.setTime(mFormat.parse(endDate));
            mCanAccess = mStart.before(mEnd);
        } catch (ParseException e) {
            mCanAccess = false;
        }
        if (mCanAccess) {
            initDialog();
        }
    }

    private void initDialog() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        TextView cancel = barButton("取消", Gravity.START);
        TextView sure = barButton("确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.handle(mFormat.format(mSelected.getTime()));
                mDialog.dismiss();
            }
        });

        LinearLayout pickers = new LinearLayout(mContext);
        // The creation order here matches the fields and pickers arrays in refresh, which pair
        // them by index.
        mYear = picker(pickers, Calendar.YEAR);
        mMonth = picker(pickers, Calendar.MONTH);
        mDay = picker(pickers, Calendar.DAY_OF_MONTH);
        mHour = picker(pickers, Calendar.HOUR_OF_DAY);
        mMinute = picker(pickers, Calendar.MINUTE);
        root.addView(pickers);

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView barButton(String text, int gravity) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity);
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker picker(LinearLayout parent, final int field) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // The month picker shows 1 to 12 while Calendar.MONTH counts from 0, so 1 is
                // subtracted before the value is stored.
                select(field, field == Calendar.MONTH ? newVal - 1 : newVal);
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void select(int field, int value) {
        //换年月时日期不超过当月天数
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first keeps a month or year change from rolling over. From Jan 31,
        // picking February gives Feb 1 and then min(31, 28) = Feb 28 in a non-leap year, not an
        // overflow into March.
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(field, value);
        // When the day column itself changed, the value just set is kept.
        if (field != Calendar.DAY_OF_MONTH) {
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
    }

    /**
     * 把选中时间限制在范围内，并按当前选择更新各列的可选范围。
     */
    private void refresh() {
        // Clamping here also covers select, which may have gone past either bound, for example a
        // year change that moves the date beyond end.
        if (mSelected.before(mStart)) {
            mSelected.setTime(mStart.getTime());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTime(mEnd.getTime());
        }
        // A column is limited by start or end only while every column above it equals that bound.
        // With start 2020-05-10 and a selection in 2020-06, the month minimum is still May, but
        // the day minimum falls back to 1 because June is not start's month.
        boolean atStart = true;
        boolean atEnd = true;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        NumberPicker[] pickers = {mYear, mMonth, mDay, mHour, mMinute};
        for (int i = 0; i < fields.length; i++) {
            int f = fields[i];
            int value = mSelected.get(f);
            // getActualMinimum and getActualMaximum work from mSelected, so the day range follows
            // the length of the selected month.
            int min = atStart ? mStart.get(f) : mSelected.getActualMinimum(f);
            int max = atEnd ? mEnd.get(f) : mSelected.getActualMaximum(f);
            int offset = f == Calendar.MONTH ? 1 : 0;
            // When the new minimum is above the current maximum, the maximum is raised first, so
            // the picker never holds a minimum above its maximum while it is updated.
            if (min + offset > pickers[i].getMaxValue()) {
                pickers[i].setMaxValue(max + offset);
                pickers[i].setMinValue(min + offset);
            } else {
                pickers[i].setMinValue(min + offset);
                pickers[i].setMaxValue(max + offset);
            }
            // The value is set after the range, so it always falls inside the range just applied.
            pickers[i].setValue(value + offset);
            // The loop flag is applied only here, so setIsLoop takes effect at the next refresh,
            // that is, the next show or selection change.
            pickers[i].setWrapSelectorWheel(mLoop);
            atStart = atStart && value == mStart.get(f);
            atEnd = atEnd && value == mEnd.get(f);
        }
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        if (mCanAccess) {
            // Hiding hour and minute does not reset them; their values stay in mSelected and still
            // appear in the result string.
            mHour.setVisibility(show ? View.VISIBLE : View.GONE);
            mMinute.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean loop) {
        mLoop = loop;
    }

    public void show(String time) {
        if (!mCanAccess) {
            return;
        }
        try {
            mSelected.setTime(mFormat.parse(time));
        } catch (ParseException e) {
            // A time that does not parse starts the picker at end.
            mSelected.setTime(mEnd.getTime());
        }
        // Seconds and milliseconds are cleared so that comparisons with start and end, which are
        // parsed to the minute, are made at minute precision.
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        // refresh runs before showing, so the selection is clamped and every column's range and
        // value match it when the dialog appears.
        refresh();
        mDialog.show();
    }
}
