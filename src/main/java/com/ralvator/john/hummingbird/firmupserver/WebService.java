/*
 * Bound Android service that starts the firmware HTTP server and passes its status codes on to one
 * client callback. onCreate builds a Handler on the main looper, and WebServer and its file
 * handler post to it; the code of each message is passed to the registered Callback on the main
 * thread. A client binds, gets the service through MsgBinder, calls setCallback and then
 * onStartServer, which picks a random port and a web root under the app's external files
 * directory. stopWebServer and onDestroy shut the server thread down.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralvator.library.utils.LogCook;

import java.util.Random;

/**
 * 后台服务
 */
public class WebService extends Service {

    private String TAG = "WebService";
    public static int PORT = 45211;
    public static String WEBROOT = "/";
    public static String packName = "WebService";

    private WebServer webServer;
    private static Context mContext;
    Callback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Using the main looper means callbacks run on the UI thread whichever server thread sent
        // the message.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                Log.e(TAG,Thread.currentThread().getName());
                if(msg!=null) {
                    LogCook.e("testLog","升级handle返回值" + msg.what);
                    // Exceptions from the callback are swallowed so they never reach the main
                    // looper.
                    try {
                        if (callback!=null) {
                            callback.resultCallback(msg.what);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        };
        LogCook.e("testLog","升级onCreate");
    }

    public void onStartServer(String deviceModel) {
        try {
            // The chosen port is stored in the static PORT, so callers can read it after the
            // start.
            PORT = getSelectGoodPort();
            LogCook.e("testLog","升级webServer onCreate" + PORT);
            // The two listed model strings select the firmAsset folder; every other model gets the
            // firm folder.
            if ("R1".equals(deviceModel) || "Note5".equals(deviceModel)) {
                WEBROOT = mContext.getExternalFilesDir("").getAbsolutePath() + "/firmAsset";
            } else{
                WEBROOT = mContext.getExternalFilesDir("").getAbsolutePath() + "/firm";
            }
            webServer = new WebServer(PORT, WEBROOT, mContext, handler);
            webServer.setDaemon(true);
            webServer.start();
            LogCook.e("testLog","升级webServer start");
        } catch (Exception e) {

            Log.e("升级WebService",e.getMessage());
            LogCook.e("testLog","升级WebService" + e.getMessage());
            // Setup errors, such as a null context before onCreate, are reported as code 5
            // directly on the caller's thread, not through the handler.
            if (callback!=null) {
                callback.resultCallback(5);
            }
        }
    }

    /**
     * 获取随机端口
     */
    private  int getSelectGoodPort()
    {
        int port=41111;
        Random ra =new Random();
        // nextInt(8022) returns 0 to 8021, so the port lies between 41111 and 49132; a port
        // already in use makes WebServer send message 6.
        port=port+ra.nextInt(8022);

        return port;
    }

    Handler handler = null;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"升级onStartCommand");
        LogCook.e("testLog","升级onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }



    //获取WebService的实例对象
    public class  MsgBinder extends Binder {
        public  WebService getService(){
            return WebService.this;
        }
    }

    //定义接口回调类
    public interface Callback{
        void resultCallback(int i);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogCook.e("testLog","升级onBind");
        return new MsgBinder();
    }


    /**
     * 停止服务
     */
    public void stopWebServer(){
        if(webServer==null) {
            return;
        }
        // close() unblocks accept and interrupt() sets the flag the loop also checks; clearing the
        // field lets a later onStartServer start a fresh server.
        webServer.close();
        webServer.interrupt();
        webServer = null;
    }
    public void closeServerSocket()
    {
        // Unlike stopWebServer, this keeps the reference and does not interrupt the thread.
        if(webServer!=null)  {
            webServer.close();
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"升级WebServe onDestroy");
        LogCook.e("testLog","升级WebServe onDestroy");
        // Pending messages are dropped first, so the callback is not invoked after the service is
        // gone.
        if(handler!=null) handler.removeCallbacksAndMessages(null);
        stopWebServer();
        super.onDestroy();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
