/*
 * Shows a web page inside an AgentWeb-managed WebView and keeps injecting JavaScript that hides
 * chosen page elements while the page loads. onCreate places AgentWeb in the layout container,
 * loads the address from BuildConfig.url, keeps the underlying WebView in a field, and warns with
 * a toast when no network is active. Both web clients call hideBottom, which builds its scripts
 * from the hidetype and hideStr fields. Key presses are offered to AgentWeb before the activity's
 * default handling.
 */
package com.example.npm.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class MainActivity extends AppCompatActivity {
    private WebView webView;
    AgentWeb mAgentWeb;

    /**
     * The value "classname" selects lookup by class name with both hideStr and hideStr2; any other
     * value selects lookup by id, using hideStr only.
     */
    private String hidetype = "classname";
    /**
     * Inserted through String.format inside single quotes in the injected script, so it is read as
     * a class name or an id depending on hidetype.
     */
    private String hideStr = "menuNav";
    private String hideStr2 = "img_words";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //获取ll控件,引用xml里的控件
        RelativeLayout webParent = findViewById(R.id.ll);
        RelativeLayout parent = findViewById(R.id.parent);
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setVisibility(View.GONE);
        // Makes the outer container fill its own parent with zero margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        parent.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams webparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);//这里是必要的，必须是LinearLayout.LayoutParams类型

        //配置打开web
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webParent, webparams)//传入AgentWeb的父控件
                .useDefaultIndicator(-1, 0)//使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)// 拦截自定义错误页
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(getUrl());//WebView载入该url地址的页面并显示

        // Kept in a field so that hideBottom can run scripts in the page that AgentWeb created.
        webView = mAgentWeb.getWebCreator().getWebView();
        WebSettings ws = mAgentWeb.getWebCreator().getWebView().getSettings();//必须在 ready 之后
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        ConnectivityManager nw = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo na = nw.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; the page load already
        // started above still goes ahead, and the user only sees this toast.
        if (na == null) {
            Toast.makeText(this, getString(R.string.app),
                    Toast.LENGTH_LONG).show();
        }


    }

    private String getUrl() {
        return BuildConfig.url;
    }


    /**
     * Runs hideBottom again once the page has finished loading, when the target elements should
     * exist.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideBottom();
        }
    };

    /**
     * onProgressChanged fires many times during one load (for example at 10, 60 and 100 percent),
     * so the hiding scripts are defined and called again on each step.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            hideBottom();
        }
    };

    private void hideBottom() {
        try {
            // Each string defines a page-level JavaScript function and does not run it. Calls
            // further down invoke it by name. Each hides the first element with its class.
            String jsByClassName = String.format("javascript:function hideBottom() { document.getElementsByClassName('%s')[0].style.display='none'}", hideStr);
            String jsByClassName2 = String.format("javascript:function hideBottom2() { document.getElementsByClassName('%s')[0].style.display='none'}", hideStr2);

            String jsById = String.format("javascript:function hideBottom() { document.getElementById('%s').style.display='none'}", hideStr);
            // Only the exact, case-sensitive string "classname" takes this branch.
            if (hidetype.equals("classname")) {
                webView.loadUrl(jsByClassName);
                webView.loadUrl(jsByClassName2);
            } else {
                webView.loadUrl(jsById);
            }

            // Runs after the definitions above because a javascript: URL executes in the currently
            // loaded page, where those functions were just declared.
            webView.loadUrl("javascript:hideBottom();");
            webView.loadUrl("javascript:hideBottom2();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result means AgentWeb consumed the key, so the activity's default handling is
        // skipped.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
