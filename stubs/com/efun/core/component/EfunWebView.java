// Stand-in for the EFun SDK's web view: send2JS hands page script a map as JSON, read by
// window.EfunJs.getParams().
package com.efun.core.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;

public class EfunWebView extends WebView {
    public EfunWebView(Context context) {
        super(context);
    }

    public EfunWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void send2JS(Map<String, String> params) {
        addJavascriptInterface(new JsParams(new JSONObject(params).toString()), "EfunJs");
    }

    public static class JsParams {
        private final String json;

        JsParams(String json) {
            this.json = json;
        }

        @JavascriptInterface
        public String getParams() {
            return json;
        }
    }
}
