/*
 * Lets a holder hand out its StreamSelfLiu, its BaseActivity and its BebirdTube through three
 * getters.
 */
package com.ralvator.john.hummingbird.interfaces;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.StreamSelfLiu;
import com.ralvator.library.activitys.BaseActivity;

public interface BebirdTubeInterface {
    public StreamSelfLiu getStreamSelfLiu();

    public BaseActivity getBaseActivity();

    public BebirdTube getBebirdTube();
}
