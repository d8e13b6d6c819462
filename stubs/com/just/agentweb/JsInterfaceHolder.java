// Stand-in for AgentWeb com.just.agentweb.JsInterfaceHolder: Java objects exposed to the page's JavaScript.
package com.just.agentweb;

import java.util.Map;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);

    JsInterfaceHolder addJavaObjects(Map<String, Object> maps);
}
