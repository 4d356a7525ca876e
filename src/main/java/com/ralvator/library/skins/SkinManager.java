/*
 * Holds one shared, observable theme that starts as the standard style and is replaced whole by
 * the two switch methods, so observers of the field see each new SkinTheme. Callers reach it
 * through getInstance, which builds the object on first call.
 */
package com.ralvator.library.skins;

import androidx.databinding.ObservableField;

import com.ralvator.library.R;

public class SkinManager {
    /**
     * 当前主题
     */
    public ObservableField<SkinTheme> currentTheme = new ObservableField<>();
    /**
     * 单例
     */
    private static SkinManager instance;

    /**
     * Setting the standard theme here means the field already holds a value when getInstance first
     * returns.
     */
    private SkinManager() {
        switchToBase();
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * 获取当前主题
     */
    public ObservableField<SkinTheme> getThemeLiveData() {
        return currentTheme;
    }

    /**
     * 切换到标准版
     */
    public void switchToBase() {
        currentTheme.set(new SkinTheme(
                1,
                R.drawable.selector_main_tab_color,
                R.color.white));
    }

    /**
     * 切换到定制版
     */
    public void switchToUltraX() {
        currentTheme.set(new SkinTheme(
                2,
                R.drawable.selector_main_tab_color_ultrax, R.color.gray_666
        ));
    }
}
