// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the envelope of every answer of the platform: a code ("000000" = success) and a message.
package com.rich.homeplatformlibrary.bean;

public class Result {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
