// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to collectContentQuery: the collected items.
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class QueryCollectionDataResult extends Result {

    private List<Content> data;

    public List<Content> getData() { return data; }
}
