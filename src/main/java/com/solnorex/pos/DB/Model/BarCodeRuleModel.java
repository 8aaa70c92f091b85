package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * Reply of GET /goods/barCodeRule/list: code, message and the barcode scale rules.
 */
public class BarCodeRuleModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One scale rule; its text is what the device sends to put it in use. */
    public static class ListBean {
        private String rule;

        public String getRule() {
            return rule;
        }
    }
}
