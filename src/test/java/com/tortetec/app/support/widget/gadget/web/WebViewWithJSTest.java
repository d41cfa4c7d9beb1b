/*
 * Robolectric test that signs in first, then builds a WebViewWithJS and checks three things: its
 * layout, the JSON it hands to page script through the EfunJs interface, and how its WebViewClient
 * treats links and SSL errors. The order matters because the platformInfo values the test expects
 * are the ones the sign-in just stored. So the view must be built after _QdopenLogin.
 */
package com.tortetec.app.support.widget.gadget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.efun.core.component.EfunWebView;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.EfunSDK;
import com.vellalio.rulm.efun.EFunPlatformSDK;
import com.vellalio.rulm.efun.TjxsmMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WebViewWithJSTest {
    @Test
    public void platformWebViewHandsInfoToPageAndKeepsLinks() throws Exception {
        Activity activity = Robolectric.buildActivity(TjxsmMainActivity.class).setup().get();
        // EfunSDK.efunLogin treats code 1000 as success and records uid "42", sign "s1" and
        // timestamp "1700" as strings, which are the values checked in platformInfo below.
        EfunSDK.getInstance().setLoginResult(new LoginParameters("1000", 42, "s1", 1700));
        // setLoginResult answers only the next sign-in, so the login is opened right after setting
        // it and before the view is built.
        new EFunPlatformSDK(activity)._QdopenLogin("");

        WebViewWithJS view = new WebViewWithJS(activity);
        // The progress bar is expected as the view's first child, full width and 5 pixels high.
        ProgressBar bar = (ProgressBar) view.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bar.getLayoutParams().width);
        assertEquals(5, bar.getLayoutParams().height);
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // getParams returns the JSON that send2JS built from a map, and platformInfo and
        // deviceInfo are JSON strings nested inside it, which is why each needs a second parse.
        String params = ((EfunWebView.JsParams) shadowOf(view).getJavascriptInterface("EfunJs")).getParams();
        JSONObject platform = new JSONObject(new JSONObject(params).getString("platformInfo"));
        assertEquals("42", platform.getString("userid"));
        assertEquals("s1", platform.getString("sign"));
        assertEquals("1700", platform.getString("timestamp"));
        // language and platform are expected to match SaveInstance's KEY_STRING_LANGUAGE (the
        // default locale) and its area "sea".
        assertEquals(Locale.getDefault().toString(), platform.getString("language"));
        assertEquals("sea", platform.getString("platform"));
        JSONObject device = new JSONObject(new JSONObject(params).getString("deviceInfo"));
        assertEquals(Build.MODEL, device.getString("deviceType"));
        assertEquals(Build.VERSION.RELEASE, device.getString("systemVersion"));
        // Only the presence of mac, ip and simOperator is checked, not their values.
        assertTrue(device.has("mac") && device.has("ip") && device.has("simOperator"));

        WebViewClient client = shadowOf(view).getWebViewClient();
        // A true return means the client handled the link itself, and the next assertion shows it
        // did so by loading the URL into the same view.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(view).getLastLoadedUrl());
        // SslErrorHandler has no public constructor, so one is built by reflection so that the
        // test can see whether cancel was called.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        // The error argument is null, and the client is expected to cancel the load rather than
        // proceed.
        client.onReceivedSslError(view, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }
}
