package com.solnorex.pos.DB.Model;

/**
 * One entry of a picker: the text shown and the id it stands for.
 */
public class Pickers {
    private final String showConetnt;
    private final String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }
}
