// Stand-in for AgentWeb (com.just.agentweb): adds Java objects that the page's JavaScript can call.
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
