package com.ralvator.john.hummingbird.views;

import android.content.Context;

/**
 * The player's controller: DKPlayer's standard controller (locking, orientation, control
 * components).
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
