package com.melvirex.pushinland.services;

import cn.jpush.android.service.JCommonService;

/**
* 极光推送
* */
public class JPushMyService extends JCommonService {

}
