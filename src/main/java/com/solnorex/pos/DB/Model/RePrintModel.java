package com.solnorex.pos.DB.Model;

/**
 * One dish of an order the web page asks to print again: a goods line of the same JSON shape
 * as GoodsInfo.
 */
public class RePrintModel extends GoodsInfo {
}
