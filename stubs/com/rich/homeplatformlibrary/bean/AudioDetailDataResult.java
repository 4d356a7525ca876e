// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to contentAudioDetail: the audio chapter asked for.
package com.rich.homeplatformlibrary.bean;

public class AudioDetailDataResult extends Result {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ContentSection contentSection;

        public ContentSection getContentSection() { return contentSection; }
    }
}
