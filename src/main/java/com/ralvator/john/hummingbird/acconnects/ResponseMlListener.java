/*
 * Background thread that listens for UDP datagrams on port 52110 and forwards each sender's IP
 * address to a Handler as a what 0x30 message, which ResponseMlHandler consumes. The loop ends
 * when exitl closes the socket or any exception occurs, and the finally block then leaves the
 * listener finished.
 */
package com.ralvator.john.hummingbird.acconnects;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class ResponseMlListener extends Thread{
    private String TAG = "ResponseMlListener";

    DatagramSocket socket;
    private int port = 52110;
    private boolean isFinish = false;
    private Handler handlerMl;

    public ResponseMlListener(Handler handlerMl) {
        this.handlerMl = handlerMl;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Created unbound so address reuse can be enabled before bind, letting the port be
            // bound again while a previous socket lingers.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(port));

            while (!isFinish) {
                byte[] buf = new byte[512];
                DatagramPacket dgram = new DatagramPacket(buf, buf.length);//接收数据包
                // Blocks until a datagram arrives; closing the socket from exitl on another thread
                // makes this throw, which ends the loop.
                socket.receive(dgram);
                InetAddress inetAddr = dgram.getAddress();
                String ip = inetAddr.getHostAddress();
                int sinPort = dgram.getPort();
                int packtLen = dgram.getLength();
                String getInfos = new String(buf, 0, packtLen);
                if(handlerMl != null) {
                    Message message = handlerMl.obtainMessage();
                    message.what = 0x30;
                    message.obj = ip;
                    handlerMl.sendMessage(message);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            exitl();
            Log.e(TAG,"SOCKET异常，程序被强制退出了");
        }
    }

    /**
     * 停止监听并关闭socket
     */
    public void exitl(){
        if(socket != null ) {
            socket.close();
            socket = null;
        }
        isFinish = true;
    }
}
