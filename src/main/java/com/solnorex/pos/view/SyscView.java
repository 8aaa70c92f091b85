/*
 * Implementers receive a SyncGoodInfo or an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.SyncGoodInfo;

public interface SyscView {
    void get_shop_list(SyncGoodInfo model);

    void error(String msg);
}
