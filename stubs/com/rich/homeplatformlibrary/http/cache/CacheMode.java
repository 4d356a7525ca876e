// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): how MiguHttp caches answers; the SDK asks for none.
package com.rich.homeplatformlibrary.http.cache;

public enum CacheMode {
    NO_CACHE
}
