/*
 * Sets up a WebView with JavaScript on and loads the address that getPageUrl gives; subclasses
 * override getPageUrl to show a fixed page. When the title extra is present, it stays on the bar.
 * When it is absent, the bar takes the page's own title each time a page finishes loading.
 */
package com.valrira.chpc.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.view.TopBar;

/**
 * A web page: loads the "jump_url" it is given, following its links inside the screen, with the
 * "title" extra (or the page's own title) on the bar.
 */
public class WebDisActivity extends BaseActivity {
    public TopBar topbar;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.topbar);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes tapped links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (getIntent().getStringExtra("title") == null) {
                    topbar.setTitle(view.getTitle());
                }
            }
        });
    }

    @Override
    public void initData() {
        topbar.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getPageUrl());
    }

    public String getPageUrl() {
        return getIntent().getStringExtra("jump_url");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history. It closes the screen only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
