// Stand-in for the AgentWeb library, which no registry here serves; written from MainActivity's calls.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { ASK }

    private final AgentWeb agentWeb;
    private View errorView;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (agentWeb.activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return agentWeb.interceptUnknownUrl;
        }
        new AlertDialog.Builder(agentWeb.activity)
                .setMessage(url)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> agentWeb.activity.startActivity(intent))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.webViewClient.onPageFinished(view, url);
    }

    // WebViewClient calls this form for the main frame's errors only.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorView == null) {
            errorView = LayoutInflater.from(agentWeb.activity).inflate(agentWeb.errorLayout, agentWeb.parent, false);
            agentWeb.parent.addView(errorView);
            View target = agentWeb.errorClickId == -1 ? errorView : errorView.findViewById(agentWeb.errorClickId);
            target.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                view.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }
}
