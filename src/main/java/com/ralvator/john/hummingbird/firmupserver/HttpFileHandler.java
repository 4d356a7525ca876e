/*
 * Serves one HTTP request by resolving its decoded path under webRoot. It refuses paths that
 * resolve outside the root, are missing or cannot be read, and otherwise streams the file as
 * application/octet-stream. Each outcome is posted to the Handler as an empty message through
 * send, which skips the post when no handler was given.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.os.Handler;

import com.ralvator.library.utils.LogCook;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

/**
 * Serves the file under webRoot that the request path names, and reports to the handler: 1 the
 * whole file went out, 2 no such file, 3 not a readable file, 4 the transfer broke off.
 */
public class HttpFileHandler implements HttpRequestHandler {
    private String TAG = "HttpFileHandler";
    private final String webRoot;
    private final Handler mHandler;

    public HttpFileHandler(String webRoot, Handler handler) {
        this.webRoot = webRoot;
        this.mHandler = handler;
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        // Decodes the request URI as UTF-8 first, so encoded characters such as %20 are resolved
        // before the path is built.
        String target = URLDecoder.decode(request.getRequestLine().getUri(), "UTF-8");
        final File file = new File(webRoot, target);
        String root = new File(webRoot).getCanonicalPath();
        // Appends the separator unless it is already present. A sibling directory whose name only
        // starts with the root name then fails the prefix test, and so does the root itself. For
        // example, "/" resolves to the root, whose canonical path lacks the trailing separator, so
        // it gets 403.
        String rootPrefix = root.endsWith(File.separator) ? root : root + File.separator;
        // Canonical paths resolve ".." and links. A request such as /../x resolves outside webRoot
        // and is answered with 403 and message 3.
        if (!file.getCanonicalPath().startsWith(rootPrefix)) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            send(3);
            return;
        }
        LogCook.e("testLog", "升级请求文件:" + file.getAbsolutePath());
        if (!file.exists()) {
            response.setStatusCode(HttpStatus.SC_NOT_FOUND);
            send(2);
            return;
        }
        // Directories and unreadable files get 403 and the same message 3 as a path outside the
        // root.
        if (!file.isFile() || !file.canRead()) {
            response.setStatusCode(HttpStatus.SC_FORBIDDEN);
            send(3);
            return;
        }
        response.setStatusCode(HttpStatus.SC_OK);
        // The body is written only when the connection writes the entity. Message 1 or 4 is
        // therefore sent at that point, not when handle returns.
        response.setEntity(new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM) {
            @Override
            public void writeTo(OutputStream outStream) throws IOException {
                try {
                    // Wraps the socket stream with the file length before the FileEntity copies
                    // the file into it.
                    ProgressOutputStream out = new ProgressOutputStream(outStream, file.length());
                    super.writeTo(out);
                    out.flush();
                } catch (IOException e) {
                    LogCook.e("testLog", "升级文件发送中断" + e.getMessage());
                    send(4);
                    // Posts 4 and then rethrows, so the connection code still sees the failure and
                    // the message 1 below is not sent.
                    throw e;
                }
                // Sent only after the whole file has been written and flushed.
                send(1);
            }
        });
    }

    private void send(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }
}
