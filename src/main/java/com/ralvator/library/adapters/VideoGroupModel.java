package com.ralvator.library.adapters;

/**
 * One tab of a pager: its id and the title shown on the tab.
 */
public class VideoGroupModel {

    private String groupId;
    private String groupName;

    public VideoGroupModel(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
