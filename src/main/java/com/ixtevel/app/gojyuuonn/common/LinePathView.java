/*
 * A drawing surface that collects finger strokes into one Path and draws it with one Paint on each
 * redraw; clear empties the path.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：手指在上面写字
 */
public class LinePathView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN starts a new subpath, so separate strokes are not joined, and MOVE and UP
        // extend it; other actions only trigger a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what keeps the following MOVE and UP events coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    public void clear() {
        mPath.reset();
        invalidate();
    }

    /**
     * The single Paint draws every stroke, so a new width or color also changes earlier strokes;
     * no invalidate is called here, so it shows at the next redraw.
     */
    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        mPaint.setColor(color);
    }
}
