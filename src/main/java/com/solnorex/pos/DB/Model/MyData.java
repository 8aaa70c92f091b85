package com.solnorex.pos.DB.Model;

/** One choice on a picker wheel: its number and the text shown for it. */
public class MyData {
    public int id;
    public String text;
}
