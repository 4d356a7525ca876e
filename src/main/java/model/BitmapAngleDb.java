package model;

import android.graphics.Bitmap;

/**
 * One frame waiting to be recorded, with the angle, mirror and crop it was shown with.
 */
public class BitmapAngleDb {
    private Bitmap bitmap;
    private Float angle;
    private Boolean mirror;
    private int cropWidth;

    public BitmapAngleDb(Bitmap bitmap, Float angle, Boolean mirror, int cropWidth) {
        this.bitmap = bitmap;
        this.angle = angle;
        this.mirror = mirror;
        this.cropWidth = cropWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Float getAngle() {
        return angle;
    }

    public Boolean isMirror() {
        return mirror;
    }

    public int getCropWidth() {
        return cropWidth;
    }
}
