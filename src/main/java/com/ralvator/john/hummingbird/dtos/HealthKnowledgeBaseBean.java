package com.ralvator.john.hummingbird.dtos;

/**
 * One entry of the health knowledge base (hlth-knowledge-base/page records): type 0 is an
 * article, 1 a video; coverImageUrl is relative to the picture host.
 */
public class HealthKnowledgeBaseBean {

    private long id;
    private String title;
    private int type;
    private String coverImageUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
