/*
 * Shows a paged list of online orders, filtered by a status tab, an order-type toggle and a search
 * keyword, and lets the user act on single orders from buttons in each row. Every filter change,
 * search, pull-to-refresh, scroll to the end and broadcast calls the presenter's
 * get_shop_order_list with the shared page, size, status, keyword and type fields. Results come
 * back through getorder, which appends them to the adapter. Row buttons call altersta on the
 * presenter, and the altersta callback either reloads the list or removes the row recorded in
 * select. judge sets the initial tab and toggle styling and issues the first load.
 */
package com.solnorex.pos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.ShopMyOrderOnLineModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.SOrderPresenter;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.SOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SOrderView for SOrderPresenter, which calls back getorder, altersta and error.
 */
public class OnOrderActivity extends BaseActivity1 implements SOrderView {

    /**
     * Binds each order to R.layout.item_my_order_3; it is created in initView, after judge has
     * already requested the first page, so code that can run earlier checks it for null.
     */
    private CommonRecyclerAdapter<ShopMyOrderOnLineModel.ListBean> adapter;
    /**
     * Created in initView before judge runs, because judge sends the first request through it.
     */
    private SOrderPresenter presenter;
    /**
     * Starts as the list the adapter is built on. getorder replaces it with the list from each
     * response.
     */
    private List<ShopMyOrderOnLineModel.ListBean> list = new ArrayList<>();
    /**
     * Zero-based page index. Every new filter, search, refresh or reload sets it back to 0, and
     * only a scroll to the end increments it.
     */
    private int page = 0;//分页参数
    private int size = 10;

