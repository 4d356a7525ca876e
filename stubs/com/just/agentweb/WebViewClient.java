// Stand-in for AgentWeb (com.just.agentweb): the caller's WebViewClient, the last link of AgentWeb's client chain.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
