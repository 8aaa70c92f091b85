package com.solnorex.pos.report;

/**
 * 支付宝对账
 */

public class AliReport {
}
