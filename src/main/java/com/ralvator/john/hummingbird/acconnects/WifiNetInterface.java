/*
 * Callback contract through which implementers receive a network and an avoid-time value.
 */
package com.ralvator.john.hummingbird.acconnects;

import android.net.Network;

public interface WifiNetInterface {
    void setAvoidTime(int time);

    /**
     * 网络信息回调接口
     * @param network
     */
    void networkCallback(Network network);
}
