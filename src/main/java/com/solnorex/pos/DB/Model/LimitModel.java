package com.solnorex.pos.DB.Model;

/**
 * Held in Constants; its fields come with the screens that read them.
 */
public class LimitModel {
}
