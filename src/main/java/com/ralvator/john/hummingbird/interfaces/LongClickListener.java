/*
 * Callbacks for a long-press multi-select mode: showing checkboxes, reporting checked counts, and
 * cancelling.
 */
package com.ralvator.john.hummingbird.interfaces;

public interface LongClickListener {
    //显示多选checkbox
    public void onLongClickListerer();

    //checkbox被选择的回调
    public void clickCallback(int count, boolean added);

    //长按取消事件
    public void cancel();
}
