package com.ralvator.john.hummingbird.wxapi;

/**
 * WeChat's answer to /access_token (OAuth2: code for an access token).
 */
public class WXAccessTokenBean {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
