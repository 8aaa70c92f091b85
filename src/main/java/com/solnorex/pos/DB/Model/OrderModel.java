package com.solnorex.pos.DB.Model;

/**
 * A held order (挂单) in the device's own store: its number, when it was held (milliseconds), the
 * number of goods, the total in fen, whether it is paid ("0" not yet), a remark and the member's
 * phone. The order's type codes and pay type, given to the constructor, are read by nothing and
 * not kept.
 */
public class OrderModel {
    private String order_num;
    private String create_time;
    private String st_num;
    private String total_price;
    private String isfukuan;
    private String remarks;
    private String phone;

    public OrderModel(Long id, String order_num, String type, String create_time, String st_num, String total_price,
                      String source, String isfukuan, String remarks, String pay_type, String phone) {
        this.order_num = order_num;
        this.create_time = create_time;
        this.st_num = st_num;
        this.total_price = total_price;
        this.isfukuan = isfukuan;
        this.remarks = remarks;
        this.phone = phone;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSt_num() {
        return st_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getIsfukuan() {
        return isfukuan;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPhone() {
        return phone;
    }
}
