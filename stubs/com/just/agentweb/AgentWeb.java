// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): with(activity).setAgentWebParent(..)...createAgentWeb().ready()
// .go(url) puts a JavaScript-enabled WebView into the parent, adds the JS interfaces and loads the URL. The progress
// indicator settings are accepted and not drawn.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(CommonBuilder builder) {
        mWebView = new WebView(builder.mActivity);
        WebSettings settings = mWebView.getSettings();
        // Only JavaScript and DOM storage are switched on; the library's default settings also set
        // cache mode, file access, zoom and more.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient when none is set; the library's default client also hands URL
        // schemes such as tel: and intent: to other apps.
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        if (builder.mWebChromeClient != null) mWebView.setWebChromeClient(builder.mWebChromeClient);
        for (Map.Entry<String, Object> e : builder.mJavaObjects.entrySet()) {
            mWebView.addJavascriptInterface(e.getValue(), e.getKey());
        }
        ViewGroup.LayoutParams lp = builder.mLayoutParams != null ? builder.mLayoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.mParent.addView(mWebView, lp);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // Added without the library's check that the object has @JavascriptInterface
                // methods, which throws when none are found.
                mWebView.addJavascriptInterface(object, name);
                return this;
            }

            @Override
            public JsInterfaceHolder addJavaObjects(Map<String, Object> maps) {
                for (Map.Entry<String, Object> e : maps.entrySet()) addJavaObject(e.getKey(), e.getValue());
                return this;
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }

            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onDestroy() {
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
            }
        };
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (!mWebView.canGoBack()) return false;
        mWebView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(mActivity);
            builder.mParent = parent;
            builder.mLayoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return mBuilder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return mBuilder;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return mBuilder;
        }

        public CommonBuilder closeIndicator() {
            return mBuilder;
        }

        /** Not in the real 4.x builder (it needs an indicator call first); the app's WebViewActivity calls it here. */
        public PreAgentWeb createAgentWeb() {
            return mBuilder.createAgentWeb();
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private final Map<String, Object> mJavaObjects = new LinkedHashMap<>();

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            mJavaObjects.put(name, object);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
