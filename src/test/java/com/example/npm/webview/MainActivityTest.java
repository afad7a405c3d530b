/*
 * Robolectric tests for MainActivity's web view: its settings and start URL, the script run on
 * page events, the no-network toast, back-key handling, the error page, links to other apps and
 * the progress bar. Every view is found only by its position inside R.id.ll, so the tests expect
 * the web view, then the progress bar, then the error page.
 */
package com.example.npm.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.view.*;
import android.webkit.*;
import android.widget.ProgressBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    WebView web;
    ViewGroup ll;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so its views exist and the
        // start URL has been requested before each test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ll = activity.findViewById(R.id.ll);
        web = (WebView) ll.getChildAt(0);
    }

    @Test
    public void launch() {
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(BuildConfig.url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageFinishInjectsScripts() {
        web.getWebViewClient().onPageFinished(web, "");
        assertEquals("javascript:hideBottom2();", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noNetworkToast() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Calling start() again rebuilds the activity after the active network is cleared, so the
        // toast must come from that fresh creation.
        start();
        assertEquals(activity.getString(R.string.app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKey() {
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        // With history a then b, the first back press goes back to a and the activity stays; the
        // second finds no history left and lets the activity finish.
        for (boolean leaves : new boolean[] {false, true}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(leaves, activity.isFinishing());
        }
        assertFalse(web.canGoBack());
    }

    @Test
    public void errorPage() {
        View page = ll.getChildAt(2);
        web.getWebViewClient().onReceivedError(web, 0, "", "");
        assertEquals(View.VISIBLE, page.getVisibility());
        page.performClick();
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void otherApps() {
        WebViewClient client = web.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://a"));
        // An unknown scheme with no matching activity is still swallowed, which needs the app to
        // have turned on interception of unknown URLs.
        assertTrue(client.shouldOverrideUrlLoading(web, "unknown:a"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:1")), new ResolveInfo());
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Button -1 is the positive button; nothing starts until it is pressed and the main looper
        // has run the queued click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void progressIndicator() {
        ProgressBar bar = (ProgressBar) ll.getChildAt(1);
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        // Progress is also passed on to the app's chrome client, which must load the same script.
        assertEquals("javascript:hideBottom2();", shadowOf(web).getLastLoadedUrl());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
