/*
 * Application interceptor that forwards the request first, then captures up to 1 MB of the
 * response body and up to 1 MB of the request body as text. It logs the URL, method, POST
 * parameters, headers and response only when Httpbuild2.isLog is true. It is added after
 * RequestTokenInterceptor2, so it sees the headers that interceptor attached.
 */
package com.ralvator.library.http2;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 获取网络请求信息
 */
public class RequestLogInterceptor2 implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request      = chain.request();
        Response response    = chain.proceed(request);
        //Peek up to 1 MB of the response body and keep it buffered in memory.
        ResponseBody peekBody = response.peekBody(1024 * 1024L);
        // peekBody copies bytes without consuming the original, so the caller still reads the full
        // response. A body larger than 1 MB appears truncated in the log.
        String resBody = "<<< response too large or not text >>>";
        try {
            resBody = peekBody.string();
        } catch (Exception e) {
            // 读取失败时保留提示信息
        }
        RequestBody requestBody = request.body();
        // 获取请求体内容信息
        String parameter = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Buffer clone = new Buffer();
            long max = 1024 * 1024L;
            // Copies at most 1 MB into clone; a 3 MB upload, for example, logs only its first
            // 1,048,576 bytes.
            buffer.read(clone, Math.min(buffer.size(), max));
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(UTF8) returns the charset the content type declares, or UTF-8 when it
                // declares none.
                charset = contentType.charset(UTF8);
            }
            try {
                parameter = clone.readString(charset);
            } catch (Exception ex) {
                // 读取请求内容失败信息
                parameter = "<<< request body not text or too large >>>";
            }
        }else{
            parameter = null;
        }

        if(Httpbuild2.isLog){
            // 打印请求日志
            try {
                Log.e("网络请求Start","---------------------------------------");
                Log.e("请求链接", request.url().toString() + "");
                Log.e("请求方式", request.method());
                if ("POST".equalsIgnoreCase(request.method())) {
                    Log.e("POST请求参数", parameter + "");
                }
                // 不在日志中输出token
                Headers headers = request.headers();
                // The token is replaced with *** only in the logged copy of the headers; the
                // request already sent keeps its value.
                if (headers.get("token") != null) {
                    headers = headers.newBuilder().set("token", "***").build();
                }
                Log.e("请求头", headers.toString());
                Log.e("请求结果", resBody);
                Log.e("网络请求end","---------------------------------");
            } catch (Exception ex) {
            }
        }
        return response;
    }


}
