/*
 * Holds two strings, auth_info and expires_in, behind plain accessors; expires_in stays text, so
 * any time arithmetic on it needs a parse first.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

public class RawDataModel extends BaseModel {
    private String auth_info;
    private String expires_in;

    public String getAuth_info() {
        return auth_info;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
