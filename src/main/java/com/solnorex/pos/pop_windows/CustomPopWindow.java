/*
 * Wraps a focusable PopupWindow whose view, size, animation and outside-touch behaviour are fixed
 * once by PopupWindowBuilder.create. When dimming is enabled, each show call halves the hosting
 * activity's window alpha. Every dismissal, whether by outside touch, back key or dissmiss,
 * restores full alpha before calling the builder's listener. Dimming needs an Activity context;
 * with any other context it is skipped.
 */
package com.solnorex.pos.pop_windows;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with PopupWindowBuilder: a content view of a given size, optionally
 * dimming the screen behind it and closing on a touch outside.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        // Zero, the builder's default, keeps the platform's animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOutsideTouchable(builder.outsideTouchableDismiss);
        // The lambda reads builder.onDismissListener when the popup closes, so a listener set on
        // the builder after create still runs.
        popupWindow.setOnDismissListener(() -> {
            dim(1f);
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss();
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // Dimming before showing darkens the window as the popup appears; alpha 0.5 halves its
        // opacity until dismissal sets it back to 1.
        dim(0.5f);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dim(0.5f);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, not only the area behind the popup.
     */
    private void dim(float alpha) {
        if (backgroundDark && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** Collects the popup's view, size and behaviour. */
    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * Width and height stay 0 unless size is called.
         */
        private int width;
        private int height;
        private int animationStyle;
        private boolean backgroundDark;
        /**
         * On by default, so a touch outside closes the popup unless this is disabled.
         */
        private boolean outsideTouchableDismiss = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
