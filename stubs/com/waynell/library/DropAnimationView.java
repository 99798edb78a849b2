/*
 * Each drawable falls in its own column, moving 2 to 4 px a frame by its index and wrapping after
 * height plus size; frames are drawn only while running.
 */
package com.waynell.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the falling-drops view (not served here): once started with startAnimation(), it
 * draws the given drawables falling down the view, a frame at a time, until the view is detached.
 */
public class DropAnimationView extends View {
    public Drawable[] drawables = new Drawable[0];
    public float[] fallen = new float[0];
    public int largeSize = 1;
    public boolean running;

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(int... ids) {
        drawables = new Drawable[ids.length];
        fallen = new float[ids.length];
        for (int i = 0; i < ids.length; i++) {
            drawables[i] = getContext().getDrawable(ids[i]);
            fallen[i] = i * 37;
        }
    }

    public void setLargeSize(int size) {
        largeSize = size;
    }

    public void startAnimation() {
        running = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running || drawables.length == 0) {
            return;
        }
        int size = (int) (12 * largeSize * getResources().getDisplayMetrics().density);
        for (int i = 0; i < drawables.length; i++) {
            fallen[i] = (fallen[i] + 2 + i % 3) % (getHeight() + size);
            int left = (2 * i + 1) * getWidth() / (2 * drawables.length) - size / 2;
            int top = (int) fallen[i] - size;
            drawables[i].setBounds(left, top, left + size, top + size);
            drawables[i].draw(canvas);
        }
        postInvalidateOnAnimation();
    }
}
