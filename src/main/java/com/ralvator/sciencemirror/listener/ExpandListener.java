/*
 * Lets a container ask a child for its scrollable view and expanded state.
 */
package com.ralvator.sciencemirror.listener;

import android.view.View;

public interface ExpandListener {
    View getScrollableView();

    boolean isExpand();
}
