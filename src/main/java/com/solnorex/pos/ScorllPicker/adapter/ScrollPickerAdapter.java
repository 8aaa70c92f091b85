package com.solnorex.pos.ScorllPicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of a ScrollPickerView: the choices, with two blank rows before and after them so that
 * the first and the last choice can come to the middle of the wheel's five rows. Made with
 * ScrollPickerAdapterBuilder; the row the wheel rests on goes to its OnScrollListener.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BLANK_ROWS = 2;

    /** Makes a row, and fills it with a choice or, for a blank row, with null. */
    public interface ViewProvider<T> {
        View createView(ViewGroup parent);

        void bindView(View view, T data);
    }

    /** Told of the row the wheel comes to rest on. */
    public interface OnScrollListener {
        void onScrolled(View view);
    }

    private List<T> data;
    private ViewProvider<T> provider;
    private OnScrollListener listener;
    private int startRow;
    private int divideLineColor;

    public int getDivideLineColor() {
        return divideLineColor;
    }

    /** The wheel came to rest on this row. */
    public void onSelected(View row) {
        if (listener != null) listener.onScrolled(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(provider.createView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = position - BLANK_ROWS;
        provider.bindView(holder.itemView, i >= 0 && i < data.size() ? data.get(i) : null);
    }

    @Override
    public int getItemCount() {
        return data.size() + 2 * BLANK_ROWS;
    }

    /** The wheel starts with row startRow at its bottom, so choice startRow - 4 is in its middle. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView wheel) {
        ((LinearLayoutManager) wheel.getLayoutManager()).scrollToPositionWithOffset(startRow - 2 * BLANK_ROWS, 0);
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> adapter = new ScrollPickerAdapter<>();

        public ScrollPickerAdapterBuilder(Context context) {
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<T> data) {
            adapter.data = data;
            return this;
        }

        /** Colour of the lines above and below the middle row, e.g. "#ffffff". */
        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            adapter.divideLineColor = Color.parseColor(color);
            return this;
        }

        /** The row (blank rows counted) shown at the wheel's bottom at the start. */
        public ScrollPickerAdapterBuilder<T> setStartRow(int startRow) {
            adapter.startRow = startRow;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(ViewProvider<T> provider) {
            adapter.provider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            adapter.listener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            return adapter;
        }
    }
}
