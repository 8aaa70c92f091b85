package com.solnorex.pos.model;

import com.solnorex.pos.base.BaseModel;

/** Reply of GET /order/member: the shop's member with that phone. */
public class VipModel extends BaseModel {
    private MemberBean member;

    public MemberBean getMember() {
        return member;
    }

    /** A member; birthday is the server's time text, or null when none was given. */
    public static class MemberBean {
        private int id;
        private String name;
        private String phone;
        private String gender;
        private String we_chat;
        private String birthday;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGender() {
            return gender;
        }

        public String getWe_chat() {
            return we_chat;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
