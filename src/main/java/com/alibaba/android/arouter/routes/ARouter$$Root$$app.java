/*
 * Maps each of five group names to the class whose loadInto fills that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument used inside the matching group class, and a later put
    // with the same key would replace the earlier class.
    routes.put("accode", ARouter$$Group$$accode.class);
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("fragment", ARouter$$Group$$fragment.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
