// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): logs each request and its answer (with the body at Level.BODY) to java.util.logging.
package com.rich.homeplatformlibrary.http.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (printLevel == Level.BODY) {
            logger.log(colorLevel, request.method() + " " + request.url() + " -> " + response.code() + " "
                    + response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
