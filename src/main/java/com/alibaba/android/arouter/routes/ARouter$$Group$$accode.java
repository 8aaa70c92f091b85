/*
 * Registers one activity route, ActivationCodeActivity, into the map passed to loadInto, under the
 * accode group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solnorex.pos.activity.ActivationCodeActivity;

import java.util.Map;

public class ARouter$$Group$$accode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's mixed case while the stored path is lower-cased, and the group
    // string matches the key this class is listed under in the root table.
    atlas.put("/accode/ActivationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ActivationCodeActivity.class, "/accode/activationcodeactivity", "accode", null, -1, -2147483648));
  }
}
