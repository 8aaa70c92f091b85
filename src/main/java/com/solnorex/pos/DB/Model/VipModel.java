package com.solnorex.pos.DB.Model;

/** The reply of /shops/member/findByPhone: code 0 and the member's name, phone and points, or the error's message. */
public class VipModel {
    private int code;
    private String message;
    private String name;
    private String phone;
    private int integral;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIntegral() {
        return integral;
    }
}
