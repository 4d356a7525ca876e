// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to contentRecommend: the items found.
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class ContentRecommendDataResult extends Result {

    private ArrayList<Content> data;

    public ArrayList<Content> getData() { return data; }
}
