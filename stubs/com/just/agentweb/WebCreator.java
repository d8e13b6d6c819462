// Stand-in for AgentWeb com.just.agentweb.WebCreator: gives the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
