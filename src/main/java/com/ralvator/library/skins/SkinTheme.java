/*
 * Holds one theme's values: a style number plus two resource ids, one for the bottom tab text and
 * one color, all set by the constructor.
 */
package com.ralvator.library.skins;

import androidx.annotation.ColorRes;

public class SkinTheme {
    /**
     * 标准版=1，定制版=2
     */
    public int styleType = 1;
    public int bottomTextColor;
    public Integer backColor;

    public SkinTheme(int styleType, int bottomTextColor, @ColorRes Integer backColor) {
        this.styleType = styleType;
        this.bottomTextColor = bottomTextColor;
        this.backColor = backColor;
    }
}
