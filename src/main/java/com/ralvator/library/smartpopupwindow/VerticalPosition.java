/*
 * Source-retained IntDef for vertical placement: lint accepts only these five constants, 0 to 4,
 * and nothing of it remains at runtime.
 */
package com.ralvator.library.smartpopupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({VerticalPosition.CENTER, VerticalPosition.ABOVE, VerticalPosition.BELOW,
        VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
public @interface VerticalPosition {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
