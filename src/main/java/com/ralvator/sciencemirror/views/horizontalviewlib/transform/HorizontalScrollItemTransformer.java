/*
 * Contract for changing an item view according to its float scroll position.
 */
package com.ralvator.sciencemirror.views.horizontalviewlib.transform;

import android.view.View;

public interface HorizontalScrollItemTransformer {
    void transformItem(View view, float position);
}
