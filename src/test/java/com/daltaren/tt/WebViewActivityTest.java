/*
 * Builds the web page screen with the privacy url in its "url" extra and drives its WebView
 * through Robolectric's shadow. The first test checks the load, the chrome client's progress and
 * title callbacks, the web client's link override and back navigation; the second checks the
 * JavaScript object registered as goToApp and the download listener. Each test runs Screens.idle
 * before it reads the shadow.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltaren.R;
import com.daltaren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * Job 13: the web page, opened as the settings screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity; setup()
     * has already run create, start and resume by the time the test body starts.
     */
    private final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", SetActivity.PRIVACY_URL)).setup().get();
    private final WebView page = activity.findViewById(R.id.webView1);

    @Test
    public void loadsTheUrlShowsProgressAndTitleAndGoesBackBeforeClosing() {
        Screens.idle(100);
        ShadowWebView shadow = shadowOf(page);
        // The shadow records the argument of the last loadUrl call, so this shows the extra
        // reached the WebView unchanged.
        assertEquals(SetActivity.PRIVACY_URL, shadow.getLastLoadedUrl());

        WebChromeClient chrome = shadow.getWebChromeClient();
        ProgressBar progress = activity.findViewById(R.id.progressBar1);
        // At 5 the bar is visible and holds 5; at 100 it is hidden with GONE.
        chrome.onProgressChanged(page, 5);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(5, progress.getProgress());
        chrome.onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // The page title is copied into the title bar's tv_title.
        chrome.onReceivedTitle(page, "隐私政策");
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A goods-detail link loads the page's own url in its place.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/product/index/goodsDetail.html"));
        assertEquals(SetActivity.PRIVACY_URL, shadow.getLastLoadedUrl());

        // With two entries the WebView can go back, so the back key steps to the first entry and
        // leaves the screen open instead of finishing it.
        shadow.pushEntryToHistory(SetActivity.PRIVACY_URL);
        shadow.pushEntryToHistory("file:///android_asset/privacy.html#more");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(SetActivity.PRIVACY_URL, page.getUrl());
        // The title bar's back icon finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallAnswersBadTypeWithAToast() throws Exception {
        Screens.idle(100);
        // The shadow returns the object the activity passed to addJavascriptInterface under the
        // name goToApp.
        Object goToApp = shadowOf(page).getJavascriptInterface("goToApp");
        // getMethod finds only public methods; setAccessible lets invoke go through when the
        // declaring class itself is not public.
        Method clickOnAndroid = goToApp.getClass().getMethod("clickOnAndroid", String.class, String.class);
        clickOnAndroid.setAccessible(true);

        // Type "2" is accepted without a toast, while type "x" gives the "参数错误" toast.
        clickOnAndroid.invoke(goToApp, "2", "1");
        Screens.idle(100);
        assertNull(ShadowToast.getLatestToast());
        clickOnAndroid.invoke(goToApp, "x", "1");
        Screens.idle(100);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // Starting a download must open a dialog.
        shadowOf(page).getDownloadListener().onDownloadStart("file:///a.zip", "", "", "application/zip", 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
