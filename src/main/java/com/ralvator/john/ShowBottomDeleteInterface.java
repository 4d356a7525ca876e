/*
 * Single-method callback whose boolean reports whether the bottom delete view is shown.
 */
package com.ralvator.john;

/**
 * 用于判断在滑动过程中滑动区域下底部删除图标是否出现
 */
public interface ShowBottomDeleteInterface {
    void showBottomDeleteView(boolean hasShow);
}
