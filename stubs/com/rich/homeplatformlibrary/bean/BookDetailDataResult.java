// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to contentBookDetail: the book chapter asked for.
package com.rich.homeplatformlibrary.bean;

public class BookDetailDataResult extends Result {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ContentSection contentSection;

        public ContentSection getContentSection() { return contentSection; }
    }
}
