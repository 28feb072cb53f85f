/*
 * Draws a donut chart with one slice per bill item, sized by each item's proportion, plus a
 * centered label and total amount. Sizes come from the screen size read once in init, not from the
 * view's own bounds. Nothing is drawn until setData supplies a bill, and each later setData call
 * redraws.
 */
package com.velnomex.loan.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.velnomex.loan.baselib.utils.Utils;
import com.velnomex.loan.market.bookkeep.bean.AccountBillBean;
import com.velnomex.loan.market.utils.MyUtils;

public class RingView extends View {


    private int ScrHeight;
    private int ScrWidth;
    private int mTextWidth;
    private AccountBillBean accountBillBean;

    /**
     * ScrHeight is a sixth of the screen height and serves as the ring's radius and center height.
     * On a 1920-pixel-tall screen it is 320, which gives a 640-pixel-tall chart.
     */
    private void init() {
        //获取屏幕宽、高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ScrHeight = dm.heightPixels / 6;
        ScrWidth = dm.widthPixels;
    }

    public RingView(Context context) {
        super(context);

        init();
    }

    public RingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * An exact size is used as given. Otherwise the height is two radii, capped by the parent's
     * limit under AT_MOST.
     */
    private int measureHeight(int measureSpec) {
        int height;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            height = specSize;
        } else {
            height = ScrHeight * 2;
            if (specMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, specSize);
            }
        }
        return height;
    }

    /**
     * An exact size is used as given. Otherwise the width is the full screen width, capped by the
     * parent's limit under AT_MOST.
     */
    private int measureWidth(int measureSpec) {
        int width;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            width = specSize;
        } else {
            width = ScrWidth;
            if (specMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, specSize);
            }
        }
        return width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (accountBillBean==null) return;
        canvas.drawColor(0xFFFFFFFF);
        // The ring is centered on the screen's width, not on this view's measured width.
        float centerX = ScrWidth / 2;
        float centerY = ScrHeight;
        float radius = ScrHeight;
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paintWhite = new Paint();
        paintWhite.setColor(0xFFFFFFFF);
        paintWhite.setTextSize(32);
        Paint paintG = new Paint();
        paintG.setColor(0xFF888888);
        paintG.setTextSize(42);
        Paint paintB = new Paint();
        paintB.setColor(0xFF000000);
        paintB.setTextSize(42);

        new XChartCalc();
        float angle = 0;
        for (int i = 0; i < accountBillBean.getData().getItems().size(); i++) {
            // 扇形角度保留两位小数
            float otherAngle = Math.round(360.0f * accountBillBean.getData().getItems().get(i).getProportion() * 100.0f) / 100.0f;
            // The colors repeat every seven items. The slices start at angle zero and each one
            // begins where the last ended.
            paint.setColor(getResources().getColor(MyUtils.color[i % 7]));
            canvas.drawArc(rectF, angle, otherAngle, true, paint);
            angle += otherAngle;
        }
        paint.setColor(0xFFFFFFFF);
        // A white disc with two thirds of the outer radius covers the slice centers, which leaves
        // a ring.
        canvas.drawCircle(centerX, centerY, (float) (radius / 1.5), paint);

        Rect rect = new Rect();
        String label = "";
        // Only the expenditure type gets the spending label, and every other type gets the income
        // label.
        if (accountBillBean.getData().getType().equals("EXPENDITURE")) {
            label = "总支出";
        } else {
            label = "总收入";
        }
        paintG.getTextBounds(label, 0, label.length(), rect);
        mTextWidth = rect.width();
        String amount = Utils.formatMoney(accountBillBean.getData().getAllMoney());

        paintB.getTextBounds(amount, 0, amount.length(), rect);
        int amountWidth = rect.width();

        // Both texts are centered horizontally from their measured widths, with the label's
        // baseline 30 pixels above the center and the amount's 30 pixels below.
        canvas.drawText(label, (ScrWidth - mTextWidth) / 2, centerY - 30, paintG);
        canvas.drawText(amount, (ScrWidth - amountWidth) / 2, centerY + 30, paintB);

    }

    public void setData(AccountBillBean accountBillBean) {
        this.accountBillBean = accountBillBean;
        invalidate();
    }
}
