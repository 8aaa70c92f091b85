package com.solnorex.pos.DB.Model;

/**
 * The goods units as GoodsInfoView receives them: the answer of GET /goods/units.
 */
public class UnitsModel extends UnitModel {
}
