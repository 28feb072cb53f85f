/*
 * Draws a thin bar across the top of the view whose length is a percentage of the view width;
 * setProgress stores the percentage and invalidates, so the next onDraw recomputes the length from
 * the current width.
 */
package com.velnomex.loan.market.loan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velnomex.loan.market.R;

public class WebViewProgressBar extends View {

    /**
     * Starts at 1, so a short bar shows before any update: on a 1080-pixel-wide view, 1080 * 1 /
     * 100 = 10 pixels.
     */
    private int progress = 1;
    private Paint paint;
    private final static int HEIGHT = 5;

    private static final int[] colors = new int[] {0xff7ad237,
            0xff8ac14a,
            0x35b056};

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: width 1080 at progress 37 gives
        // 39960 / 100 = 399 pixels, drawn from the left edge between y 0 and HEIGHT.
        canvas.drawRect(0, 0, getWidth() * progress / 100, HEIGHT, paint);
    }
}
