/*
 * Draws a filled rounded bar whose length is a fraction of the view's inner width. onSizeChanged
 * recomputes the inner size and corner radius from the view size less a 10-pixel margin on each
 * side. setProportion stores the fraction and a color resource id and requests a redraw, and
 * onDraw builds the bar rectangle and paints it with that color.
 */
package com.velnomex.loan.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MoneyProportionView extends View {
    private int color;
    int radius;
    //矩形宽度
    int rectWidth;
    //矩形高度
    int rectHeight;
    //距离左右的宽度
    int paddingWidth = 10;
    int paddingHeight = 10;
    private float proportion;

    public MoneyProportionView(Context context) {
        super(context);
    }

    public MoneyProportionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyProportionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar starts after the padding. Width 300 gives rectWidth 280, so proportion 0.5 ends
        // at x = 150.
        RectF ovalAmount = new RectF(paddingWidth, paddingHeight, paddingWidth + rectWidth * proportion, paddingHeight + rectHeight);
        drawSolidRectangle(canvas, ovalAmount);
    }


    /**
     * With a view 300 wide and 40 high, rectWidth is 280, rectHeight is 20 and radius is 12.
     */
    private void init() {
        rectHeight = getHeight() - paddingHeight * 2;
        rectWidth = getWidth() - paddingWidth * 2;
        radius = (int) (rectHeight * 0.6);
    }

    /**
     * 画实心矩形
     */
    private void drawSolidRectangle(Canvas canvas, RectF rectF) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(10);
        // color holds a resource id that is resolved on every draw, so setProportion must supply a
        // valid one before the view is drawn.
        mPaint.setColor(getResources().getColor(color));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
    }

    /**
     * A proportion of 1 fills the whole inner width, and the value is used exactly as given.
     */
    public void setProportion(float proportion ,int color) {
        this.proportion = proportion;
        this.color = color;
        invalidate();
    }
}
