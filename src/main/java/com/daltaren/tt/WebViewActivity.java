/*
 * Shows a web page in a WebView. The URL comes from the intent's "url" extra, and setup runs from
 * a handler message posted 10 ms after initView: init attaches the page clients, configures the
 * settings, exposes a JavaScript bridge named goToApp and loads the URL. The chrome client feeds
 * the title bar and a progress bar. The back arrow and the system back key share backType, which
 * reads query parameters of the starting URL to decide whether to return a result, finish, or step
 * back in web history. onDestroy drops pending messages and destroys the WebView.
 */
package com.daltaren.tt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltaren.R;
import com.daltaren.util.LogUtils;
import com.daltaren.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private final int mUrlStartNum = 0;
    private WebView mWebView;
    private ProgressBar mPageLoadingProgressBar = null;
    private TextView tv_title;

    private int mCurrentUrl = 0;

    public static final int MSG_OPEN_TEST_URL = 0;
    public static final int MSG_INIT_UI = 1;
    private String url;

    /**
     * Only MSG_INIT_UI triggers work here. Any other message, including the MSG_OPEN_TEST_URL sent
     * after each page load, just goes on to the base handler.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INIT_UI) {
                init();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        super.initView();

        url = getIntent().getStringExtra("url");

        mWebView = find(R.id.webView1);

        // The message makes init run after initView returns. By then mWebView and tv_title, which
        // init's callbacks use, have both been found.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);

        tv_title = find(R.id.tv_title);
        find(R.id.iv_back).setOnClickListener(this);

        ImmersionBar.with(this)
                .statusBarColor("#FFFFFF")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Sets a 0..100 scale to match WebView progress values and swaps in a custom progress
     * drawable.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar = findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
        Drawable customDrawable = getResources().getDrawable(
                R.drawable.color_progressbar);
        mPageLoadingProgressBar.setProgressDrawable(customDrawable);
    }

    private void init() {
        initProgressBar();
        // 为WebView实例绑定各种监听器
        mWebView.setWebViewClient(new WebViewClient() {
            // A link whose URL contains product/index/goodsDetail is not followed; the activity's
            // starting URL is loaded instead. Returning true stops the WebView from loading the
            // clicked link, while false lets it load in place. WebViewActivity.this.url is needed
            // because the parameter shadows the field.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("product/index/goodsDetail")) {
                    mWebView.loadUrl(WebViewActivity.this.url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Schedules MSG_OPEN_TEST_URL five seconds after each finished page. The handler
                // takes no action on it.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the toolbar text.
                tv_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                mPageLoadingProgressBar.setProgress(newProgress);
                // The bar is shown at the start of a load and hidden near the end. Between 11 and
                // 98 its visibility is left as it was.
                if (newProgress <= 10) {
                    mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                }

                if (newProgress >= 99) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            View myNormalView;
            View myVideoView;
            CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
                // Releases the callback once and, if a video view is set, swaps it out of its
                // parent for the saved normal view.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Every download request asks for confirmation. Each outcome, whether yes, no or
                // cancel, only shows a toast and starts no download.
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("allow to download？")
                        .setPositiveButton("yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Toast.makeText(WebViewActivity.this,
                                                "fake message: i'll download...",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                })
                        .setNegativeButton("no",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Toast.makeText(
                                                WebViewActivity.this,
                                                "fake message: refuse download...",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        Toast.makeText(
                                                WebViewActivity.this,
                                                "fake message: refuse download...",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }).show();

            }
        });
        WebSettings webSettings = mWebView.getSettings();

        // 设置WebSettings的运行参数，例如设置“localStorage”功能
        // 设置支持文件读；
        webSettings.setAllowFileAccess(true);
        webSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // With multiple windows unsupported, links that target a new window load in this same
        // WebView.
        webSettings.setSupportMultipleWindows(false);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        // 设置启用本地存储模式
        webSettings.setDomStorageEnabled(true);
        // 设置可运行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        webSettings.setGeolocationEnabled(true);
        // No upper limit is placed on the application cache size.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 设置Application缓存文件路径
        webSettings.setAppCachePath(getDir("appcache", MODE_PRIVATE).getPath());
        // 设置数据库缓存路径
        webSettings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        // 设置地理定位数据库路径
        webSettings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE)
                .getPath());

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page scripts reach loadJavaScriptInterface as window.goToApp, and only its
        // @JavascriptInterface methods can be called.
        mWebView.addJavascriptInterface(new loadJavaScriptInterface(), "goToApp");

        addTokenForUrl();
        // The URL is loaded only after all clients and settings are in place, so the first page
        // already reports its progress and title.
        mWebView.loadUrl(url);

        LogUtils.showLog(url);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.showLog("onActivityResult, requestCode:" + requestCode
                + ",resultCode:" + resultCode);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying a data URI reuses this WebView to load that URI. Intents without
        // data, or arriving before mWebView is set, are ignored.
        if (intent != null && mWebView != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mWebView.loadUrl(uri.toString());
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing queued messages keeps init and the post-load message from running against a
        // destroyed activity. The WebView is destroyed before the base class teardown.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * With no web history, back just finishes. Otherwise the decision reads the starting URL, not
     * the current page: if goreturntype is present, it is returned under result code 2001 and the
     * screen finishes; gobacktype=1 finishes; any other gobacktype value, or none, steps back one
     * page. For example, a start URL ending in ?gobacktype=1 closes the screen on back even after
     * several page visits.
     */
    public void backType() {
        if (mWebView.canGoBack()) {
            Uri uri = Uri.parse(url);
            if (uri.getQueryParameter("goreturntype") != null) {
                Intent backintent = new Intent();
                backintent.putExtra("goreturntype",
                        uri.getQueryParameter("goreturntype"));
                setResult(2001, backintent);
                finish();
                return;
            }
            if (uri.getQueryParameter("gobacktype") != null) {
                if (uri.getQueryParameter("gobacktype").equals("1")) {
                    finish();
                } else {
                    mWebView.goBack();
                }
            } else {
                mWebView.goBack();
            }
            return;
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        backType();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            backType();
        }
    }

    final class loadJavaScriptInterface {
        @JavascriptInterface
        public void clickOnAndroid(final String type, final String id) {
            // Called from page JavaScript. type must parse as an integer, otherwise the posted
            // runnable shows a 参数错误 toast. Beyond this log line, neither the parsed value nor id
            // is used.
            LogUtils.showLog("推荐商品JS参数 type=" + type + "&id=" + id);
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                    try {
                        Integer.parseInt(type);
                    } catch (Exception e) {
                        ToastUtils.show(context, "参数错误");
                    }
                }
            });
        }
    }

    private void addTokenForUrl() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
