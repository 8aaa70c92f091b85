/*
 * Shows a list of OrderDetailsModel items with each item's name and formatted total, and
 * highlights the row at index select. Tapping a row picks it directly. From the keys, up and down
 * move select and redraw the list, and Enter picks the highlighted row. Either way, the listener's
 * getData receives the chosen item and the dialog closes. The constructor stores the caller's list
 * itself, not a copy.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择商品弹框
 */
public class SelectGoodDialog extends Dialog {
    Context context; // 上下文

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview; // 商品列表
    /**
     * The empty list is replaced by the constructor argument before onCreate builds the adapter.
     */
    private List<OrderDetailsModel> goodsInfoList = new ArrayList<>();//混合商品
    /**
     * Index of the highlighted row. It starts at 0, and the up and down handling keeps it within 0
     * to size minus 1.
     */
    private int select = 0;

    private OnSelectedListener listener; // 监听
    private CommonRecyclerAdapter<OrderDetailsModel> adapter; // 适配器

    public SelectGoodDialog(Context context, OnSelectedListener listener, List<OrderDetailsModel> goodsInfoList) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.goodsInfoList = goodsInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_good);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        adapter = new CommonRecyclerAdapter<OrderDetailsModel>(context, R.layout.item_select_good, goodsInfoList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderDetailsModel item, int position) {
                // The total is prefixed with "￥" and formatted by DataFormat.toDecimal from its
                // string form.
                helper.setText(R.id.txt3, "￥" + DataFormat.toDecimal(item.getTotal()+""));
                helper.setText(R.id.txt2, item.getGoods_name());
                // The highlight moves because every row is rebound on notifyDataSetChanged, and
                // only the row whose position equals select gets the hollow blue background.
                if (select == position) {
                    helper.setBackgroundRes(R.id.bgLinear, R.drawable.circular_hollow_blue1);
                } else {
                    helper.setBackgroundRes(R.id.bgLinear, R.drawable.circular_solid_white);
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // A tap reports the tapped row whatever row select points at.
                listener.getData(goodsInfoList.get(position));
                SelectGoodDialog.this.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {//回车键
                // Enter needs a non-empty list, because get(select) on an empty list throws.
                listener.getData(goodsInfoList.get(select));
                SelectGoodDialog.this.dismiss();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {//上
                // Up stops at the first row. For example, when select is 0 the key does nothing.
                if (this.select > 0) {
                    this.select--;
                    recyclerview.scrollToPosition(this.select);
                    // A full redraw rebinds both the old and the new highlighted rows.
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//下
                // Down stops at the last row. With 3 items and select at 2, the check 3 < 3 fails,
                // so nothing changes.
                if (this.select + 1 < goodsInfoList.size()) {
                    this.select++;
                    recyclerview.scrollToPosition(this.select);
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键
                // Back dismisses the dialog on key down, and the event still reaches the Dialog's
                // own handling below.
                dismiss();
            }
        }
        // Only back events, both down and up, reach the Dialog's own dispatch. Every other key is
        // consumed by returning true, so it never reaches the RecyclerView or its focus handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(OrderDetailsModel good);
    }

}
