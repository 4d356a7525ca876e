// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): a person named with a content item (singer, author).
package com.rich.homeplatformlibrary.bean;

public class ExtendInfo {

    private String name;

    public ExtendInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
