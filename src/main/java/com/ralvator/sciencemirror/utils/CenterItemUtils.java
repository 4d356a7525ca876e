/*
 * Finds the recorded view item with the smallest differ value; CenterViewItem pairs a position
 * with that differ.
 */
package com.ralvator.sciencemirror.utils;

import java.util.List;

public class CenterItemUtils {


    public static CenterViewItem getMinDifferItem(List<CenterViewItem> recordPositions) {

        // An empty list throws on get(0). Because the test uses <=, ties go to the last such item,
        // so differs 5, 2, 2 return the item at index 2.
        CenterViewItem minItemDiffer = recordPositions.get(0);

        for(int i = 0; i< recordPositions.size(); i++){
            if(recordPositions.get(i).differ<=minItemDiffer.differ){
                minItemDiffer = recordPositions.get(i);
            }
        }
        return minItemDiffer;
    }


    public static class CenterViewItem {
        public CenterViewItem(int i, int differ) {
            this.position = i;
            this.differ = differ;
        }

        public int position;

        public int differ;
    }

}
