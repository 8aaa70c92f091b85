/*
 * A read-only supplier record: its fields have getters but no setters, so they are filled by
 * something that writes fields directly, such as a JSON parser.
 */
package com.solnorex.pos.DB.Model;

/**
 * One supplier of the shop, as GET /goods/supplier/list lists it.
 */
public class SuppliersModel {
    private int id;
    private String name;
    private String address;
    private String contact;
    private String phone;
    private String remark;

    /**
     * When nothing sets the id, it stays at the Java default of 0.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }
}
