/*
 * Runs a small HTTP server on its own thread using Apache HttpCore, serving requests through
 * HttpFileHandler with webRoot and the given handler. run opens a ServerSocket, builds an
 * HttpService whose interceptors add the standard response headers, registers the file handler for
 * every request path, and sends message 8 to the handler once ready. It then accepts connections
 * in a loop, binding each one to an HTTP server connection and passing it to a daemon
 * WorkerThread. close() ends the loop from another thread; setup failures send message 6 for an
 * IOException and 7 for anything else.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralvator.library.utils.LogCook;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class WebServer extends Thread {
    private String TAG = "WebServer";
    private int port;
    private String webRoot;

    static final String SUFFIX_ZIP = "..zip";
    static final String SUFFIX_DEL = "..del";
    private Handler mHandler;
    /**
     * Volatile because close() clears it from another thread while run reads it on each loop turn.
     */
    private volatile boolean isLoop = false;
    // 构造函数
    public WebServer(int port, String webRoot, Context context, Handler handler) {
        this.port = port;
        this.webRoot = webRoot;
        this.mHandler = handler;
    }

    // 线程实现,这就是运行过程
    ServerSocket serverSocket = null;
    public void run() {
        try {
            serverSocket = new ServerSocket(port);
            serverSocket.setReuseAddress(true);
            // 构建HTTP协议各个组件
            BasicHttpProcessor httpproc = new BasicHttpProcessor();
            // 对HTTP响应信息添加必要的头部域
            httpproc.addInterceptor(new ResponseDate());
            httpproc.addInterceptor(new ResponseServer());
            httpproc.addInterceptor(new ResponseContent());
            httpproc.addInterceptor(new ResponseConnControl());

            HttpService httpService = new HttpService(httpproc, new DefaultConnectionReuseStrategy(),
                            new DefaultHttpResponseFactory());
            HttpParams params = new BasicHttpParams();
            // Each bound connection times out reads after 5000 ms, uses 8 KB socket buffers and
            // disables Nagle's algorithm; ORIGIN_SERVER is the value ResponseServer writes into
            // the Server header.
            params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
                    .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
                    .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                    .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
                    .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "HTTP/1.1 200 OK");
            httpService.setParams(params);
            // 注册请求处理类
            HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
            // 文件处理方式
            registry.register("*", new HttpFileHandler(webRoot,mHandler));
            httpService.setHandlerResolver(registry);
            if (mHandler != null) {
                mHandler.sendEmptyMessage(8);
            }
            isLoop = true;
            // Ends once isLoop is cleared or an interrupt is seen; Thread.interrupted() also
            // clears the interrupt flag.
            while (isLoop && !Thread.interrupted()) {

                try {
                    LogCook.e("testLog","升级开始循环-开始监听");
                // 监听端口
                    Socket socket = serverSocket.accept();
                    LogCook.e("testLog","升级开始循环1-收到请求1");
                // 链接初始化绑定
                    DefaultHttpServerConnection conn = new DefaultHttpServerConnection();

                    conn.bind(socket, params);
                    LogCook.e(TAG,"收到请求2");
                    Thread t = new WorkerThread(httpService, conn);
                    // As daemon threads, workers do not keep the process alive, and each
                    // connection is served while this loop goes back to accept.
                    t.setDaemon(true);
                    // 启动线程
                    t.start();
                    LogCook.e(TAG,"收到请求3");
                } catch (Exception e) {
                    LogCook.e("testLog","WebServer 异常 返回2"+e.getMessage());
                }
            }
        } catch (IOException e) {
            // Reached only when opening or setting up the ServerSocket fails, because errors
            // inside the loop are caught there.
            isLoop = false;
            e.printStackTrace();
            LogCook.e("testLog","升级套接字2 套接字异常 IOException"+e.getMessage());
            closeServerSocket();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(6);
            }
        } catch (Exception e) {
            isLoop = false;
            Log.e(TAG, "升级异常2" + e.getMessage());
            LogCook.e("testLog","升级套接字2 套接字异常Exception"+e.getMessage());
            closeServerSocket();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(7);
            }
        } finally {
            try {
                // Runs on every exit path; closeServerSocket skips a socket that is already
                // closed, so the earlier calls in the catch blocks do no harm.
                closeServerSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭服务
     */
    public void close(){
        // Closing first unblocks a pending accept; the loop then stops when it sees isLoop as
        // false.
        closeServerSocket();
        isLoop = false;
    }
    private void closeServerSocket() {
        try {
            if (serverSocket != null && !serverSocket.isClosed()) {
                LogCook.e("testLog","WebServer 升级serverSocket Close");
                serverSocket.close();
            }
        } catch (Exception e) {
        }
    }
}
