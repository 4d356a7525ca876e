package com.ralvator.figuredoctor.db;

/**
 * One tile of the upload grid: the local picture path (or the add mark) and, after the upload,
 * the picture's server address.
 */
public class UpPicBean {

    private String url;
    private String urlUpLoad;

    public UpPicBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlUpLoad() {
        return urlUpLoad;
    }

    public void setUrlUpLoad(String urlUpLoad) {
        this.urlUpLoad = urlUpLoad;
    }
}
