package com.solnorex.pos.report;

/**
 * 微信对账
 */

public class WeChatReport {
}
