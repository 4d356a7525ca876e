/*
 * Receives sender addresses posted by ResponseMlListener as what 0x30 messages and keeps the
 * global device IP and the native library's copy in step.
 */
package com.ralvator.john.hummingbird.acconnects;

import android.os.Handler;
import android.os.Message;

import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.base.AppApplication;

public class ResponseMlHandler extends Handler {
    private String TAG = "ResponseMlHandler";

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x30) {
            if(msg.obj != null) {
                String ip = msg.obj.toString();
                // Only a changed address is stored and passed to the native library, so repeated
                // packets from the same device cause no native call.
                if(ip.equals(AppApplication.gDeviceIpAddress))
                {
                }
                else
                {
                    AppApplication.gDeviceIpAddress = ip;
                    NativeLibs.libBBSetDeviceIpAddress(ip);
                }
            }
        }
    }
}
