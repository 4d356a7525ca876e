// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to device activation, login and binding: the security code and channel the
// later requests carry.
package com.rich.homeplatformlibrary.bean;

public class LoginCallBackDataResult extends Result {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String securityCode, channelId;

        public String getSecurityCode() { return securityCode; }
        public String getChannelId() { return channelId; }
    }
}
