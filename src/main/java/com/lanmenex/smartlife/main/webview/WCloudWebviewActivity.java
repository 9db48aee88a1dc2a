/*
 * Shows a web page inside the common web view layout, with the title field as the screen title and
 * the url field as the address. initView builds the web view and adds it to the layout's
 * container, and initData loads the address into it. onDestroy detaches and destroys the view. A
 * progress bar follows loading and hides at 100 percent or when the page finishes.
 */
package com.lanmenex.smartlife.main.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.databinding.CommonWebviewActivityBinding;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.widget.SafeWebView;

/**
 * H5 page: shows {@code url} under the title {@code title}.
 */
public class WCloudWebviewActivity extends BaseMvvmActivity<CommonViewModel, CommonWebviewActivityBinding> {
    @Autowired
    String title;
    @Autowired
    String url;
    @Autowired
    Bundle bundle;

    private SafeWebView mWebView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_webview_activity;
    }

    @Override
    public void initView() {
        setTitle(title);
        mWebView = new SafeWebView(getApplicationContext());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mDataBinding.progressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden at exactly 100 and shown below it, so the bar reappears if a new load
                // starts.
                mDataBinding.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mDataBinding.progressBar.setProgress(newProgress);
            }
        });
        mDataBinding.wvContent.addView(mWebView);
    }

    @Override
    public void initData() {
        // A missing url extra loads about:blank instead of passing null.
        mWebView.loadUrl(url == null ? "about:blank" : url);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before it is destroyed, and both happen before
        // super.onDestroy.
        mDataBinding.wvContent.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
