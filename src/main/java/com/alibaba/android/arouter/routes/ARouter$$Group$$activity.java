/*
 * Fills the route map for the activity group with five activity routes when loadInto is called.
 * The root table lists this class under the activity key. Each put maps a path string to a
 * RouteMeta that holds the target class, the lower-cased path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solnorex.pos.activity.QuickCashActivity;
import com.solnorex.pos.activity.QuickCashActivity1;
import com.solnorex.pos.activity.SetPrinterActivity;
import com.solnorex.pos.activity.SetVoiceActivity;
import com.solnorex.pos.activity.StockManageActivity;

import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null declares no typed parameters, and the last argument, -2147483648, equals
    // Integer.MIN_VALUE.
    atlas.put("/activity/QuickCashActivity", RouteMeta.build(RouteType.ACTIVITY, QuickCashActivity.class, "/activity/quickcashactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/SetPrinterActivity", RouteMeta.build(RouteType.ACTIVITY, SetPrinterActivity.class, "/activity/setprinteractivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/SetVoiceActivity", RouteMeta.build(RouteType.ACTIVITY, SetVoiceActivity.class, "/activity/setvoiceactivity", "activity", null, -1, -2147483648));
    // This key, with its extra cash segment and doubled suffix, resolves to QuickCashActivity1, so
    // callers must use this exact string to reach that class.
    atlas.put("/activity/cash/QuickCashActivity11", RouteMeta.build(RouteType.ACTIVITY, QuickCashActivity1.class, "/activity/cash/quickcashactivity11", "activity", null, -1, -2147483648));
    // The group argument stays activity even for this deeper path, matching the first path
    // segment.
    atlas.put("/activity/stock/StockManageActivity", RouteMeta.build(RouteType.ACTIVITY, StockManageActivity.class, "/activity/stock/stockmanageactivity", "activity", null, -1, -2147483648));
  }
}
