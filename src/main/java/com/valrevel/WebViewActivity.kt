/*
 * Shows a single web page whose address and bar title come from the launching intent's "url" and
 * "title" extras. onCreate reads those extras into the fields. initView then binds the views,
 * starts the load, and installs a chrome client for alerts and progress plus a view client that
 * toggles the progress bar. The back key walks the WebView history before leaving, and onDestroy
 * frees the WebView.
 */
package com.valrevel

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {
    var url: String? = ""
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getPageTitle")
    var title: String? = ""
    private var webview: WebView? = null
    private var titleView: TextView? = null
    private var leftView: View? = null
    private var progressbar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // Either extra may be absent and leave its field null; both are read before initView,
        // which uses them.
        url = getIntent().getStringExtra("url")
        title = getIntent().getStringExtra("title")
        initView()
    }

    fun initView() {
        webview = findViewById(R.id.webview)
        titleView = findViewById(R.id.bar_title)
        leftView = findViewById(R.id.bar_left)
        progressbar = findViewById(R.id.progressbar)
        webview?.loadUrl(url)
        titleView?.setText(title)
        webview?.webChromeClient = object : WebChromeClient() {
            // Replaces the page's alert with a native, non-cancelable dialog that has one button.
            // It confirms the result at once, so the script resumes without waiting for the tap,
            // and returning true marks the alert as handled.
            public override fun onJsAlert(webView: WebView, url: String?, message: String?, result: JsResult
            ): Boolean {
                val b: AlertDialog.Builder = AlertDialog.Builder(webView.getContext())
                b.setMessage(message).setPositiveButton("确定", null)
                b.setCancelable(false)
                b.create().show()
                result.confirm()
                return true
            }

            // Page titles are not displayed, so the bar keeps the title from the intent.
            public override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
            }

            // newProgress runs from 0 to 100 and is copied straight to the bar.
            public override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (progressbar != null) {
                    progressbar?.setProgress(newProgress)
                }
            }
        }
        webview?.webViewClient = object : WebViewClient() {
            // The bar is shown at each page start and hidden when that page finishes, so it only
            // reflects the current load.
            public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (progressbar != null) {
                    progressbar?.setVisibility(View.VISIBLE)
                }
            }

            public override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (progressbar != null) {
                    progressbar?.setVisibility(View.GONE)
                }
            }

            // The base implementation returns false, so links open inside this WebView rather than
            // in another app.
            public override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        val settings: WebSettings? = webview?.getSettings()
        if (leftView != null) {
            leftView?.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(view: View?) {
                    finish()
                }
            })
        }
        // Every load bypasses the cache; pinch zoom works while the on-screen zoom buttons stay
        // hidden.
        settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings?.setSupportZoom(true)
        settings?.setBuiltInZoomControls(true)
        settings?.setDisplayZoomControls(false)
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through page history first, and the default handling runs only when no
        // history is left.
        if ((webview?.canGoBack() == true) && keyCode == KeyEvent.KEYCODE_BACK) {
            webview?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        webview?.destroy()
    }
}
