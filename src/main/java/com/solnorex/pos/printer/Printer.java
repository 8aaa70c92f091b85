/*
 * Formats sales receipts, order slips, single-item kitchen tickets and QR-code labels as ESC/POS
 * commands and sends them to one of three outputs: the PrintUtils text stream, a USB printer, or a
 * network printer reached by IP and port. The PrintUtils methods run as one sequence of
 * selectCommand and printText calls, so each begins with a reset or explicit style commands, and
 * style changes stay in force until the next reset. The network methods open NetPrinter per
 * ticket, write command bytes, cut, and close. printer_usb and open_money collect byte arrays in a
 * list and write them to USBPrinter only after the whole receipt is built. Text reaches both
 * byte-based paths through string_to_byte, so CODE_FORMAT1 sets the encoding for all of them.
 */
package com.solnorex.pos.printer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnorex.pos.DB.Model.GoodsInfo;
import com.solnorex.pos.DB.Model.MQTTPrintModel;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.printerUtils.ESCUtil;
import com.solnorex.pos.printerUtils.NetPrinter;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.PrintUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 打印类
public class Printer {

    /**
     * Static, so every Printer instance shares one callback and each new construction replaces it;
     * no method in this class calls it.
     */
    public static TaskCallback taskCallback;
    /**
     * Charset name used by string_to_byte for every text byte sent to USB and network printers; it
     * is public and not final, so changing it changes the encoding for all later output.
     */
    public static String CODE_FORMAT1 ="GB2312";

    /**
     * Its only effect is to store the callback in the static field; none of the static print
     * methods need an instance first.
     */
    public Printer(TaskCallback callback)
    {
        taskCallback=callback;
    }

