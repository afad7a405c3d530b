// Stand-in for the AgentWeb library, which no registry here serves; written from MainActivity's calls.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    final Activity activity;
    final WebView webView;
    ViewGroup parent;
    private ProgressBar indicator;
    private WebChromeClient chromeClient;
    WebViewClient webViewClient;
    int errorLayout;
    int errorClickId;
    boolean interceptUnknownUrl;

    private AgentWeb(Activity activity) {
        this.activity = activity;
        webView = new WebView(activity);
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        parent.addView(webView, params);
        return this;
    }

    /** Colour -1 keeps the theme's; height 0 takes 3 dp. */
    public AgentWeb useDefaultIndicator(int color, int height) {
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        if (color != -1) {
            indicator.setProgressTintList(ColorStateList.valueOf(color));
        }
        float dp = activity.getResources().getDisplayMetrics().density;
        parent.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, (int) (dp * (height > 0 ? height : 3)));
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    /** The app adds no JavaScript interface: nothing to check. */
    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    public AgentWeb setMainFrameErrorView(int layout, int clickId) {
        errorLayout = layout;
        errorClickId = clickId;
        return this;
    }

    /** ASK is the only way. */
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        interceptUnknownUrl = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        webView.setWebViewClient(new DefaultWebClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                chromeClient.onProgressChanged(view, newProgress);
            }
        });
        return this;
    }

    public AgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
