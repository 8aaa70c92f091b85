/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: written from this app's callers.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One wheel over a list of options; confirm reports the chosen index. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selected,
                             boolean cancelable, boolean isDialog) {
        super(context, cancelable, isDialog);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        wheels.removeAllViews();
        wheel = addWheel(0, labels.length - 1, labels);
        wheel.setValue(Math.min(selected, labels.length - 1));
    }

    @Override
    protected void onConfirm(View v) {
        if (wheel != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
