/*
 * A WebView with JavaScript turned on that shows a thin horizontal progress bar while pages load.
 * Once built, it hands the page a map of user, platform and device details. Both constructors run
 * init, which adds the bar as a child view, applies the web settings and installs the page and
 * progress clients. It then builds two JSON strings with the private param methods and passes them
 * to send2JS. The bar is shown when a page starts, filled as load progress arrives and hidden when
 * the page finishes. Every link the page follows is loaded in this same view.
 */
package com.tortetec.app.support.widget.gadget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eee.plat.PlatformManager;
import com.efun.core.component.EfunWebView;
import com.efun.core.tools.EfunJSONUtil;
import com.efun.core.tools.EfunLocalUtil;
import com.efun.core.tools.EfunLogUtil;
import com.efun.core.tools.EfunResourceUtil;
import com.tortetec.app.support.utils.CommonUtil;

import java.util.HashMap;

import librarys.utils.SaveInstance;

import org.json.JSONException;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewWithJS extends EfunWebView {

	/**
	 * Child progress bar added in init and driven by both web clients; it is 5 pixels high and as
	 * wide as the parent.
	 */
	private ProgressBar mLoading;
	private TelephonyManager tm;
	public WebViewWithJS(Context context) {
		super(context);
		init();
	}

	public WebViewWithJS(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	protected boolean DISABLE_SSL_CHECK_FOR_TESTING = false;
	@SuppressLint("NewApi")
	private void init() {
		// The horizontal style gives a determinate bar, and setIndeterminate(false) below keeps it
		// that way, so setProgress values are drawn.
		this.mLoading = new ProgressBar(getContext(), null,
				android.R.attr.progressBarStyleHorizontal);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 5);

		this.mLoading.setLayoutParams(params);

		// The same drawable, looked up by name, serves as both the background and the progress
		// drawable.
		this.mLoading.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(),
				"epd_progress_web_loading_horizontal"));
		this.mLoading.setIndeterminate(false);
		this.mLoading.setProgressDrawable(getContext().getResources()
				.getDrawable(EfunResourceUtil.findDrawableIdByName(getContext(),
						"epd_progress_web_loading_horizontal")));

		addView(this.mLoading);

		// Fetched before the device params are built at the end of init, which read the SIM
		// operator through tm; moving this below the try block would leave tm null there.
		tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

		WebSettings mWebSettings = this.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setUseWideViewPort(true);//此选项将页面扩展到适应手机屏幕范围
		mWebSettings.setLoadWithOverviewMode(true);//此选项将页面缩小以适应手机屏幕范围       
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDomStorageEnabled(true);//支持HTML页面的 DOM Storage
		mWebSettings.setDefaultFontSize(20);//设置默认字体
		mWebSettings.setLoadsImagesAutomatically(true);//初始化时加载图片
		requestFocusFromTouch();//设置支持获得焦点
		this.setWebViewClient(new WebViewClient(){

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Load errors are only logged under the tag platform; nothing is shown to the
				// user.
				Log.e("platform", "errorCode:" + errorCode);
				Log.e("platform","failingUrl:" + failingUrl);
			}
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				if (DISABLE_SSL_CHECK_FOR_TESTING) {

					super.onReceivedSslError(view, handler, error);
					handler.cancel();

				} else {

					handler.cancel(); // Reject pages with invalid SSL certificates
				}
			}

			@SuppressLint("NewApi")
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				mLoading.setVisibility(View.VISIBLE);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				mLoading.setVisibility(View.GONE);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("platform","weburl:"+url);
				// Every URL, whatever its scheme, is loaded in this view; returning true tells the
				// WebView the host has handled it, so it is not loaded a second time.
				view.loadUrl(url);

				return true;
			}
		});

		this.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);

				// newProgress runs from 0 to 100, which matches the bar's default maximum of 100,
				// so it is set unchanged.
				mLoading.setProgress(newProgress);
			}
		});
		try {
			// Each inner map becomes a JSON string, and the outer map holds those strings as
			// values, so the page gets JSON nested as text under platformInfo and deviceInfo.
			String pParams = EfunJSONUtil
					.map2jsonString(jsUserAndPlatformParams());
			String dParams = EfunJSONUtil
					.map2jsonString(jsUserAndDeviceParams());

			HashMap<String, String> mMap = new HashMap<String, String>();
			mMap.put("platformInfo", pParams);
			mMap.put("deviceInfo", dParams);
			// This combined string is only logged; send2JS receives the map itself.
			String paramms = EfunJSONUtil.map2jsonString(mMap);
			EfunLogUtil.logI("efun", "platformInfo：" + pParams);
			EfunLogUtil.logI("efun", "deviceInfo：" + dParams);
			EfunLogUtil.logI("efun", "paramms：" + paramms);
			if (mMap == null) {
				return;
			}
			send2JS(mMap);
		} catch (JSONException e) {
			// A JSONException from any of the three conversions skips send2JS and is only logged.
			EfunLogUtil.logE("js调原生设置时出现异常:" + e.getMessage());
		}
	}

	/** js 与原生交换数据时所有的参数要集中于此方法！ **/

	private HashMap<String, String> jsUserAndPlatformParams() {
		// Collects the login session (uid, sign, timestamp) from PlatformManager's member and the
		// language from SaveInstance's parameter map. The platform value is built by CommonUtil
		// from the area in that map; version, packageVersion and fromType are fixed values.
		HashMap<String, String> mMap = new HashMap<String, String>();
		mMap.put("userid", PlatformManager.getInstance().getMember().getUid());
		mMap.put("sign", PlatformManager.getInstance().getMember().getSign());
		mMap.put("timestamp", PlatformManager.getInstance().getMember().getTimestamp());
		mMap.put("language", SaveInstance.get().getPlatParamMaps().get("KEY_STRING_LANGUAGE"));
		mMap.put("version", "android");
		mMap.put("platform", CommonUtil.addPrefixStringByName(getContext(),"epd_platform",SaveInstance.get().getPlatParamMaps().get("area")));
		mMap.put("packageVersion", "2.7.1.0");
		mMap.put("fromType", "app");
		return mMap;
	}

	/**
	 * getSimOperator gives the MCC+MNC of the SIM's operator, or an empty string when
	 * there is none.
	 */
	private HashMap<String, String> jsUserAndDeviceParams() {
		// Device details come from Build and EfunLocalUtil, plus the SIM operator; tm must already
		// be set, which init does before calling this.
		HashMap<String, String> mMap = new HashMap<String, String>();
		mMap.put("deviceType", Build.MODEL);
		mMap.put("systemVersion", EfunLocalUtil.getOsVersion());
		mMap.put("mac", EfunLocalUtil.getLocalMacAddress(getContext()));
		mMap.put("imei", EfunLocalUtil.getLocalImeiAddress(getContext()));
		mMap.put("ip", EfunLocalUtil.getLocalIpAddress(getContext()));
		mMap.put("simOperator",tm.getSimOperator());
		return mMap;
	}
}
