/*
 * Runs one server connection on its own thread, passing each incoming request to the shared
 * HttpService until the thread is interrupted or the connection closes. An IOException or
 * HttpException ends the loop and is logged. The connection is shut down in every case.
 */
package com.ralvator.john.hummingbird.firmupserver;

import com.ralvator.library.utils.LogCook;

import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpService;

import java.io.IOException;

/**
 * Answers the requests of one connection until the peer closes it or it times out.
 */
public class WorkerThread extends Thread {
    private String TAG = "WorkerThread";
    private final HttpService httpService;
    private final HttpServerConnection conn;

    public WorkerThread(HttpService httpService, HttpServerConnection conn) {
        this.httpService = httpService;
        this.conn = conn;
    }

    @Override
    public void run() {
        try {
            // One context serves every request of this connection, so any attributes set during a
            // request remain for the later ones.
            BasicHttpContext context = new BasicHttpContext(null);
            // Checks for interruption before each request, so an interrupt only takes effect
            // between requests, not during one.
            while (!Thread.interrupted() && conn.isOpen()) {
                httpService.handleRequest(conn, context);
            }
        } catch (IOException | HttpException e) {
            LogCook.e(TAG, "连接结束:" + e.getMessage());
        } finally {
            try {
                // Shutdown runs after both a normal end and an exception. An error during shutdown
                // is ignored because the thread is ending anyway.
                conn.shutdown();
            } catch (IOException ignored) {
            }
        }
    }
}
