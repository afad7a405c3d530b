package com.example.npm.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private final MainActivity activity = controller.get();
    private WebView web;
    private ViewGroup ll;

    private void start() {
        controller.setup();
        web = activity.mAgentWeb.getWebCreator().getWebView();
        ll = activity.findViewById(R.id.ll);
    }

    @Test
    public void launch() {
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_name).getVisibility());
        assertSame(web, ll.getChildAt(0));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, web.getSettings().getLayoutAlgorithm());
        assertEquals(BuildConfig.url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void progressAndPageFinishedInjectScripts() {
        start();
        web.getWebChromeClient().onProgressChanged(web, 10);
        assertEquals("javascript:hideBottom2();", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("");
        web.getWebViewClient().onPageFinished(web, "");
        assertEquals("javascript:hideBottom2();", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noNetworkShowsToast() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start();
        assertEquals(activity.getString(R.string.app), ShadowToast.getTextOfLatestToast());
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backStepsBackThenLeaves() {
        start();
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        back();
        assertFalse(web.canGoBack() || activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorPageShowsUntilTapped() {
        start();
        web.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", "");
        View error = ll.getChildAt(2);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void otherAppsAskFirstAndUnknownSchemesAreIntercepted() {
        start();
        WebViewClient client = web.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://a"));
        assertTrue(client.shouldOverrideUrlLoading(web, "unknown:a"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent call = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:1"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(call, new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void indicatorFollowsProgress() {
        start();
        ProgressBar bar = (ProgressBar) ll.getChildAt(1);
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
