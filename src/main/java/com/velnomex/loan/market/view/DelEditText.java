/*
 * An AppCompatEditText that shows the platform's clear icon as its right compound drawable while
 * it is focused and holds text. The icon is refreshed on every text or focus change, and a tap
 * released over it empties the field.
 */
package com.velnomex.loan.market.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear control at its right end, shown while it has focus and text.
 */
public class DelEditText extends AppCompatEditText {
    private Drawable clear;

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here to one
        // line height.
        clear.setBounds(0, 0, getLineHeight(), getLineHeight());
        showClear();
    }

    private void showClear() {
        // The guard is needed because TextView's constructor can call onTextChanged before clear
        // has been assigned.
        if (clear == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept, and only the right one is toggled.
        setCompoundDrawables(drawables[0], drawables[1], isFocused() && length() > 0 ? clear : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only while the icon is shown, with x measured from the left edge. For
        // example, width 400, right padding 16 and an icon 48 wide accept x ≥ 336.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // This re-enters onTextChanged, which hides the icon again.
            setText("");
            // The event is consumed, so the touch does not reach super.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
