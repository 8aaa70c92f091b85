/*
 * Finger painting on a plain view: the activity connects the title bar's right text to
 * BoardView.clear. BoardView gathers every stroke in one Path and paints that whole path again on
 * each draw.
 */
package com.solnorex.pos.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;

/**
 * Drawing board: a finger draws strokes on the board, "清除" in the title bar wipes it.
 */
public class DrawingBoardActivity extends BaseActivity {
    BoardView board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("画板");
        rightTxt.setText("清除");
        board = findViewById(R.id.board);
        rightTxt.setOnClickListener(v -> board.clear());
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_drawing_board;
    }

    /** Keeps the strokes in one path: a touch starts a stroke, each move extends it. */
    public static class BoardView extends View {
        /**
         * A single Path holds all strokes: each ACTION_DOWN opens a new subpath with moveTo, so
         * earlier strokes stay and are redrawn every frame until clear resets it.
         */
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BoardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The width of 8 is in canvas pixels, so the line looks thinner on denser screens.
            paint.setStrokeWidth(8);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Round caps and joins smooth the line's ends and the corners at each move point.
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only DOWN and MOVE change the path; ACTION_UP and other actions add nothing, because
            // the stroke already ends at the last move point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving the MOVE events that
            // follow DOWN.
            return true;
        }

        void clear() {
            // Reset empties the path, and invalidate redraws an empty board.
            path.reset();
            invalidate();
        }
    }
}
