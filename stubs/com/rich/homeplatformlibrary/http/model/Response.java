// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): an answer of MiguHttp: the converted body, the OkHttp response, or the failure.
package com.rich.homeplatformlibrary.http.model;

public class Response<T> {

    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
