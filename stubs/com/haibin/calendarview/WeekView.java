// Stand-in for the haibin WeekView: draws one week row of the CalendarView through the subclass's
// hooks and turns a tap on a day into a selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The hooks run in the library's order, with selection first and its result deciding whether the
 * scheme mark is drawn, but marks come from the parent CalendarView's list and other-month cells
 * stay blank, where the library draws all seven days.
 */
public abstract class WeekView extends View {

    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    /**
     * Text colours and the 14sp size are fixed here, while the library takes them from the
     * CalendarView's attributes.
     */
    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected final Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mCurDayTextPaint = textPaint(0);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarView mParent;
    /** Seven cells, Sunday first; null where the day belongs to another month. */
    private List<Calendar> mItems;

    public WeekView(Context context) {
        super(context);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    void setup(CalendarView parent, List<Calendar> items) {
        mParent = parent;
        mItems = items;
        mCurDayTextPaint.setColor(parent.mSelectedColor);
        mSelectedPaint.setColor(parent.mSelectedColor);
    }

    protected void onPreviewHook() {
    }

    /** Returns whether the scheme mark is to be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < 7; i++) {
            Calendar day = mItems.get(i);
            if (day == null) {
                continue;
            }
            int x = i * mItemWidth;
            Calendar scheme = mParent.schemeOf(day);
            boolean hasScheme = scheme != null, selected = day.equals(mParent.mSelected);
            if (hasScheme) {
                mSchemePaint.setColor(scheme.schemeColor != 0 ? scheme.schemeColor : mParent.mSchemeColor);
            }
            if ((!selected || onDrawSelected(canvas, day, x, hasScheme)) && hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            Calendar day = mItems.get(Math.max(0, Math.min(6, (int) (event.getX() * 7 / getWidth()))));
            if (day != null) {
                mParent.select(day);
            }
        }
        return true;
    }
}
