package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.PrivacyRightSetActivity;

import java.util.Map;

/**
 * ARouter's route table of the group "app": each path and the screen it opens. Written by hand in the form ARouter's
 * annotation processor generates, because the processor does not run in this build.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/activiteslogins/LoginByLocalPhoneActivity40", RouteMeta.build(RouteType.ACTIVITY, LoginByLocalPhoneActivity40.class, "/app/activiteslogins/loginbylocalphoneactivity40", "app", null, -1, -2147483648));
    atlas.put("/app/activity/baseWebAc", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/app/activity/basewebac", "app", new java.util.HashMap<String, Integer>(){{put("url2", 8); }}, -1, -2147483648));
    atlas.put("/app/activity/privacyRightAc", RouteMeta.build(RouteType.ACTIVITY, PrivacyRightSetActivity.class, "/app/activity/privacyrightac", "app", null, -1, -2147483648));
  }
}
