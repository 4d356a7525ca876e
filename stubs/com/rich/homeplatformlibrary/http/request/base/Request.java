// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): a request MiguHttp sends, as its callback's onStart sees it.
package com.rich.homeplatformlibrary.http.request.base;

public class Request<T, R extends Request> {

    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