    /**
     * Prints a summary from a JSON goods list. orderPrice is shown as both 支付 and 总计, and 扣减 is
     * fixed at 0.00. goodsJson must be a JSON array of GoodsInfo.
     */
    public static void sendData(String orderPrice, String orderNo, String goodsJson, String totalNum, Boolean isAdd) {

            // Reset first so bold, size or alignment left over from an earlier ticket on the
            // shared PrintUtils stream does not carry into this one.
            PrintUtils.selectCommand(PrintUtils.RESET);
            PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
            PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
            PrintUtils.selectCommand(PrintUtils.NORMAL);
            PrintUtils.printText("--------------------------------"+"\n");

            // 积分 and 会员 are printed with a blank value, so this summary always shows empty member
            // fields.
            PrintUtils.printText(PrintUtils.printTwoData("积分"," "+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("会员："," "+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("支付：",orderPrice+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("扣减：","0.00"+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("总计：",orderPrice+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("数量：",totalNum+"\n"));

            PrintUtils.printText("--------------------------------"+"\n");

            Gson gson = new Gson();
            // Parsing happens after the summary block has already been sent, so malformed
            // goodsJson throws midway and leaves a partly printed ticket; an empty array prints no
            // item rows.
            List<GoodsInfo> list = gson.fromJson(goodsJson, new TypeToken<List<GoodsInfo>>(){}.getType());
            for(int a=0;a<list.size();a++)
            {
                // Each row is name, goodsnumber and retailprice, with the price passed through
                // DataFormat.toDecimal as a string.
                PrintUtils.printText(PrintUtils.printThreeData1(list.get(a).getGoodsname(),list.get(a).getGoodsnumber()+"",DataFormat.toDecimal(list.get(a).getRetailprice()+"")+"\n"));
            }

            PrintUtils.printText("\n\n");
            // Bold is switched on only for the column header line and cancelled straight after it.
            PrintUtils.selectCommand(PrintUtils.BOLD);

            PrintUtils.printText(PrintUtils.printThreeData("名称","数量","价格\n"));
            PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);

            PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
            // Double height and width stay active for the date and order number lines below, since
            // nothing resets them before this method returns.
            PrintUtils.selectCommand(PrintUtils.DOUBLE_HEIGHT_WIDTH);

            PrintUtils.printText("\n\n");

            // The timestamp is the device clock at print time, not a time taken from the order.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            PrintUtils.printText(PrintUtils.printTwoData("订单日期",sdf.format(new Date())+"\n"));
            PrintUtils.printText(PrintUtils.printTwoData("订单号",orderNo+"\n"));

            PrintUtils.printText("\n\n\n\n\n\n");

    }

    /**
     * phone is the member phone, orderNo the order number and detailsJson a JSON array of
     * OrderDetailsModel. paid is the amount paid, discount the discount, payMethod the payment method
     * and points the points.
     */
    public static void  sendData2(String phone,String orderNo,String detailsJson,String paid,String discount,String payMethod,String points){

        // Reset before the bold centered shop name; the second reset below clears bold and
        // centering before the left-aligned detail lines.
        PrintUtils.selectCommand(PrintUtils.RESET);

        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);

        PrintUtils.selectCommand(PrintUtils.BOLD);

        PrintUtils.printText(PrintUtils.printCenterData(Constants.SHOP_NAME));
        PrintUtils.printText("\n");
        PrintUtils.printText("\n");

        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
        PrintUtils.selectCommand(PrintUtils.NORMAL);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

        PrintUtils.printText(PrintUtils.printTwoData("付款方式",payMethod+"\n"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        PrintUtils.printText(PrintUtils.printTwoData("订单日期",sdf.format(new Date())+"\n"));
        PrintUtils.printText(PrintUtils.printTwoData("订单号",orderNo+"\n"));
        PrintUtils.printText("\n");

        // Only the column header is bold; the reset that follows also restores default line
        // spacing and centers the item rows.
        PrintUtils.selectCommand(PrintUtils.BOLD);

        PrintUtils.printText(PrintUtils.printThreeData("名称","数量","价格\n"));

        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
        PrintUtils.selectCommand(PrintUtils.NORMAL);
        Gson gson = new Gson();


        LogUtils.v(detailsJson);

        // Parsing comes after the header lines have been sent, so a JSON error leaves a ticket
        // with header but no rows or totals.
        List<OrderDetailsModel> list = gson.fromJson(detailsJson, new TypeToken<List<OrderDetailsModel>>(){}.getType());

        // Sums buy_count over all rows, so rows with counts 3 and 2 print 数量：5 regardless of how
        // many distinct goods there are.
        int total_num=0;
        for(int i=0;i<list.size();i++){
            PrintUtils.printText(PrintUtils.printThreeData1(list.get(i).getGoods_name(),list.get(i).getBuy_count()+"",DataFormat.toDecimal(list.get(i).getTotal()+"")+"\n"));
            total_num+=list.get(i).getBuy_count();
        }
        PrintUtils.printText("\n");
        PrintUtils.printText("--------------------------------" + "\n");

        PrintUtils.printText(PrintUtils.printTwoData("数量：", total_num + "\n"));
        // 总计 is paid plus discount, added as integers before formatting. For example, paid "30"
        // and discount "5" give "35" before toDecimal.
        PrintUtils.printText(PrintUtils.printTwoData("总计：", DataFormat.toDecimal((StringUtil.getInt(paid).intValue() + StringUtil.getInt(discount).intValue()) + "") + "\n"));
        PrintUtils.printText(PrintUtils.printTwoData("支付：", DataFormat.toDecimal(paid) + "\n"));
        PrintUtils.printText(PrintUtils.printTwoData("优惠：", DataFormat.toDecimal(discount) + "\n"));

        String cMember = "会员：";
        // The masking needs phone to be at least 7 characters long, or substring(7) throws; for
        // example "12345678901" keeps indexes 0 to 3 and 7 onward and prints "1234****8901". 积分 is
        // printed only together with a member phone.
        if (!TextUtils.isEmpty(phone))
        {
            // 会员手机号中间打码
            PrintUtils.printText(PrintUtils.printTwoData(cMember,!TextUtils.isEmpty(phone) ? phone.substring(0, 4) + "****" + phone.substring(7)+"\n" : ""));
            PrintUtils.printText(PrintUtils.printTwoData("积分:", points + "\n"));
        }
        PrintUtils.printText("--------------------------------" + "\n");
        // Restore normal text and default spacing before the trailing feeds so the next job on the
        // stream starts from defaults.
        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
        PrintUtils.selectCommand(PrintUtils.NORMAL);

        PrintUtils.printText("\n\n\n\n\n\n");

        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

    }

    // 打印一段文本
    public static void printer_phone(String text){

        // Prints the text bold and centered, framed by six blank lines before and after; the
        // caller supplies any newline the text itself needs.
        PrintUtils.selectCommand(PrintUtils.RESET);

        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);

        PrintUtils.selectCommand(PrintUtils.BOLD);

        PrintUtils.printText("\n\n\n\n\n\n");

        PrintUtils.printText(text);

        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
        PrintUtils.selectCommand(PrintUtils.NORMAL);

        PrintUtils.printText("\n\n\n\n\n\n");

        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

    }


    // 打印点单小票
    public static void  sendDataR(MQTTPrintModel p){

        // Unlike the other PrintUtils methods this one starts without RESET, clearing bold and
        // setting left alignment, normal size and default spacing by explicit commands instead.
        PrintUtils.selectCommand(PrintUtils.BOLD_CANCEL);
        PrintUtils.selectCommand(PrintUtils.ALIGN_LEFT);
        PrintUtils.selectCommand(PrintUtils.NORMAL);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

        PrintUtils.printText(PrintUtils.printCenterData(Constants.SHOP_NAME));
        PrintUtils.printText("\n");
        PrintUtils.printText("\n");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        PrintUtils.printText(PrintUtils.printTwoData("订单日期",sdf.format(new Date())+"\n"));
        PrintUtils.printText(PrintUtils.printTwoData("订单号",p.getTable_goods_no()+"\n"));
        PrintUtils.printText("\n");

        PrintUtils.selectCommand(PrintUtils.BOLD);

        PrintUtils.printText(PrintUtils.printThreeData("名称","数量","价格\n"));

        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);
        PrintUtils.selectCommand(PrintUtils.NORMAL);

        int total_num=0;
        // Each row shows goods name, quantity and item_price; the quantities are summed into
        // total_num for the 数量 line.
        for(int i=0;i<p.getList().size();i++){
            PrintUtils.printText(PrintUtils.printThreeData1(p.getList().get(i).getGoods_name(),p.getList().get(i).getQuantity()+"",DataFormat.toDecimal(p.getList().get(i).getItem_price()+"")+"\n"));

            // Every printed item is also appended, with a timestamp, to the log file at
            // Constants.filePath and Constants.fileName, once per row.
            FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n打印小票的菜品："+p.getList().get(i).getGoods_name() + "\r\n\n\n", Constants.filePath, Constants.fileName);

            total_num+=p.getList().get(i).getQuantity();
        }

        PrintUtils.printText("\n");
        PrintUtils.printText("--------------------------------" + "\n");

        PrintUtils.printText(PrintUtils.printTwoData("数量：", total_num + "\n"));
        // 总计 comes straight from the model's total_price, not from summing the printed item
        // prices.
        PrintUtils.printText(PrintUtils.printTwoData("总计：", DataFormat.toDecimal(p.getTotal_price()+"") + "\n"));

        PrintUtils.printText(PrintUtils.printTwoData("桌号：",p.getTable_name() + "\n"));
        PrintUtils.printText("--------------------------------" + "\n");

        PrintUtils.selectCommand(PrintUtils.RESET);
        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);
        PrintUtils.selectCommand(PrintUtils.NORMAL);

        PrintUtils.printText("\n\n\n\n\n\n");

        PrintUtils.selectCommand(PrintUtils.LINE_SPACING_DEFAULT);

    }

    // 打印店名、标题和二维码
    public static void  printer_serial_code(String label,String url){

        // Starts with a reset and one blank line, then leaves bold and centering on through the
        // shop name, label and QR code; nothing resets them afterwards.
        PrintUtils.selectCommand(PrintUtils.RESET);

        PrintUtils.printText("\n");

        PrintUtils.selectCommand(PrintUtils.ALIGN_CENTER);

        PrintUtils.selectCommand(PrintUtils.BOLD);

        PrintUtils.printText(PrintUtils.printCenterData(Constants.SHOP_NAME));

        PrintUtils.printText("\n");
        PrintUtils.printText(PrintUtils.printCenterData(label));
        PrintUtils.printText("\n");
        // The QR bytes bypass printText and go to the stream through printby.
        PrintUtils.printby(ESCUtil.getPrintQRCode2(url, 400));
        PrintUtils.printText("\n");
        PrintUtils.printText("\n");
        PrintUtils.printText("\n");
        PrintUtils.printText("\n");

    }


    // 网口打印机：每个菜品单独打印一张
    public static void printer_net(MQTTPrintModel p,  Context context){

        // One separate ticket per list item, each sent to that item's own equipment, so items of
        // one order can go to different printers.
        for (int i = 0; i < p.getList().size(); i++) {
            // Items without equipment, with another equipment type, or with a null or empty IP are
            // skipped without any message.
            if (p.getList().get(i).getEquipment() != null && p.getList().get(i).getEquipment().getEquipment_type()!=null && p.getList().get(i).getEquipment().getEquipment_type().equals("网口打印机")&& p.getList().get(i).getEquipment().getEquipment_ip()!=null && !TextUtils.isEmpty(p.getList().get(i).getEquipment().getEquipment_ip())) {
                // The port string is converted with StringUtil.getInt before connecting; the
                // connection is opened and closed again for each item.
                if (NetPrinter.Open(p.getList().get(i).getEquipment().getEquipment_ip(), StringUtil.getInt(p.getList().get(i).getEquipment().getEquipment_port()))) {
                    NetPrinter.print(ESCUtil.init_printer());

                    // The drawer-open command is sent at the start of each item ticket, together
                    // with printer initialisation.
                    NetPrinter.print(ESCUtil.open_money());

                    NetPrinter.print(ESCUtil.fontSizeSetBig(2));

                    NetPrinter.print(ESCUtil.alignCenter());

                    NetPrinter.print(string_to_byte("区域：" +p.getArea_name()));
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(string_to_byte("桌号：" +p.getTable_name()));
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());

                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.alignLeft());

                    NetPrinter.print(string_to_byte("订单号：" +p.getTable_goods_no()));
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());

                    // Name and quantity share one line through absolute positioning, with the
                    // quantity placed using the arguments 100 and 1.
                    NetPrinter.print(ESCUtil.setAbsolutePrintPosition(0, 0));
                    NetPrinter.print(string_to_byte(p.getList().get(i).getGoods_name()));
                    NetPrinter.print(ESCUtil.setAbsolutePrintPosition(100, 1));
                    NetPrinter.print(string_to_byte(p.getList().get(i).getQuantity()+""));
                    NetPrinter.print(ESCUtil.CMD_Enter());

                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());

                    NetPrinter.print(ESCUtil.CMD_Enter());
                    NetPrinter.print(ESCUtil.CMD_Enter());
                    // Cut the paper, then close the connection so the next item can open its own.
                    NetPrinter.print(ESCUtil.cutter());
                    NetPrinter.Close();
                }else {
                    // A failed connection only shows a toast naming the IP when a context is
                    // given; with a null context the failure passes silently and the loop moves on
                    // to the next item.
                    if (context!=null) {
                        ToastUtil.show(context, "连接" +p.getList().get(i).getEquipment().getEquipment_ip()+"失败");
                    }
                }
            }
        }
    }


    public static void printer_usb(String phone,String orderNo,String detailsJson,String paid,String discount,String payMethod,String points){

        // All command and text bytes are collected here and written only at the end, so a JSON
        // parse error in either branch throws before any byte reaches the USB printer.
        List<byte[]> datas = new ArrayList<>();

        // 80mm 纸宽使用绝对定位排版，否则按 58mm 排版
        if (Constants.printerParametersModel!=null && Constants.printerParametersModel.getWidth()==80){

            datas.add(ESCUtil.fontSizeSetBig(0));

            datas.add(ESCUtil.open_money());

            datas.add(ESCUtil.alignCenter());

            datas.add(string_to_byte(Constants.SHOP_NAME));
            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(ESCUtil.alignLeft());

            datas.add(string_to_byte("订单号："+  orderNo));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));

            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(string_to_byte("------------------------------------------------"));
            datas.add(ESCUtil.CMD_much_Enter(2));

            // Header columns are placed with setAbsolutePrintPosition(0, 0), (10, 1) and (10, 2);
            // every item row and the footer reuse these positions so the columns line up.
            datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
            datas.add(string_to_byte("名称"));
            datas.add(ESCUtil.setAbsolutePrintPosition(10, 1));
            datas.add(string_to_byte("价格"));
            datas.add(ESCUtil.setAbsolutePrintPosition(10, 2));
            datas.add(string_to_byte("数量"));
            datas.add(ESCUtil.CMD_much_Enter(2));
            Gson gson = new Gson();
            List<OrderDetailsModel> list = gson.fromJson(detailsJson, new TypeToken<List<OrderDetailsModel>>(){}.getType());

            int buyCount=0;
            for(int a=0;a<list.size();a++)
            {
                // 名称超过10个字时换行打印
                if (list.get(a).getGoods_name().length()>10)
                {
                    // For example a 13-character name prints its first 10 characters, a line
                    // break, and the last 3 characters at column 0 on the next line, followed by
                    // price and count on that second line.
                    datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
                    datas.add(string_to_byte(list.get(a).getGoods_name().substring(0,10)));
                    datas.add(ESCUtil.CMD_Enter());
                    datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
                    datas.add(string_to_byte(list.get(a).getGoods_name().substring(10)));
                }else {
                    datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
                    datas.add(string_to_byte(list.get(a).getGoods_name()));
                }
                datas.add(ESCUtil.setAbsolutePrintPosition(10, 1));
                datas.add(string_to_byte( DataFormat.toDecimal(list.get(a).getTotal()+"")));
                datas.add(ESCUtil.setAbsolutePrintPosition(10, 2));
                datas.add(string_to_byte(list.get(a).getBuy_count()+""));
                datas.add(ESCUtil.CMD_much_Enter(1));
                // buyCount sums the buy_count of every row and is what the 80mm layout prints as
                // 数量.
                buyCount+=list.get(a).getBuy_count();
            }

            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(string_to_byte("------------------------------------------------"));
            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
            datas.add(string_to_byte("数量："+buyCount));
            datas.add(ESCUtil.setAbsolutePrintPosition(100, 1));
            // Same integer sum of paid and discount as in sendData2, placed in the right column of
            // the 数量 line.
            datas.add(string_to_byte("总计："+ DataFormat.toDecimal((StringUtil.getInt(paid).intValue()+StringUtil.getInt(discount).intValue())+"")));
            datas.add(ESCUtil.CMD_much_Enter(1));

            datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
            datas.add(string_to_byte("支付："+DataFormat.toDecimal(paid)));
            datas.add(ESCUtil.setAbsolutePrintPosition(100, 1));
            datas.add(string_to_byte("方式："+payMethod));
            datas.add(ESCUtil.CMD_much_Enter(1));

            String cMember = "会员：";
            // Same masking as sendData2, so the phone must have at least 7 characters; the member
            // and 积分 pair share one line only when a phone is given.
            if (!TextUtils.isEmpty(phone))
            {
                datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
                datas.add(string_to_byte(!TextUtils.isEmpty(phone) ? (cMember + phone.substring(0, 4) + "****" + phone.substring(7)) : (cMember)));
                datas.add(ESCUtil.setAbsolutePrintPosition(100, 1));
                datas.add(string_to_byte("积分:" + points));
                datas.add(ESCUtil.CMD_much_Enter(1));
            }

            datas.add(ESCUtil.setAbsolutePrintPosition(0, 0));
            datas.add(string_to_byte("优惠："+DataFormat.toDecimal(discount)));

            datas.add(ESCUtil.CMD_much_Enter(6));

            // Cut first, then send the drawer-open command; the drawer command was also sent near
            // the start, so the full sequence sends it twice.
            datas.add(ESCUtil.cutter());
            datas.add(ESCUtil.open_money());

        }else {

            datas.add(ESCUtil.fontSizeSetBig(0));

            datas.add(ESCUtil.open_money());

            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(ESCUtil.alignLeft());

            datas.add(string_to_byte("订单号："+  orderNo));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));

            datas.add(ESCUtil.CMD_much_Enter(2));

            datas.add(string_to_byte("--------------------------------"));
            datas.add(ESCUtil.CMD_much_Enter(2));

            // The 58mm layout uses the padded strings from PrintUtils.printThreeData and
            // printThreeData1 instead of absolute positions, converted to bytes through
            // string_to_byte.
            datas.add(string_to_byte(PrintUtils.printThreeData("名称","数量","价格\n")));
            datas.add(ESCUtil.CMD_much_Enter(1));
            Gson gson = new Gson();
            List<OrderDetailsModel> list = gson.fromJson(detailsJson, new TypeToken<List<OrderDetailsModel>>(){}.getType());

            for(int a=0;a<list.size();a++)
            {
             datas.add(string_to_byte(PrintUtils.printThreeData1(list.get(a).getGoods_name(),list.get(a).getBuy_count()+"", DataFormat.toDecimal(list.get(a).getTotal()+"")+"\n")));
            }

            datas.add(ESCUtil.CMD_much_Enter(1));

            datas.add(string_to_byte("--------------------------------"));
            datas.add(ESCUtil.CMD_much_Enter(2));

            // In this branch 数量 is the number of detail rows, not the summed buy_count: two rows
            // with counts 3 and 2 print 数量：2, while the 80mm branch prints 5.
            datas.add(string_to_byte("数量："+list.size()));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("总计："+ DataFormat.toDecimal((StringUtil.getInt(paid).intValue()+StringUtil.getInt(discount).intValue())+"")));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("支付："+DataFormat.toDecimal(paid)));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("优惠："+DataFormat.toDecimal(discount)));
            datas.add(ESCUtil.CMD_much_Enter(1));
            datas.add(string_to_byte("方式："+payMethod));

            // As in the 80mm branch, a phone shorter than 7 characters throws at substring(7).
            if (!TextUtils.isEmpty(phone))
            {
                datas.add(ESCUtil.CMD_much_Enter(1));
                String cMember = "会员：";
                datas.add(string_to_byte(!TextUtils.isEmpty(phone) ? (cMember + phone.substring(0, 4) + "****" + phone.substring(7)) : (cMember)));
                datas.add(ESCUtil.CMD_much_Enter(1));
                datas.add(string_to_byte("积分:" + points));
            }

            datas.add(ESCUtil.CMD_much_Enter(6));

            datas.add(ESCUtil.cutter());
            datas.add(ESCUtil.open_money());

        }

        // Writes the buffered pieces in the order they were added, since each byte array is either
        // a command or text placed after the command before it.
        for (int i = 0; i < datas.size(); i++) {
            USBPrinter.write(datas.get(i));
        }
    }


    // 打开钱箱
    public static void open_money(){
        // Builds the one-item list and writes it to USB in the same way as printer_usb, sending
        // only the drawer-open command.
        List<byte[]> datas = new ArrayList<>();
        datas.add(ESCUtil.open_money());
        for (int i = 0; i < datas.size(); i++) {
            USBPrinter.write(datas.get(i));
        }
    }

    // 二维码打印
    public static void printer_code(String ip,int port){
        // Prints a fixed table label and a fixed QR link; if the connection fails nothing is
        // printed and nothing is reported.
        if (NetPrinter.Open(ip, port)) {

            NetPrinter.print(ESCUtil.init_printer());

            NetPrinter.print(ESCUtil.alignCenter());

            // Font size 3 stays in effect for the label and whatever follows on this connection.
            NetPrinter.print(ESCUtil.fontSizeSetBig(3));
            NetPrinter.print(string_to_byte("桌号：1号"));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());

            String url="https://test.shop.example/diancan-web/#/scanorder?code=01594176994";
            NetPrinter.print(ESCUtil.getPrintQRCode(url, 5, 3));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.cutter());
        }

    }

    // 字符串转字节数组
    public static byte[] string_to_byte(String str){
        // Characters that GB2312 cannot encode are replaced by the charset's replacement byte
        // rather than throwing, because getBytes with a Charset replaces unmappable input.
        return str.getBytes(Charset.forName(CODE_FORMAT1));
    }

    // 网络打印机测试
    public static void printer_test(String ip,int port){

        // Logs the IP and port joined with no separator, then prints a fixed sample ticket using
        // the same layout as printer_net.
        LogUtils.v(ip+port);
        if (NetPrinter.Open(ip, port)) {

            NetPrinter.print(ESCUtil.init_printer());

            NetPrinter.print(ESCUtil.open_money());

            // Sent after initialisation and the drawer command, before any text is printed.
            NetPrinter.print(ESCUtil.selectPrintTransducerOutPutPageOutSignal(50));

            NetPrinter.print(ESCUtil.fontSizeSetBig(2));

            NetPrinter.print(ESCUtil.alignCenter());

            NetPrinter.print(string_to_byte("桌号：1号"));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.alignLeft());

            NetPrinter.print(string_to_byte("订单号：火炎焱燚"));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());

            // Same two-column layout as printer_net, with the sample name at position 0 and the
            // quantity at the position given by 100 and 1.
            NetPrinter.print(ESCUtil.setAbsolutePrintPosition(0, 0));
            NetPrinter.print(string_to_byte("测试"));
            NetPrinter.print(ESCUtil.setAbsolutePrintPosition(100, 1));
            NetPrinter.print(string_to_byte("1"));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());

            NetPrinter.print(string_to_byte("备注："));
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());
            NetPrinter.print(ESCUtil.CMD_Enter());

            NetPrinter.print(ESCUtil.cutter());
            NetPrinter.Close();

        }
    }

    // USB 打印桌号二维码
    public static void  printer_usb_code(String label,String url){

        // No printer initialisation is sent first, so any state left from an earlier USB job
        // applies until the alignment and size commands below replace it.
        USBPrinter.write(ESCUtil.alignCenter());
        USBPrinter.write(ESCUtil.fontSizeSetBig(3));
        USBPrinter.write(string_to_byte(Constants.SHOP_NAME));
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(string_to_byte("桌号："+label));
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.CMD_Enter());

        // The QR code is printed centered under the shop name and the 桌号 line, followed by five
        // line feeds and a cut.
        USBPrinter.write(ESCUtil.getPrintQRCode(url, 7, 3));
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.CMD_Enter());
        USBPrinter.write(ESCUtil.cutter());

    }

    /**
     * Success and failure hooks held in the static taskCallback field; the constructor is the only
     * place in this class that sets it.
     */
    public interface TaskCallback
    {
       void OnSucceed();
       void OnFailed();
    }
}
