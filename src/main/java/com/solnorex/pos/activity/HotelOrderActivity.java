/*
 * Shows a paged list of hotel orders and appends each page that HotelOrderPresenter returns.
 * onCreate creates the presenter and requests page 0, then init attaches the adapter and
 * downscroller adds a scroll listener. When scrolling stops at the last fully visible row after a
 * downward scroll, the listener asks for the next page. Results come back through
 * get_allOrderList, which appends them to the adapter. Each row shows a deposit order with its
 * refund status, or any other order as plain consumption.
 */
package com.solnorex.pos.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.presenter.HotelOrderPresenter;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.HotelOrderView;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderActivity extends BaseActivity implements HotelOrderView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Rows handed to the adapter when it is built; later pages reach it through adapter.addAll in
     * get_allOrderList.
     */
    private List<AllOrderListModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<AllOrderListModel.ListBean> adapter;
    private HotelOrderPresenter presenter;
    /**
     * Page index sent to the presenter, starting at 0. Each load-more request increments it first,
     * so the first request made by scrolling asks for page 1. size fixes 10 rows per page.
     */
    private int page = 0;
    private int size = 10;
    private int pages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("订单");

        presenter = new HotelOrderPresenter(this);
        // The first page is requested here, before init builds the adapter that get_allOrderList
        // fills.
        presenter.get_allOrderList(page, size);
        init();
        downscroller();
        LogUtils.v(Constants.SHOP_ID + "");
    }

    void downscroller() {

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the latest scroll step, so it is true only if the content was
            // last moving down (dy > 0). Reaching the end by an upward move, or with no movement,
            // does not load more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // With one page of 10 rows, itemCount is 10, so the load fires only when
                    // position 9 is fully visible.
                    int itemCount = manager.getItemCount();
                    // 判断是否滑动到了最后一个item，并且是向上滑动
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                        //加载更多
                        page++;
                        presenter.get_allOrderList(page, size);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    void init() {
        adapter = new CommonRecyclerAdapter<AllOrderListModel.ListBean>(
                HotelOrderActivity.this,
                R.layout.item_hotel_order, list) {

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, AllOrderListModel.ListBean item, int position) {
                // created_at is turned into display text by TimeUtil.stampToDate.
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getCreated_at()));
                helper.setText(R.id.ordernumTxt, "手机号：" +item.getHotel_phone());
                helper.setText(R.id.nameTxt, "收银员：" + item.getCashier_name());
                // Amounts are integers, passed as strings to DataFormat.toDecimal for display.
                helper.setText(R.id.totalTxt, "合计：" + DataFormat.toDecimal(item.getPayment_amount() + ""));

                // Only "Y" marks a deposit row. Both branches set consume_priceTxt and typeTxt, so
                // a recycled row never keeps text from an earlier item.
                if (item.getHotel_deposit().equals("Y")){
                    helper.setText(R.id.typeTxt, "押金");
                    if (item.getRefund_record().equals("PartRefund")){
                        // Consumed is paid minus refunded. For example, payment 50000 and refund
                        // 30000 give 20000, which is shown through toDecimal. A PartRefund whose
                        // refund equals the payment gives 0 and is shown as a full refund.
                        int consumed = item.getPayment_amount()-item.getRefund_amount();
                        if (consumed==0){
                            helper.setText(R.id.consume_priceTxt,"全额退款");
                        }else {
                            helper.setText(R.id.consume_priceTxt,"消费（￥"+DataFormat.toDecimal(consumed+"")+"）");
                        }
                    }else if (item.getRefund_record().equals("FullRefund")){
                        helper.setText(R.id.consume_priceTxt,"全额退款");
                    }else {
                        helper.setText(R.id.consume_priceTxt,"未退款");
                    }

                }else {
                    helper.setText(R.id.consume_priceTxt, "");
                    helper.setText(R.id.typeTxt, "消费");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void get_allOrderList(AllOrderListModel model) {
        // Appends only when code is 0 and the list has rows. An error or an empty page (for
        // example, one past the end) adds nothing and shows the server message as a toast.
        if (model.getCode() == 0 && model.getList() != null && model.getList().size() > 0) {
            adapter.addAll(model.getList());
            adapter.notifyDataSetChanged();
        } else showToast(model.getMessage());
    }

    @Override
    public void error(String msg) {

    }

    @Override
    protected int getRootView() {
        // Layout resource that BaseActivity uses as this screen's root view.
        return R.layout.activity_hotel_order;
    }
}
