/*
 * Lists offline orders in pages of ten, filtered by pay state through three tabs. init creates the
 * tabs and an OrderPresenter, requests page 0, and attaches an adapter and a scroll listener. The
 * presenter reports back through get_order_list, which stores the total page count and appends the
 * returned rows. Selecting a tab clears the adapter, resets page to 0 and reloads with the new
 * filter. Scrolling down to the last fully visible row requests the next page until page reaches
 * the total.
 */
package com.solnorex.pos.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.presenter.OrderPresenter;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OffOrderActivity extends BaseActivity implements OrderView {

    private CommonRecyclerAdapter<AllOrderListModel.ListBean> adapter;
    private List<AllOrderListModel.ListBean> list = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    private OrderPresenter presenter;
    /**
     * page starts at 0 and is the page last requested, pages is the total from the latest
     * successful response, and size is the fixed page size passed to the presenter.
     */
    private int page = 0, pages, size = 10;
    /**
     * pay_state is the filter sent to the presenter. Tab 0 maps to "", tab 1 to "UnPaid" and tab 2
     * to "Paid".
     */
    private String pay_state = "";

    @Override
    protected int getRootView() {
        return R.layout.activity_off_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("线下订单");
        init();
    }


    /**
     * 向下滑到底
     */
    void downscroller() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the last scroll moved toward the end (dy > 0), so reaching the
            // bottom while scrolling up loads nothing.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Checked only when scrolling stops, so one fling triggers at most one page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        page++;
                        // page is incremented before this check. With pages = 3, pages 1 and 2 are
                        // requested, and the third time the bottom is reached page becomes 3 and
                        // only the toast shows.
                        if (page == pages) {
                            ToastUtil.show(OffOrderActivity.this, "没有数据了");
                            return;
                        }
                        // The response arrives in get_order_list, which appends to the rows
                        // already shown.
                        presenter.get_allOrderList(page, size, pay_state);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });
    }

    void init() {
        String[] tab_name = new String[]{"全部", "未完成", "已完成"};
        for (int i = 0; i < tab_name.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tab_name[i]);
        }
        // The first tab is selected before the listener is added, so this triggers no load; the
        // initial load is the explicit call further down.
        tablayout.selectTab(tablayout.getTabAt(0));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    pay_state = "";
                } else if (tab.getPosition() == 1) {
                    pay_state = "UnPaid";
                } else if (tab.getPosition() == 2) {
                    pay_state = "Paid";
                }
                // Old rows are dropped and paging restarts at 0, so the new filter's first page is
                // not appended after the previous filter's rows.
                adapter.clear();
                page = 0;
                presenter.get_allOrderList(page, size, pay_state);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The presenter gets this activity as its OrderView, so results come back through
        // get_order_list.
        presenter = new OrderPresenter(this);
        presenter.get_allOrderList(page, size, pay_state);
        adapter = new CommonRecyclerAdapter<AllOrderListModel.ListBean>(this, R.layout.item_order, list) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onUpdate(BaseAdapterHelper helper, AllOrderListModel.ListBean item, int position) {
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getCreated_at()));
                helper.setText(R.id.ordernumTxt, "订单号：" + item.getOrder_no());
                helper.setText(R.id.countTxt, item.getItem_count() + "");
                // The payment amount is converted to a string, formatted by DataFormat.toDecimal
                // and prefixed with the currency sign.
                helper.setText(R.id.priceTxt, "￥" + DataFormat.toDecimal(item.getPayment_amount() + ""));
                helper.setText(R.id.cashierTxt, "收银员：" + item.getCashier_name());
                // The colour is reset on every bind because rows are recycled; without this, a row
                // reused after a Paid item would keep the Paid colour.
                helper.setTextColorRes(R.id.typeTxt, R.color.text_paytype1);
                if (item.getPay_state().equals("UnPaid")) {//未支付
                    helper.setText(R.id.typeTxt, "未支付");
                } else if (item.getPay_state().equals("Paid")) {//已支付
                    helper.setText(R.id.typeTxt, "已支付");
                    helper.setTextColorRes(R.id.typeTxt, R.color.shape_corner_border);
                } else if (item.getPay_state().equals("Closed")) {//已关闭
                    helper.setText(R.id.typeTxt, "已关闭");
                } else if (item.getPay_state().equals("Cancel")) {//已取消
                    helper.setText(R.id.typeTxt, "已取消");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Attached after the adapter and layout manager are set, because the listener casts and
        // queries that layout manager.
        downscroller();
    }

    @Override
    public void get_order_list(AllOrderListModel data) {
        // Code 0 means success. Any other code only toasts the server message and leaves the rows
        // and pages unchanged.
        if (data.getCode() == 0) {
            // Refreshed on each successful response; the scroll listener compares page against
            // this value.
            pages = data.getTotal_pages();
            if (data.getList() != null) {
                // Rows are appended and never replaced here, so clearing is the tab listener's
                // job. A null list adds nothing but still triggers notifyDataSetChanged.
                list = data.getList();
                adapter.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, data.getMessage());
        }
    }
}