    /**
     * Status filter sent with each request: 0 for all orders, and 2, 3, 4 or 100 for the other
     * tabs, as set in onViewClicked.
     */
    private int status = 0;//订单状态
    private String path_image;
    private String address;//地址
    private int modifystatus;
    private String url;
    /**
     * These count labels are static, so they refer to the views of whichever instance last ran
     * initView.
     */
    public static TextView allOrderNumTxt;
    public static TextView orderPlacedNumTxt;
    public static TextView deliveredNumTxt;
    public static TextView receivedNumTxt;
    public static TextView afterServiceNumTxt;
    /**
     * Order type sent with each request: 0, 1 or 2, taken from the "type" intent extra and changed
     * by the type1 and type2 toggles.
     */
    private int type;
    /**
     * Adapter position of the row whose action button was tapped last; altersta removes this row
     * on success.
     */
    private int select;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.allOrderRel)
    RelativeLayout allOrderRel;
    @BindView(R.id.orderPlacedRel)
    RelativeLayout orderPlacedRel;
    @BindView(R.id.deliveredRel)
    RelativeLayout deliveredRel;
    @BindView(R.id.receivedRel)
    RelativeLayout receivedRel;
    @BindView(R.id.afterServiceRel)
    RelativeLayout afterServiceRel;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.allOrderTxt)
    TextView allOrderTxt;
    @BindView(R.id.orderPlacedTxt)
    TextView orderPlacedTxt;
    @BindView(R.id.deliveredTxt)
    TextView deliveredTxt;
    @BindView(R.id.receivedTxt)
    TextView receivedTxt;
    @BindView(R.id.afterServiceTxt)
    TextView afterServiceTxt;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;


    @Override
    protected int getRootView() {
        // Layout resource that holds all the views bound below.
        return R.layout.activity_on_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        rightImg.setVisibility(View.GONE);
        // Defaults to 0 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        allOrderNumTxt = findViewById(R.id.allOrderNumTxt);
        orderPlacedNumTxt = findViewById(R.id.orderPlacedNumTxt);
        deliveredNumTxt = findViewById(R.id.deliveredNumTxt);
        receivedNumTxt = findViewById(R.id.receivedNumTxt);
        afterServiceNumTxt = findViewById(R.id.afterServiceNumTxt);
        presenter = new SOrderPresenter(this);
        // Runs before the adapter exists, so judge skips its adapter.clear() on this first call
        // and only styles the tabs and requests page 0.
        judge();

        adapter = new CommonRecyclerAdapter<ShopMyOrderOnLineModel.ListBean>(this, R.layout.item_my_order_3, list) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, ShopMyOrderOnLineModel.ListBean item, int position) {
                // Any exception ends binding of this row at that point and is ignored, so the
                // later fields of the row are not set.
                try {
                    // Rows are recycled, so all action buttons are hidden first and then shown
                    // again only for the flags this order has; otherwise a reused row could keep
                    // buttons from an earlier order.
                    helper.setVisible(R.id.operationLin1, View.GONE);
                    helper.setVisible(R.id.operationLin2, View.GONE);
                    helper.setVisible(R.id.operationLin3, View.GONE);
                    helper.setVisible(R.id.operationLin4, View.GONE);
                    helper.setVisible(R.id.operationLin5, View.GONE);
                    helper.setVisible(R.id.operationLin6, View.GONE);
                    if (item.getOperating_status() != null) {
                        // 取消订单

                        if (item.getOperating_status().isMerchant_cancel()) {
                            helper.setVisible(R.id.operationLin2, View.VISIBLE);
                        }
                        //  发货
                        if (item.getOperating_status().isMerchant_shipped()) {
                            helper.setVisible(R.id.operationLin3, View.VISIBLE);
                        }
                        //  同意退款
                        if (item.getOperating_status().isMerchant_refund_confirms()) {
                            helper.setVisible(R.id.operationLin4, View.VISIBLE);
                        }
                        //  撤回发货
                        if (item.getOperating_status().isMerchant_cancel_shipped()) {
                            helper.setVisible(R.id.operationLin5, View.VISIBLE);
                        }
                        //  拒绝退款
                        if (item.getOperating_status().isMerchant_refund_cancel()) {
                            helper.setVisible(R.id.operationLin6, View.VISIBLE);
                        }
                    }

                    // Every click listener is set again on each bind and captures this bind's
                    // position, so the listeners stay correct only while rows are rebound after
                    // the list shifts.
                    helper.getView(R.id.operationLin2).setOnClickListener(v -> {
// 取消订单
                        select = position;
                        loadingDialog.setLoadingText("加载中").show();
                        presenter.altersta(item.getOrder_no(), "Cancel");
                    });


                    helper.getView(R.id.operationLin3).setOnClickListener(v -> {
// 发货
                        select = position;
                        loadingDialog.setLoadingText("加载中").show();
                        presenter.altersta(item.getOrder_no(), "Shipped");
                    });


                    helper.getView(R.id.operationLin4).setOnClickListener(v -> {
                        //同意退款
                        select = position;
                        loadingDialog.setLoadingText("加载中").show();
                        presenter.altersta(item.getOrder_no(), "OnlineRefundConfirm");
                    });

                    helper.getView(R.id.operationLin5).setOnClickListener(v -> {
                        //撤回发货
                        select = position;
                        loadingDialog.setLoadingText("加载中").show();
                        // Looks up the order by the captured position in the adapter's current
                        // data instead of using the bound item.
                        presenter.altersta(adapter.getData().get(position).getOrder_no(), "Paid");
                    });

                    helper.getView(R.id.operationLin6).setOnClickListener(v -> {
                        //拒绝退款
                        select = position;
                        loadingDialog.setLoadingText("加载中").show();
                        presenter.altersta(adapter.getData().get(position).getOrder_no(), "OnlineRefundCancel");
                    });


                    // 已申请取消的订单看退款状态，否则看订单状态
                    String judge;
                    if (item.isOnline_is_cancel()) {
                        judge = item.getRefund_state();
                    } else {
                        judge = item.getOnline_status();
                    }

                    // A null state is mapped to "" because switching on a null String throws a
                    // NullPointerException. Example: a cancelled order with refund_state
                    // "Refunding" and sub_genre "DeliveryOrder", launched with type 1, shows
                    // "退款中（外卖配送）" in red with the label "赔付：".
                    switch (judge == null ? "" : judge) {

                        case "UnPaid":
                            helper.setText(R.id.typeTxt, "待付款" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_F43736);
                            helper.setText(R.id.typeTv, "合计：");
                            break;

                        case "Paid":
                            helper.setText(R.id.typeTxt, "待发货" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_F43736);
                            helper.setText(R.id.typeTv, "合计：");
                            break;

                        case "Shipped":
                            helper.setText(R.id.typeTxt, "已发货" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_F43736);
                            helper.setText(R.id.typeTv, "合计：");
                            break;

                        case "Complete":
                            helper.setText(R.id.typeTxt, "交易完成" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_999);
                            helper.setText(R.id.typeTv, "合计：");
                            break;

                        case "Cancel":
                            helper.setText(R.id.typeTxt, "订单取消" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_999);
                            helper.setText(R.id.typeTv, "合计：");
                            break;

                        // An empty or missing state gets a label only for a cancelled order. A
                        // non-cancelled order with an empty status is left unlabelled.
                        case "":
                            if (item.isOnline_is_cancel()) {
                                helper.setText(R.id.typeTxt, "退货中" + OrderType(item.getSub_genre()));
                                helper.setTextColorRes(R.id.typeTxt, R.color.color_F43736);
                                helper.setText(R.id.typeTv, "赔付：");
                            }

                            break;
                        case "Refunding":
                            helper.setText(R.id.typeTxt, "退款中" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_F43736);
                            helper.setText(R.id.typeTv, "赔付：");
                            break;

                        case "RefundSuccess":
                            helper.setText(R.id.typeTxt, "退款成功" + OrderType(item.getSub_genre()));
                            helper.setTextColorRes(R.id.typeTxt, R.color.color_999);
                            helper.setText(R.id.typeTv, "赔付：");
                            break;
                    }

                    helper.setText(R.id.orderidTxt, "编号:" + item.getOrder_no());// 订单编号
                    // A missing ext_info or user_address gives a null phone, which is shown as an
                    // empty text.
                    String phone = null == item.getExt_info() || null == item.getExt_info().getUser_address()
                            ? null : item.getExt_info().getUser_address().getPhone();
                    helper.setText(R.id.phoneTxt, null == phone ? "" : phone);// 订单电话
                    //判断版本
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // The creation time is only set on API 26 and above; on older devices the
                        // row keeps whatever text the layout or an earlier binding left there.
                        helper.setText(R.id.create_timeTxt, "" + TimeUtil.stampToDate("" + item.getCreated_at()));// 创建时间
                    }
                    // Counts the distinct lines in the order, not the total quantity; only the
                    // first line's name, price, quantity and picture are shown below.
                    helper.setText(R.id.goods_sum, String.format("共%s种商品", item.getItems().size()));

                    // The amount is turned into a string before formatting, so the shown text
                    // depends on how DataFormat.toDecimal parses that string.
                    helper.setText(R.id.money_sum, DataFormat.toDecimal("" + item.getPayment_amount()));
                    if (item.getItems().size() > 0) {

                        helper.setText(R.id.goods_name_unit, item.getItems().get(0).getGoods_name());
                        helper.setText(R.id.goods_price, DataFormat.toDecimal("" + item.getItems().get(0).getPrice()));
                        helper.setText(R.id.goods_num, "x" + item.getItems().get(0).getQuantity());

                        ImageUtil.setimg(OnOrderActivity.this, item.getItems().get(0).getPic(),
                                helper.getView(R.id.goods_img), 5);
                    }
                } catch (Exception e) {
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //  搜索
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box does not reload, so the list keeps the last search results
                // until a tab, toggle or refresh loads again.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                } else {
                    // A search sends a request on every edit. It clears the tab highlight and
                    // restarts at page 0, but it keeps the current status and type.
                    settext();//   清除点击的选中框
                    adapter.clear();
                    page = 0;
                    LogUtils.v(s.toString());
                    presenter.get_shop_order_list(page, size, status, s.toString(), type);

                }
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(v -> {
            // A pull-to-refresh keeps the status, type and keyword and reloads only from page 0;
            // getorder ends the refresh animation.
            list.clear();
            adapter.clear();
            page = 0;
            presenter.get_shop_order_list(page, size, status, searchEt.getText().toString(), type);
        });

        // Registers the scroll listener that requests the following pages.
        downscroller();  //上拉加载更多

        adapter.setOnItemClickListener((holder, itemView, position) -> {
        });

    }

    /**
     * Loads the next page when scrolling stops with the last item fully visible after a movement
     * toward the end. Later pages are requested with the search keyword in the box.
     */
    void downscroller() {
        //上拉加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records the direction of the last scroll step, so a load fires only after scrolling
            // toward the end, not after a scroll back.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的item position
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // Example: with 10 rows, the last fully visible position must be 9 (10 - 1)
                    // while the last step had dy > 0 for page to go from 0 to 1.
                    int dataTotal = manager.getItemCount();

                    // 判断是否滑动到了最后一个item，并且是向上滑动
                    if (lastVisibleItemPosition == (dataTotal - 1) && isSlidingToLast) {
                        //加载更多

                        if (llEnd.getVisibility() == View.GONE) {
                            // llEnd is shown by getorder once an empty page follows loaded rows;
                            // while it is visible, no further pages are requested.
                            LogUtils.v("llEnd我隐藏了，我滑到底部了");
                            llStart.setVisibility(View.VISIBLE);
                            page++;
                            // Unlike the tab handler, later pages send the text in the search box,
                            // so paging continues the current search.
                            presenter.get_shop_order_list(page, size, status, searchEt.getText().toString(), type);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 大于0表示正在向上滑动  小于0表示正在向下滑动
                if (dy > 0) {
                    // onScrolled runs for each scroll step, so this reflects the most recent step
                    // before the scroll goes idle.
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

    }


    /**
     * The order-placed tab reacts to its text view, while the other tabs react to their container
     * layouts. A returnImg click matches no case below, so it only resets the highlight and the
     * search box and then reloads with the current status.
     */
    @OnClick({R.id.allOrderRel, R.id.deliveredRel, R.id.orderPlacedTxt, R.id.receivedRel, R.id.afterServiceRel, R.id.returnImg, R.id.type1, R.id.type2})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.rightImg) {
            // Clears the highlight of all five tabs; the matching case below highlights the chosen
            // one again.
            settext();//   清除点击的选中框
        }
        // Emptying the box triggers the text watcher, but it returns early on empty text, so no
        // extra search request is sent here.
        searchEt.setText("");

        switch (view.getId()) {

            case R.id.type1:
                type = 1;
                page = 0;
                // Switching the type also resets the filter to all orders and highlights that tab.
                status = 0;
                adapter.clear();
                type2.setTextColor(Color.parseColor("#333333"));
                type1.setTextColor(Color.parseColor("#ffffff"));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_order_type_left_select));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_order_type_right_noselect));
                setTextstyle(allOrderTxt);

                break;

            case R.id.type2:
                type = 2;
                page = 0;
                status = 0;
                adapter.clear();
                type2.setTextColor(Color.parseColor("#ffffff"));
                type1.setTextColor(Color.parseColor("#333333"));
                type1.setBackground(getResources().getDrawable(R.drawable.bg_order_type_left_noselect));
                type2.setBackground(getResources().getDrawable(R.drawable.bg_order_type_right_select));
                setTextstyle(allOrderTxt);
                break;
            // 全部订单
            case R.id.allOrderRel:
                status = 0;
                setTextstyle(allOrderTxt);
                break;
            //待发货
            case R.id.orderPlacedTxt:
                status = 2;
                setTextstyle(orderPlacedTxt);
                break;

            //配送中、待自取
            case R.id.deliveredRel:
                status = 3;
                setTextstyle(deliveredTxt);
                break;

            //交易成功
            case R.id.receivedRel:
                status = 4;
                setTextstyle(receivedTxt);
                break;

            //售后中
            case R.id.afterServiceRel:
                status = 100;
                setTextstyle(afterServiceTxt);
                break;
        }
        // Every click ends with the same reload: page 0, no keyword, the current status and type,
        // and both footers hidden.
        page = 0;
        list.clear();
        adapter.clear();
        presenter.get_shop_order_list(page, size, status, "", type);
        llStart.setVisibility(View.GONE);
        llEnd.setVisibility(View.GONE);
    }

    /**
     * Highlights one tab with dark bold text and the red frame; callers run settext first so only
     * one tab stays highlighted.
     */
    void setTextstyle(TextView textView) {
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setBackground(getResources().getDrawable(R.drawable.item_my_order_text_frame_red));
    }

    //全部字体颜色和背景色初始化
    void settext() {
        allOrderTxt.setTextColor(Color.parseColor("#999999"));
        allOrderTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        orderPlacedTxt.setTextColor(Color.parseColor("#999999"));
        orderPlacedTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        deliveredTxt.setTextColor(Color.parseColor("#999999"));
        deliveredTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        receivedTxt.setTextColor(Color.parseColor("#999999"));
        receivedTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        afterServiceTxt.setTextColor(Color.parseColor("#999999"));
        afterServiceTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        allOrderTxt.setBackground(getResources().getDrawable(R.drawable.bg_solid_white));//白底
        orderPlacedTxt.setBackground(getResources().getDrawable(R.drawable.bg_solid_white));//白底
        deliveredTxt.setBackground(getResources().getDrawable(R.drawable.bg_solid_white));//白底
        receivedTxt.setBackground(getResources().getDrawable(R.drawable.bg_solid_white));//白底
        afterServiceTxt.setBackground(getResources().getDrawable(R.drawable.bg_solid_white));//白底
    }

    /**
     * Resets the screen to the all-orders tab with an empty search. It reads the type again from
     * the intent and styles the type1 and type2 toggles to match, with neither selected for type
     * 0. It then requests the first page. It reuses the current page value, which is 0 when called
     * from initView.
     */
    void judge() {
        settext();
        searchEt.setText("");

        status = 0;
        setTextstyle(allOrderTxt);

        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            type1.setTextColor(Color.parseColor("#333333"));
            type2.setTextColor(Color.parseColor("#333333"));
            type1.setBackground(getResources().getDrawable(R.drawable.bg_order_type_left_noselect));
            type2.setBackground(getResources().getDrawable(R.drawable.bg_order_type_right_noselect));
        } else if (type == 1) {
            type1.setTextColor(Color.parseColor("#ffffff"));
            type2.setTextColor(Color.parseColor("#333333"));
            type1.setBackground(getResources().getDrawable(R.drawable.bg_order_type_left_select));
            type2.setBackground(getResources().getDrawable(R.drawable.bg_order_type_right_noselect));
        } else if (type == 2) {
            type1.setTextColor(Color.parseColor("#333333"));
            type2.setTextColor(Color.parseColor("#ffffff"));
            type1.setBackground(getResources().getDrawable(R.drawable.bg_order_type_left_noselect));
            type2.setBackground(getResources().getDrawable(R.drawable.bg_order_type_right_select));
        }
        // judge runs from initView before the adapter is created, so the adapter can still be null
        // here.
        if (null != adapter) {
            adapter.clear();
        }

        presenter.get_shop_order_list(page, size, status, "", type);
        llStart.setVisibility(View.GONE);
        llEnd.setVisibility(View.GONE);
    }

    @Override
    public void attach() {

    }

    /**
     * Builds the delivery or self-pickup suffix for the status label from sub_genre; any other
     * value gives an empty suffix.
     */
    private String OrderType(String type) {
        String message;

        if ("DeliveryOrder".equals(type)) {
            message = "（外卖配送）";
        } else if ("SelfLiftingOrder".equals(type)) {
            message = "（到店自取）";
        } else {
            message = "";
        }

        // Reads the launch extra, not the type field, so the suffix stays empty for an activity
        // launched with type 0 even after a toggle changes type.
        if (getIntent().getIntExtra("type", 0) == 0) {
            message = "";
        }
        return message;
    }

    /**
     * Handles each page result. A code of 0 counts as success; any other code only closes the
     * dialog and ends the refresh.
     */
    @Override
    public void getorder(ShopMyOrderOnLineModel model) {
        loadingDialog.close();
        refreshLayout.finishRefresh(true);
        if (model.getCode() == 0) {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (null != model.getList() && model.getList().size() > 0) {
                // The response list is appended, not swapped in, so callers must clear the adapter
                // before requesting page 0 or rows would repeat.
                list = model.getList();
                LogUtils.v("" + list.size());
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view in place of the list. An empty later
                // page keeps the rows and shows the end footer, which stops further loading.
                if (page == 0) {
                    empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                if (adapter.getData().size() != 0) {
                    llStart.setVisibility(View.GONE);
                    llEnd.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //调用接口回调
    @Override
    public void altersta(BaseModel model) {
        //页面刷新处理
        runOnUiThread(() -> {
            // Runs on the UI thread because it changes views and the adapter.
            loadingDialog.close();
            if (model.getCode() == 0) {
                // On the all-orders tab and on status 100 the list is reloaded from page 0 with
                // the current keyword, so the order shows its new state in place.
                if (status == 0 || status == 100) {
                    page = 0;
                    adapter.clear();
                    presenter.get_shop_order_list(page, size, status, searchEt.getText().toString(), type);
                } else {
                    // On the other tabs only the acted-on row is removed locally. Rebinding all
                    // remaining rows refreshes the positions captured by their click listeners,
                    // which shift by one after the removal.
                    adapter.remove(select);
                    adapter.notifyItemRangeChanged(0, adapter.getData().size());
                }
            } else {
                loadingDialog.close();
            }
        });

    }

    /**
     * Closes the loading dialog, marks the refresh as failed and shows the message as a toast.
     */
    @Override
    public void error(String message) {
        loadingDialog.close();
        refreshLayout.finishRefresh(false);
        showToast(message);
        LogUtils.v("44444444444" + message);
    }

    //  刷新订单列表
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing until initView has created the adapter and presenter. Otherwise it
            // reloads page 0 of all orders, keeping the current type and the keyword in the box.
            if (null != adapter && null != presenter) {
                page = 0;
                status = 0;
                adapter.clear();
                list.clear();
                presenter.get_shop_order_list(page, size, status, searchEt.getText().toString(), type);
            }
        }
    };

    @Override
    public void detachView() {

    }
}
