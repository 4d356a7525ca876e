// Stand-in for CameraFragment (com.github.florent37:camerafragment): its camera preview Size, with only what the code calls.
package com.github.florent37.camerafragment.internal.utils;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static List<Size> fromList(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        List<Size> result = new ArrayList<>(sizes.size());
        for (Camera.Size size : sizes) {
            result.add(new Size(size.width, size.height));
        }
        return result;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
