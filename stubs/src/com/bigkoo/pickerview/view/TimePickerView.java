/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: written from this app's callers.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second (those the type array shows); confirm
 * reports the date, kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, boolean cancelable, boolean isDialog) {
        super(context, cancelable, isDialog);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = (Calendar) date.clone();
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        // This stub's month and day wheels always run 1 to 12 and 1 to 31. The library's wheels
        // shrink the days to the chosen month's length and the months to the range's ends.
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            columns[i] = addWheel(min[i], max[i], null);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            columns[i].setValue(Math.max(min[i], Math.min(max[i], value)));
        }
    }

    @Override
    protected void onConfirm(View v) {
        Calendar c = (Calendar) date.clone();
        int day = columns[2] != null ? columns[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (columns[0] != null) c.set(Calendar.YEAR, columns[0].getValue());
        if (columns[1] != null) c.set(Calendar.MONTH, columns[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) if (columns[i] != null) c.set(FIELDS[i], columns[i].getValue());
        if (c.before(start)) c = start;
        if (c.after(end)) c = end;
        listener.onTimeSelect(c.getTime(), v);
    }
}
