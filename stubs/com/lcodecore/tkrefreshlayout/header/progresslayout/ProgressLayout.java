// Stand-in for TwinklingRefreshLayout's ProgressLayout header: a spinner in the scheme's first colour.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {

    public ProgressLayout(Context context) {
        super(context);
    }

    public void setColorSchemeColors(int... colors) {
        getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
    }
}
