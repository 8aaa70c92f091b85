package com.solnorex.pos.diyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnorex.pos.DB.Model.Pickers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A wheel of Pickers: the selected entry in the middle, its neighbours above and below. A drag
 * scrolls it; letting go selects the entry nearest the middle and tells the listener. New data
 * starts on its middle entry. Selecting an entry turns the caller's list until that entry stands at
 * its middle index (size / 2), so the caller reads the entry shown there.
 */
public class PickerScrollView extends View {
    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<Pickers> data = new ArrayList<>();
    private int selected;
    private float offset, lastY;
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> list) {
        data = list;
        setSelected(list.size() / 2);
    }

    public void setSelected(int index) {
        selected = data.size() / 2;
        Collections.rotate(data, selected - index);
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = middle + (i - selected) * itemHeight + offset;
            float scale = Math.max(0.3f, 1 - Math.abs(y - middle) / getHeight());
            paint.setTextSize(itemHeight * 0.5f * scale);
            paint.setAlpha((int) (255 * scale));
            canvas.drawText(data.get(i).getShowContent(), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (data.isEmpty()) return true;
                setSelected(Math.max(0, Math.min(data.size() - 1, selected - Math.round(offset / itemHeight))));
                if (listener != null) listener.onSelect(data.get(selected));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
