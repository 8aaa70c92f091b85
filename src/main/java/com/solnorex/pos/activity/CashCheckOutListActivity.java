/*
 * Shows stored orders from DbOrder in a list in which each row can be discarded or resumed.
 * onCreate calls init once to load the rows and build the adapter. Both row buttons delete the
 * order from the database and from the shared list. Resuming also returns the order number and
 * phone to the caller through setResult before finishing.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.DAO.DbOrder;
import com.solnorex.pos.DB.Model.OrderModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.DateHelper;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CashCheckOutListActivity extends BaseActivity {

    @BindView(R.id.cash_checkout_list)
    RecyclerView cashCheckoutList;
    private CommonRecyclerAdapter<OrderModel> adapter;
    private List<OrderModel> list = new ArrayList<>();
    /**
     * Result code sent together with the ordernum and phone extras when a row is resumed.
     */
    public final static int RESULT_CODE = 1;
    DbOrder dbOrder;
    private static final String TAG = "CashCheckOutListView";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // titleTxt is inherited from BaseActivity, so it is touched only after super.onCreate.
        titleTxt.setText("挂单");
    }

    private void init() {
        dbOrder = DbOrder.getInstance(this);
        // Loads the orders that DbOrder returns for the filter argument "0". This same list backs
        // the adapter, and the row buttons change it.
        list = dbOrder.searchByWhere("0");
        adapter = new CommonRecyclerAdapter<OrderModel>(this, R.layout.cash_checkout_list_item, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderModel orderModel, int position) {
                // create_time must parse as a long, or Long.parseLong throws a
                // NumberFormatException. Only the characters from index 10 of the formatted date
                // are shown.
                helper.setText(R.id.orderTime, "下单时间：" + DateHelper.stampToDate(Long.parseLong(orderModel.getCreate_time())).substring(10));
                helper.setText(R.id.orderNum, "备注：" + orderModel.getRemarks());
                helper.setText(R.id.sellTotalnum, "商品数量：" + orderModel.getSt_num());
                helper.setText(R.id.totalPrice, "商品价格：￥" + DataFormat.toDecimal(orderModel.getTotal_price()));
                helper.getView(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the stored order by its number, removes it from list, and
                        // reloads the adapter from that list so the rows match the database.
                        dbOrder.delete(list.get(position).getOrder_num());
                        adapter.notifyItemRemoved(position);
                        list.remove(position);
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.continueButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result is set before the delete because the extras are read from
                        // list.get(position), and the removal below would shift that index.
                        setResult(RESULT_CODE, new Intent().putExtra("ordernum", list.get(position).getOrder_num()).putExtra("phone", list.get(position).getPhone()));
                        dbOrder.delete(list.get(position).getOrder_num());
                        adapter.notifyItemRemoved(position);
                        list.remove(position);
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                        finish();
                    }
                });
            }
        };
        cashCheckoutList.setLayoutManager(new LinearLayoutManager(this));
        cashCheckoutList.setAdapter(adapter);
    }

    @Override
    protected int getRootView() {
        return R.layout.cash_checkout_list;
    }
}
