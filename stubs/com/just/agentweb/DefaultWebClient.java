// Stand-in: no registry here serves AgentWeb.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.*;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { ASK }

    WebViewClient appClient;
    View errorPage;
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (view.getContext().getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        // This dialog appears whatever way was passed to setOpenOtherPageWays, a setting that
        // AgentWeb honours and this stub drops.
        new AlertDialog.Builder(view.getContext()).setMessage(url)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> view.getContext().startActivity(intent))
                .setNegativeButton(android.R.string.cancel, null).show();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        appClient.onPageFinished(view, url);
    }

    // WebViewClient calls this form for main-frame errors only.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        errorPage.setVisibility(View.VISIBLE);
    }
}
