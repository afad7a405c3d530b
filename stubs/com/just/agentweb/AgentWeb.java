// Stand-in: no registry here serves AgentWeb.
package com.just.agentweb;

import android.app.Activity;
import android.view.*;
import android.webkit.*;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final WebView webView;
    private ViewGroup parent;
    private final DefaultWebClient client = new DefaultWebClient();
    private ProgressBar indicator;
    private WebChromeClient chromeClient;

    private AgentWeb(Activity activity) { webView = new WebView(activity); }
    public static AgentWeb with(Activity activity) { return new AgentWeb(activity); }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        parent.addView(webView, params);
        return this;
    }

    // -1, 0: the theme's colour and the bar's own height.
    public AgentWeb useDefaultIndicator(int color, int height) {
        // Color and height are ignored in this stub and a platform horizontal ProgressBar is used,
        // whereas AgentWeb draws its own indicator line with them.
        indicator = new ProgressBar(webView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        parent.addView(indicator, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AgentWeb setMainFrameErrorView(int layout, int clickId) {
        View page = LayoutInflater.from(webView.getContext()).inflate(layout, parent, false);
        page.setVisibility(View.GONE);
        parent.addView(page);
        (clickId == -1 ? page : page.findViewById(clickId)).setOnClickListener(v -> {
            page.setVisibility(View.GONE);
            webView.reload();
        });
        client.errorPage = page;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient chromeClient) { this.chromeClient = chromeClient; return this; }
    public AgentWeb setWebViewClient(WebViewClient webViewClient) { client.appClient = webViewClient; return this; }
    /**
     * Security type and page-opening way are both ignored in this stub; AgentWeb applies them to
     * its checks and to how other apps are opened.
     */
    public AgentWeb setSecurityType(SecurityType type) { return this; }
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
    public AgentWeb interceptUnkownUrl() { client.interceptUnknownUrl = true; return this; }

    public AgentWeb createAgentWeb() {
        webView.setWebViewClient(client);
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

    public AgentWeb ready() { webView.getSettings().setJavaScriptEnabled(true); return this; }
    public AgentWeb go(String url) { webView.loadUrl(url); return this; }
    public AgentWeb getWebCreator() { return this; }
    public WebView getWebView() { return webView; }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
