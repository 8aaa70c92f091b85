package com.solnorex.pos.ScorllPicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solnorex.pos.ScorllPicker.adapter.ScrollPickerAdapter;

/**
 * A wheel of choices: a vertical list, laid out five rows high, of a ScrollPickerAdapter's rows.
 * A drag or fling comes to rest with a row in the middle, between two lines in the adapter's
 * divide line colour. Whenever the wheel is at rest (laid out, turned or scrolled) on another row
 * than the one it last reported, it hands that row to the adapter.
 */
public class ScrollPickerView extends RecyclerView {
    private final LinearSnapHelper snap = new LinearSnapHelper();
    private final Paint line = new Paint();
    private int reported = NO_POSITION;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        snap.attachToRecyclerView(this);
    }

    /** Stops the wheel and forgets the row it reported, so that the adapter set next reports its own. */
    public void setPosition() {
        stopScroll();
        reported = NO_POSITION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(this::report);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (getScrollState() == SCROLL_STATE_IDLE) post(this::report);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) post(this::report);
    }

    private void report() {
        View middle = getScrollState() == SCROLL_STATE_IDLE ? snap.findSnapView(getLayoutManager()) : null;
        if (middle == null || getChildAdapterPosition(middle) == reported) return;
        reported = getChildAdapterPosition(middle);
        ((ScrollPickerAdapter<?>) getAdapter()).onSelected(middle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) return;
        int row = getChildAt(0).getHeight();
        int top = (getHeight() - row) / 2;
        line.setColor(((ScrollPickerAdapter<?>) getAdapter()).getDivideLineColor());
        canvas.drawLine(0, top, getWidth(), top, line);
        canvas.drawLine(0, top + row, getWidth(), top + row, line);
    }
}
