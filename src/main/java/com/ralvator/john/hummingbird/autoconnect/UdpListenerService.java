/*
 * Listens for UDP broadcasts on a fixed port on a background thread and passes each non-empty
 * payload, plus start success or failure status, to one registered callback on the main thread. A
 * bound client gets the service through MsgBinder, calls setCallback, then startUdpListener. The
 * listener thread posts Messages to the main-thread handler. The result code travels in
 * Message.what and the text in the bundle key "boardInfo". onDestroy stops the loop, clears queued
 * messages and closes the shared socket.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class UdpListenerService extends Service {
    private static final String TAG = "UdpListenerService";
    private static final int PORT = 58099;
    /**
     * Volatile because onDestroy clears it on the main thread while the listener thread reads it
     * on each loop pass.
     */
    private volatile boolean isListening = true;
    Handler handler = null;
    DatagramSocket socket =null;

    public static final int SERVER_START_SUCCESS = 100;
    public static final int SERVER_START_FAILE_IOE = 101;
    public static final int SERVER_START_FAILE_E = 102;
    public static final int SERVER_GET_INFO_FROM_SERVICE = 103;

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper, so every callback runs on the UI thread whatever thread sent
        // the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int what = msg.what;
                        // Received payloads that come through empty are dropped here, while status
                        // codes 100 to 102 are passed on even with empty text.
                        if (what==SERVER_GET_INFO_FROM_SERVICE){
                            String resultInfoSet = bundle.getString("boardInfo","");
                            if (!TextUtils.isEmpty(resultInfoSet)){
                                if (callback != null) {
                                    callback.resultCallback(what,resultInfoSet);
                                }
                            }
                        }else {
                            // getString returns the default "" when the stored value is null, so a
                            // failure whose exception message is null reaches the callback as "".
                            String resultInfoSet = bundle.getString("boardInfo","");
                            if (callback != null) {
                                callback.resultCallback(what,resultInfoSet);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh binder, but all of them resolve to this one service instance.
        return new MsgBinder();
    }

    public class MsgBinder extends Binder {
        public UdpListenerService getService() {
            return UdpListenerService.this;
        }
    }

    /**
     * Needs onCreate to have run, since handler is created there. Messages sent before setCallback
     * are dropped because the callback is null.
     */
    public void startUdpListener() {
        new Thread(() -> {
            try {
                socket = new DatagramSocket(PORT);
                // One 4096-byte buffer is reused for every packet. A longer datagram is truncated
                // to the buffer length.
                byte[] buffer = new byte[1024 * 4];
                Log.e(TAG, "开始监听板子广播");
                //启动服务成功
                sendServerStatus(SERVER_START_SUCCESS, "开启服务成功");
                while (isListening) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    // Only the received length is decoded, with the platform default charset, so
                    // leftover bytes from an earlier, longer packet are ignored.
                    String boardInfo = new String(packet.getData(), 0, packet.getLength());
                    if (!TextUtils.isEmpty(boardInfo)){
                        Message message =  Message.obtain();
                        message.what = SERVER_GET_INFO_FROM_SERVICE;
                        Bundle bundle = new Bundle();
                        bundle.putString("boardInfo",boardInfo);
                        message.setData(bundle);
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }
                }
                // Reached only if isListening turns false after receive returns.
                if (socket!=null&&!socket.isClosed()){
                    socket.close();
                }
            } catch (IOException e) {
                // Closing the socket in onDestroy makes a blocked receive throw, which lands here.
                // By then handler is null, so that status is not delivered.
                Log.e(TAG, "Error: ", e);
                //启动服务失败 IOException
                sendServerStatus(SERVER_START_FAILE_IOE, e.getMessage());
            } catch (Exception w) {
                //启动服务失败 通用的Exception
                sendServerStatus(SERVER_START_FAILE_E, w.getMessage());
            }
        }).start();
    }

    private void sendServerStatus(int type, String msg) {
        android.os.Message message = android.os.Message.obtain();
        message.what = type;
        Bundle bundle = new Bundle();
        bundle.putString("boardInfo", msg);
        message.setData(bundle);
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag alone cannot wake a thread blocked in receive. The socket close below
        // does that.
        isListening = false;
        if (handler!=null){
            // Drops messages still queued so no callback runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        }catch (Exception e){
            // closing failures are ignored
        }
    }

    /**
     * Not volatile. It is only read on the main thread inside handleMessage.
     */
    Callback callback;
    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        public void resultCallback(int resultCode, String resultMessage);
    }
}
