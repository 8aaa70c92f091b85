/*
 * Opens date and option pickers from the Android-PickerView library. Each call builds a new picker
 * with the fluent builder, shows it at once, and lets the user close it by tapping outside.
 * Several variants write the chosen date into a given TextView, formatted by a separator argument.
 * Two variants pass the caller's OnTimeSelectListener straight through, so the caller handles the
 * Date. The gender picker fills an options wheel from a local list and writes the chosen label
 * back; no state is kept between calls.
 */
package com.solnorex.pos.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerUtil {

    /**
     * 选择时间
     *
     * @param context
     */
    public static void openTimePicker(Context context) {
        // Only outside-tap dismissal is set, so the range, start date and visible columns come
        // from the builder defaults.
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setOutSideCancelable(true)
                .build();
        timePickerView.show();
    }

    /**
     * 选择时间
     *
     * @param context
     */
    public static void openTimePicker3(Context context, TextView commonTextView, String type) {
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The type argument picks the pattern: "-" writes a dash-separated year-month-day,
                // "/" a slash-separated one, and any other value leaves the TextView unchanged. A
                // null type throws once a date is chosen, because equals is called on it.
                if (type.equals("-")) {
                    @SuppressLint("SimpleDateFormat") String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    commonTextView.setText(time);
                } else if (type.equals("/")) {
                    @SuppressLint("SimpleDateFormat") String time = new SimpleDateFormat("yyyy/MM/dd").format(date);
                    commonTextView.setText(time);
                }
            }
        })
                .setOutSideCancelable(true)
                .build();
        timePickerView.show();
    }

    /**
     * 选择日期
     *
     * @param context
     * @param commonTextView
     * @param type
     * @param commonTextColor
     */
    public static void openTimePicker4(Context context, TextView commonTextView, int commonTextColor, String type) {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // MONTH is zero-based, so 0 is January. The picker opens on 1980-01-01 and allows
        // 1900-01-01 up to now, since maxDate keeps the current time.
        startDate.set(Calendar.YEAR, 1980);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.MONTH, 0);
        minDate.set(Calendar.DAY_OF_MONTH, 1);

        // This uses the same formatting rule as openTimePicker3, but it also applies the given
        // colour, and only when type is "-" or "/".
        TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type.equals("-")) {
                    @SuppressLint("SimpleDateFormat") String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    commonTextView.setText(time);
                    commonTextView.setTextColor(commonTextColor);
                } else if (type.equals("/")) {
                    @SuppressLint("SimpleDateFormat") String time = new SimpleDateFormat("yyyy/MM/dd").format(date);
                    commonTextView.setText(time);
                    commonTextView.setTextColor(commonTextColor);
                }
            }
        })
                .setOutSideCancelable(true)  //dismiss when the touch  dialog
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .isDialog(true)
                .build();
        timePickerView.show();
    }

    /**
     * 自定义选择器 可选显示时分秒
     *
     * @param context
     */
    public static void openTimePicker5(Context context, boolean hour, boolean minute, boolean second, OnTimeSelectListener onTimeSelectListener) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, onTimeSelectListener)   //选中事件回调
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, hour, minute, second})
                .setOutSideCancelable(true)  //dismiss when the touch  dialog
                .build();

        // The setType flags map in order to year, month, day, hour, minute and second. Year, month
        // and day therefore always show, and the three booleans only toggle the time columns.
        pvTime.show();
    }

    /**
     * 自定义选择器 选到天
     *
     * @param context
     */
    public static void openTimePicker6(Context context, OnTimeSelectListener onTimeSelectListener) {
        Date now = new Date(System.currentTimeMillis());

        // Each field is read by formatting now with a pattern that ends in a space.
        // Double.parseDouble ignores surrounding whitespace, so a month string of "03 " parses to
        // 3.0 and casts to 3.
        int year = (int) Double.parseDouble((new SimpleDateFormat("yyyy ").format(now)));
        int month = (int) Double.parseDouble((new SimpleDateFormat("MM ").format(now)));
        int day = (int) Double.parseDouble((new SimpleDateFormat("dd ").format(now)));

        Calendar date = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a parsed month of 3 is stored as 2. endDate also
        // keeps the current time of day from getInstance, so the range runs from the first day of
        // 1900 up to now.
        endDate.set(year, month - 1, day);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, onTimeSelectListener)   //选中事件回调
                .setOutSideCancelable(true)  //dismiss when the touch  dialog
                .setRangDate(startDate, endDate)
                .build();

        pvTime.show();
    }


    //性别
    public static void openGenderPicker3(final Context context, final TextView view, int position) {
        // options1 in the callback is an index into this list, so 0 selects the first label and 1
        // the second.
        final List<String> genderModelList = new ArrayList<>();
        genderModelList.add("女");
        genderModelList.add("男");
        // setSelectOptions(1) preselects index 1, the second label, which needs the list to hold
        // at least two entries.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = genderModelList.get(options1);
                view.setText(tx);
            }
        })
                .setOutSideCancelable(true)  //dismiss when the touch  dialog
                .setSelectOptions(1)
                .isDialog(true)
                .build();

        // The wheel gets its items here, after build and before show, from the same list the
        // callback reads.
        pvOptions.setPicker(genderModelList);//添加数据源
        pvOptions.show();
    }

}
