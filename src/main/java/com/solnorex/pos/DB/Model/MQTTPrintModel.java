package com.solnorex.pos.DB.Model;

import java.util.List;

/**
 * A restaurant order pushed over MQTT (or handed on by the web page) to be printed: its table,
 * area, order number, total in cents and dishes; each dish names the printer it goes to.
 */
public class MQTTPrintModel {
    private String table_goods_no;
    private String table_name;
    private String area_name;
    private int total_price;
    private List<ListBean> list;

    public String getTable_goods_no() {
        return table_goods_no;
    }

    public void setTable_goods_no(String table_goods_no) {
        this.table_goods_no = table_goods_no;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String goods_name;
        private int quantity;
        private int item_price;
        private EquipmentBean equipment;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getItem_price() {
            return item_price;
        }

        public void setItem_price(int item_price) {
            this.item_price = item_price;
        }

        public EquipmentBean getEquipment() {
            return equipment;
        }

        /** The printer a dish is printed on, e.g. type "网口打印机" with its IP and port. */
        public static class EquipmentBean {
            private String equipment_type;
            private String equipment_ip;
            private String equipment_port;

            public String getEquipment_type() {
                return equipment_type;
            }

            public String getEquipment_ip() {
                return equipment_ip;
            }

            public String getEquipment_port() {
                return equipment_port;
            }
        }
    }
}
