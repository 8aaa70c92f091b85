/*
 * Turns an order that the web page sends as JSON into an MQTTPrintModel and prints it on the
 * serial printer. toPrint copies order_id, total_price and table_name. It converts each entry of
 * the list array from a RePrintModel into a ListBean. It then opens the serial port, sends the
 * model and closes the port, in that order.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.DB.Model.MQTTPrintModel;
import com.solnorex.pos.DB.Model.RePrintModel;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public PrintController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void toPrint(String data) {
        LogUtils.v(data);

        MQTTPrintModel mqttPrintModel = new MQTTPrintModel();
        // The JSON key order_id goes into the table_goods_no field, and total_price is converted
        // to an int through StringUtil.getInt.
        mqttPrintModel.setTable_goods_no(JsonUtil.getjsonitem(data, "order_id"));
        mqttPrintModel.setTotal_price(StringUtil.getInt(JsonUtil.getjsonitem(data, "total_price")));
        mqttPrintModel.setTable_name(JsonUtil.getjsonitem(data, "table_name"));
        List<MQTTPrintModel.ListBean> lists = new ArrayList<>();
        List<RePrintModel> list = GsonUtil.jsonToList(JsonUtil.getjsonitem(data, "list"),
                RePrintModel.class);
        // A missing or empty list ends the call before the port is opened, so nothing prints.
        if (list == null){
            return;
        }
        if (list.size()==0){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MQTTPrintModel.ListBean bean = new MQTTPrintModel.ListBean();
            // Each line item keeps its goods name, quantity and retail price from the parsed
            // RePrintModel.
            bean.setGoods_name(list.get(i).getGoodsname());
            bean.setQuantity(list.get(i).getGoodsnumber());
            bean.setItem_price(list.get(i).getRetailprice());
            lists.add(bean);
        }
        mqttPrintModel.setList(lists);
        // /dev/ttyS3 is opened at 9600 baud just before sendDataR and closed right after, so the
        // port is held only for this print.
        Serial_Printer.initDevice("/dev/ttyS3", "9600");
        Printer.sendDataR(mqttPrintModel);
        Serial_Printer.close();
    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
