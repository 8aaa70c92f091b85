/*
 * Implementers receive a GoodsModel1 or an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.GoodsModel1;

public interface GoodsView {
    void getgoods(GoodsModel1 m);
    void error(String msg);
}
