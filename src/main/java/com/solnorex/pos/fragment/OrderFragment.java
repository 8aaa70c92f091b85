/*
 * Shows a paged list of orders, filtered by payment state through three tabs. `onCreateView`
 * reuses a cached root view and calls `init` only while no adapter exists. `init` builds the tabs,
 * presenter, adapter and scroll listener, and requests the first page. Every request goes through
 * `OrderPresenter.get_allOrderList(page, size, pay_state)`. Results come back through
 * `get_order_list`, which replaces rows on page 0 and appends them otherwise. `page`, `pages` and
 * `pay_state` are shared by `onResume`, the tab listener and the scroll listener.
 */
package com.solnorex.pos.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.presenter.OrderPresenter;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment implements OrderView {
    /**
     * Kept across view recreation, so the same hierarchy, tabs and adapter survive when the
     * fragment's view is destroyed and created again.
     */
    private View rootView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    private OrderPresenter presenter;
    private CommonRecyclerAdapter<AllOrderListModel.ListBean> adapter;
    /**
     * Starts empty as the adapter's initial data; `get_order_list` later reassigns it to the most
     * recent page received.
     */
    private List<AllOrderListModel.ListBean> list = new ArrayList<>();
    /**
     * Zero-based index of the last requested page; reset to 0 by `onResume` and by tab changes,
     * and increased by the scroll listener.
     */
    private int page = 0;
    /**
     * Total page count from the last successful response; 0 until one arrives.
     */
    private int pages;
    private int size = 10;
    /**
     * Tab 0 is selected before the tab listener is added, so that selection leaves this starting
     * value unchanged: it is tab 0's empty filter.
     */
    private String pay_state = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, and the returned view is added to the new container, so
        // the cached view is first detached from the old one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
        }
        // Bound again on every call, so the annotated fields point at `rootView`'s children.
        unbinder = ButterKnife.bind(this, rootView);
        // A cached view keeps its tabs, listeners and adapter: only a new one is set up.
        if (adapter == null) {
            init();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads from page 0 with the current filter, so `get_order_list` clears old rows first.
        // This relies on `init` having created `presenter` in `onCreateView`, which runs before
        // `onResume`.
        page = 0;
        presenter.get_allOrderList(page, size, pay_state);
        super.onResume();
    }

    /**
     * Requests the next page when scrolling stops with the last item fully visible after a
     * downward scroll.
     */
    void downscroller() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = linearLayoutManager.getItemCount();

                    // 判断是否滑动到了最后一个item，并且是向下滑动
                    if (lastVisibleItem == (itemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        page++;
                        // Example: with `pages` = 3, pages 0 to 2 exist. Reaching the end after
                        // page 2 makes `page` 3, so the toast shows and nothing is requested.
                        if (page == pages) {
                            ToastUtil.show(getContext(),"没有数据了");
                        } else {
                            presenter.get_allOrderList(page, size, pay_state);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This only records the direction of the latest scroll; the load decision waits
                // until the list is idle.
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    void init() {
        String[] tabTitles = {"全部", "未完成", "已完成"};
        // Runs once per adapter, since `onCreateView` skips `init` when an adapter exists; running
        // it again would add duplicate tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            tablayout.addTab(tablayout.newTab());
            tablayout.getTabAt(i).setText(tabTitles[i]);
        }
        // No listener exists yet, so this selection triggers no load; tab 0's first load is the
        // explicit request after the presenter is built.
        tablayout.selectTab(tablayout.getTabAt(0));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions map to the filter: 0 to empty, 1 to `UnPaid`, 2 to `Paid`.
                if(tab.getPosition() == 0) {
                    pay_state = "";
                }else if(tab.getPosition() == 1) {
                    pay_state = "UnPaid";
                }else if(tab.getPosition() == 2) {
                    pay_state = "Paid";
                }
                // Rows are emptied at once, not when the response arrives, and `page` goes back to
                // 0 so the new filter starts from its first page.
                adapter.clear();
                page = 0;
                presenter.get_allOrderList(page, size, pay_state);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        presenter = new OrderPresenter(this);
        presenter.get_allOrderList(page, size, pay_state);
        adapter = new CommonRecyclerAdapter<AllOrderListModel.ListBean>(getContext(),R.layout.item_order,list) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, AllOrderListModel.ListBean item, int position) {
                helper.setText(R.id.timeTxt,TimeUtil.stampToDate(item.getCreated_at()));
                helper.setText(R.id.ordernumTxt,"订单号："+item.getOrder_no());
                helper.setText(R.id.countTxt,""+item.getItem_count());
                helper.setText(R.id.priceTxt,"￥"+ DataFormat.toDecimal(item.getPayment_amount()+""));
                helper.setText(R.id.cashierTxt,"收银员："+item.getCashier_name());
                // Every bind first resets the default colour, so a recycled row that last showed a
                // `Paid` order does not keep its colour; only `Paid` overrides it.
                helper.setTextColorRes(R.id.typeTxt, R.color.text_paytype1);
                if(item.getPay_state().equals("UnPaid")) {
                    helper.setText(R.id.typeTxt,"未支付");
                }else if(item.getPay_state().equals("Paid")) {
                    helper.setText(R.id.typeTxt,"已支付");
                    helper.setTextColorRes(R.id.typeTxt, R.color.shape_corner_border);
                }else if(item.getPay_state().equals("Closed")) {
                    helper.setText(R.id.typeTxt,"已关闭");
                }else if(item.getPay_state().equals("Cancel")) {
                    helper.setText(R.id.typeTxt,"已取消");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        downscroller();
    }

    @Override
    public void get_order_list(AllOrderListModel model) {
        // Code 0 means success; any other code shows the server message and leaves the list
        // unchanged.
        if(model.getCode() == 0) {
            // Page 0 comes from `init`, `onResume` or a tab change, so existing rows are replaced;
            // later pages are appended.
            if(page == 0) {
                adapter.clear();
            }
            // Stored on every success so the scroll listener can compare `page` against it.
            pages = model.getTotal_pages();
            // A null list adds no rows, but the refresh below still runs, so a page-0 response
            // with no list leaves the list empty.
            if(model.getList() != null) {
                list = model.getList();
                adapter.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }else {
            ToastUtil.show(getContext(),model.getMessage());
        }
    }
}
