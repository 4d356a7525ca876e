package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvator.figuredoctor.activies.FigureMainActivity;

import java.util.Map;

/**
 * ARouter's route table of the group "figuredoctor": each path and the screen it opens. Written by hand in the form
 * ARouter's annotation processor generates, because the processor does not run in this build.
 */
public class ARouter$$Group$$figuredoctor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/figuredoctor/activity/FigureMainActivity", RouteMeta.build(RouteType.ACTIVITY, FigureMainActivity.class, "/figuredoctor/activity/figuremainactivity", "figuredoctor", null, -1, -2147483648));
  }
}
