/*
 * Hosts the Alexa web login in a SafeWebView, starting from the routed url. Every navigation is
 * intercepted. A request to the app's own host ends login: the code is read from the query and
 * passed to the account-link route, and this screen closes. Any other URL has its cookies synced
 * and loads in the same view. The chrome client updates the progress bar and the screen title.
 * onDestroy detaches and destroys the view it created.
 */
package com.lanmenex.smartlife.user.voiceskill.alexa

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.lanmenex.smartlife.common.databinding.CommonWebviewActivityBinding
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.common.widget.SafeWebView
import com.lanmenex.smartlife.user.R
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillViewModel

class AlexaLoginActivity : BaseMvvmActivity<ThirdPartVoiceSkillViewModel, CommonWebviewActivityBinding>() {
    @Autowired
    @JvmField
    var url: String? = null

    private var safeWebView: SafeWebView? = null
    private var state: String? = null

    override fun getContentLayoutId(): Int = R.layout.common_webview_activity
    override fun initListener() {

    }

    override fun initView() {
        // The view is built in code with the application context and added to wvContent. That is
        // why onDestroy must remove it and destroy it.
        val webView = SafeWebView(applicationContext)

        webView.settings.apply {
            // enable responsive layout
            useWideViewPort = true
        }

        webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mDataBinding.progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                LogUtils.i(request.url.toString())
                // Reaching this host means the login redirect has arrived. Its URL is not loaded,
                // the result is handed on, and this activity finishes.
                if (request.url.host == "app.vendor.example") {
                    checkLoginResult(request.url)
                    finish()
                } else {
                    val url = request.url?.toString() ?: "about:blank"
                    syncCookie(url)
                    view?.loadUrl(url)
                }

                return false
            }

        }
        webView.webChromeClient = object: WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.let {
                    setTitle(it)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, progress 40 shows the bar at 40, and progress 100 hides it.
                mDataBinding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                mDataBinding.progressBar.progress = newProgress
            }
        }

        safeWebView = webView
        mDataBinding.wvContent.addView(webView)
    }

    private fun checkLoginResult(uri: Uri) {
        var code: String? = null
        // If there is no code parameter, code stays null and the account-link screen still opens.
        // That screen then shows its failure content for the missing code.
        if (uri.getQueryParameterNames().contains("code")) {
            // The web view is cleared to a blank page only when a code is present.
            safeWebView?.loadUrl("about:blank")
            code = uri.getQueryParameter("code")
        }

        ARouter.getInstance()
            .build("/auth/alexa_account_link")
            .withString("code", code)
            .navigation()
    }

    override fun initData() {
        // Cookies for the starting host are synced before the first load. When url is null,
        // about:blank is used for both steps.
        syncCookie(url ?: "about:blank")
        safeWebView?.loadUrl(url ?: "about:blank")
    }

    override fun initViewObservable() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        safeWebView?.saveState(outState)
    }

    override fun onDestroy() {
        safeWebView?.let {
            // The view is detached from its container before loading stops and it is destroyed.
            mDataBinding.wvContent.removeAllViews()
            it.stopLoading()
            it.destroy()
        }
        safeWebView = null

        super.onDestroy()
    }

    private fun syncCookie(url: String) {
        // A URL with no host, such as about:blank, gives a null host here.
        val host = Uri.parse(url).host
        try {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                // The cookies stored for the host are read and written back, then flush persists
                // the cookie store.
                val currentCookie = getCookie(host)
                setCookie(host, currentCookie)
                flush()
            }
        } catch (e: Exception) {
            LogUtils.i(e)
        }
    }
}
