/*
 * Source-retained IntDef: lint flags an int carrying this annotation that is not one of the five
 * constants 0 to 4, and the annotation is gone at runtime.
 */
package com.ralvator.library.smartpopupwindow;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT,
        HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALIGN_RIGHT})
public @interface HorizontalPosition {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
