package com.ralvator.sciencemirror.views.horizontalviewlib;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The direction a HorizontalView lays out and scrolls its items.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL), VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
