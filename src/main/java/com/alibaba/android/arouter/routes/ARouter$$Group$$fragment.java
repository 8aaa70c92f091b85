/*
 * Adds one fragment route to the supplied map, under the fragment group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solnorex.pos.fragment.HomeFragment;

import java.util.Map;

public class ARouter$$Group$$fragment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path names BusinessCenterFragment but the target class is HomeFragment and the type is
    // FRAGMENT, so a lookup on this key yields a HomeFragment route.
    atlas.put("/fragment/BusinessCenterFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/fragment/businesscenterfragment", "fragment", null, -1, -2147483648));
  }
}
