package com.renrotor.sdk;

import android.content.Context;

import com.renrotor.sdk.dto.AdItem;
import com.renrotor.sdk.dto.SourceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the sources of a unit in turn: each load starts at the stored index, the others follow as fallbacks.
 */
class AdSourceSelector {

    static boolean needsReset(AdItem item, int lastIndex) {
        return lastIndex < 0 || lastIndex >= item.getAdSource().size();
    }

    static SourceVO select(AdItem item, int lastIndex, Context context) {
        List<SourceVO> sources = item.getAdSource();
        return lastIndex < sources.size() ? sources.get(lastIndex) : null;
    }

    /**
     * The selected source first, then the others in their order after it, wrapping round.
     */
    static ArrayList<SourceVO> buildFallbackList(AdItem item, SourceVO current) {
        List<SourceVO> sources = item.getAdSource();
        ArrayList<SourceVO> list = new ArrayList<>();
        int start = current.getIndex();
        for (int i = 0; i < sources.size(); i++) {
            list.add(sources.get((start + i) % sources.size()));
        }
        return list;
    }
}
