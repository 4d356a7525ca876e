/*
 * Lets a HorizontalView.ScrollListener stand where a ScrollStateChangeListener is expected,
 * forwarding onScroll with its arguments unchanged and ignoring scroll start and end. Equality
 * follows the wrapped listener.
 */
package com.ralvator.sciencemirror.views.horizontalviewlib.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements HorizontalView.ScrollStateChangeListener<T> {

    private HorizontalView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(HorizontalView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void onScrollStart(T currentItemHolder, int currentIndex) {

    }

    @Override
    public void onScroll(float delta, int position, int total, T currentHolder, T newCurrentHolder) {
        adaptee.onScroll( delta, position, total, currentHolder, newCurrentHolder );
    }

    @Override
    public void onScrollEnd(T currentItemHolder, int currentIndex) {

    }

    @Override
    public boolean equals(Object obj) {
        // Two adapters around the same listener compare equal, so a fresh wrapper matches one
        // already registered.
        if (obj instanceof ScrollListenerAdapter)
            return adaptee.equals( ((ScrollListenerAdapter) obj).adaptee );
        return super.equals(obj);
    }
}
