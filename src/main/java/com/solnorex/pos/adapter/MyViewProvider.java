/*
 * Supplies the rows of a ScrollPickerAdapter wheel. createView builds an empty row, and bindView
 * fills it for each position.
 */
package com.solnorex.pos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorex.pos.DB.Model.MyData;
import com.solnorex.pos.R;
import com.solnorex.pos.ScorllPicker.adapter.ScrollPickerAdapter;

/** A wheel row (layout/item_scroll_picker) showing a MyData's text in tv_content; blank for no data. */
public class MyViewProvider implements ScrollPickerAdapter.ViewProvider<MyData> {

    @Override
    public View createView(ViewGroup parent) {
        // Inflated without attaching to parent; the wheel adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_picker, parent, false);
    }

    @Override
    public void bindView(View view, MyData data) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(data == null ? "" : data.text);
    }
}
