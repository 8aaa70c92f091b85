/*
 * Shows a customer's orders with their total and lets the user request a deposit refund. The
 * constructor stores the phone, the list and a callback. onCreate binds the views and then runs
 * init, which totals the amounts, finds the deposit order and fills the RecyclerView. A confirm
 * click checks the refund text against the deposit that init found, then reports the order number
 * and the amount left after the refund to the callback.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderDialog extends Dialog {
    Context context;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * 总额
     */
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    /**
     * 电话
     */
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.refund_amountEt)
    EditText refundAmountEt;
    /**
     * Built in init over the same list instance that was passed to the constructor.
     */
    private CommonRecyclerAdapter<AllOrderListModel.ListBean> adapter;
    private String phone;
    private List<AllOrderListModel.ListBean> list = new ArrayList<>();
    private HotelCallback hotelCallback;
    private String order_no;    // 押金订单号
    /**
     * Amount of the deposit order, in the same integer units as getPayment_amount; stays 0 when
     * no row is marked "Y".
     */
    private int deposit;

    public HotelOrderDialog(Context context, String phone, List<AllOrderListModel.ListBean> list, HotelCallback hotelCallback) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.hotelCallback = hotelCallback;
        this.phone = phone;
        // Replaces the empty default list; the caller's reference is kept and used as given.
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_order);

        // Binding must come before init, which reads priceTxt and recyclerview.
        ButterKnife.bind(this);
        init();
        phoneTxt.setText(phone);
    }


    void init() {
        // Sums every row's getPayment_amount, the deposit row included. For example, rows of 3000
        // and 5000 give 8000, which is then shown through DataFormat.toDecimal.
        int price = 0;
        for (int i = 0; i < list.size(); i++) {
            price += list.get(i).getPayment_amount();
            // order_no and deposit come from the list, bound or not. If several rows are marked
            // "Y", the last one wins.
            if (list.get(i).getHotel_deposit().equals("Y")) {
                order_no = list.get(i).getOrder_no();
                deposit = list.get(i).getPayment_amount();
            }
        }
        priceTxt.setText("总计：￥" + DataFormat.toDecimal("" + price));


        adapter = new CommonRecyclerAdapter<AllOrderListModel.ListBean>(context, R.layout.item_dialog_hotel_order, list) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, AllOrderListModel.ListBean item, int position) {
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getCreated_at()))
                        .setText(R.id.priceTxt, "￥" + DataFormat.toDecimal("" + item.getPayment_amount()));
                // Only rows flagged "Y" get a type label set here.
                if (item.getHotel_deposit().equals("Y")) {
                    helper.setText(R.id.typeTxt, "押金");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.quxiaoTxt, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quxiaoTxt:
                dismiss();
                break;
            case R.id.confirm:
                if (TextUtils.isEmpty(refundAmountEt.getText().toString())) {
                    ToastUtil.show(context, "退款金额不能为空");
                } else {
                    // Compares the int from getPrice with the deposit stored by init, and rejects
                    // larger amounts with a toast. With no "Y" row, deposit is 0 and order_no is
                    // null, so only an input that getPrice turns into 0 or less gets through.
                    if (DataFormat.getPrice(refundAmountEt.getText().toString()) > deposit) {
                        ToastUtil.show(context, "退款金额不能超过押金");
                    } else {
                        // The callback receives the remainder, not the refund: with deposit 5000
                        // and getPrice returning 2000, it gets 3000. This branch does not dismiss
                        // the dialog.
                        hotelCallback.OnSucceed(order_no, deposit - DataFormat.getPrice(refundAmountEt.getText().toString()));
                    }
                }
                break;
        }
    }

    /**
     * Supplied through the constructor; it is the only path by which a confirmed refund leaves
     * this dialog.
     */
    public interface HotelCallback {
        void OnSucceed(String order_no, int price);
    }

}
