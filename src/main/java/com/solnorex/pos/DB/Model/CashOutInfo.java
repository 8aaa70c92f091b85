/*
 * Holds one withdrawal channel read from the reply: its numeric id, the account and the
 * sub-channel, each exposed only through a getter.
 */
package com.solnorex.pos.DB.Model;

/**
 * A withdrawal channel (bank card) of /commission/withdraw/findChannel.
 */
public class CashOutInfo {
    private int id;
    private String account;
    private String sub_channel;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getSub_channel() {
        return sub_channel;
    }
}
