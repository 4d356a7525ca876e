// Stand-in for AgentWeb (com.just.agentweb): passes the activity's lifecycle on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
