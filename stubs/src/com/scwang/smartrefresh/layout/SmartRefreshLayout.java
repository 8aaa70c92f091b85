/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x), which no
 * registry here serves: pull-to-refresh around one list, with the members this app calls,
 * written from its callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds its content (the first child). Pulling the content down while it is at its top moves it
 * down by half the pull; let go at 64dp or more, it stays there and the refresh listener runs until
 * finishRefresh, otherwise it springs back.
 */
public class SmartRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh: the content goes back up. */
    public void finishRefresh(boolean success) {
        refreshing = false;
        content().setTranslationY(0);
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > touchSlop && !content().canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && ev.getY() - downY > touchSlop) pulling = true;
                if (pulling) content().setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && content().getTranslationY() >= trigger) {
                    refreshing = true;
                    content().setTranslationY(trigger);
                    if (listener != null) listener.onRefresh(this);
                } else if (!refreshing) {
                    content().setTranslationY(0);
                }
                pulling = false;
                return true;
        }
        return true;
    }
}
