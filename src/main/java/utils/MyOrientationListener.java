package utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's degrees into the phone's quarter turn (0, 90, 180 or 270) and reports it
 * through refreshOrientation each time it changes. A phone lying flat reports nothing.
 */
public abstract class MyOrientationListener extends OrientationEventListener {
    private int lastAngle = -1;

    public MyOrientationListener(Context context) {
        super(context);
    }

    public abstract void refreshOrientation(int orientation);

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;
        int angle = ((orientation + 45) / 90 % 4) * 90;
        if (angle != lastAngle) {
            lastAngle = angle;
            refreshOrientation(angle);
        }
    }
}
