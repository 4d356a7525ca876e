package com.ralvator.sciencemirror.utils;

/**
 * Helpers for views that turn with the phone while the screen orientation stays fixed.
 */
public class BaseViewUtils {

    /**
     * The angle the views turn by to stay upright when the phone is turned by the given quarter
     * turn (0, 90, 180 or 270): the opposite turn, e.g. 90 gives 270 and 0 gives 0.
     */
    public static int generateRotateAngle(int angle) {
        return (360 - angle % 360) % 360;
    }
}
