/*
 * Everything is set up in the constructor: a thin bar child, JavaScript, an in-view WebViewClient,
 * and a WebChromeClient whose progress callback drives the bar.
 */
package com.velnomex.loan.market.loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens links in itself and shows the page-load progress in a bar along its top.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final WebViewProgressBar progressBar = new WebViewProgressBar(context);
        // WebView's LayoutParams take width, height, x and y: the bar is full width, 5 pixels high
        // and pinned at the top-left corner.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. At 40 the bar shows 40; at 100 it hides until the
                // next load reports less.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
