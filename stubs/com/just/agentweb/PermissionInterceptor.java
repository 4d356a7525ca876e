// Stand-in for AgentWeb (com.just.agentweb): asked before AgentWeb acts on permissions for a URL; true stops it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
