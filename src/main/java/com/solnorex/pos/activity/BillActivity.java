/*
 * Shows a paged list of bill records with income totals per payment type, plus a filter panel for
 * cashier, payment source and time range. onCreate sets today's range and asks BillPresenter for
 * page 0 and for the cashier list. The presenter answers through the BillView callbacks get_bill,
 * get_cashiers and error. Filter state lives in fields that the radio buttons and the cashier grid
 * change without fetching. Only okBt, cancelBt and the scroll listener call get_billList, each
 * sending the current values. okBt and cancelBt clear the list and reset page to 0, while
 * scrolling to the bottom appends the next page.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.solnorex.pos.DB.Model.BillModel;
import com.solnorex.pos.DB.Model.CashiersModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.dialog.TimePickerDialog;
import com.solnorex.pos.presenter.BillPresenter;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.BillView;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity implements BillView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.cash_in_come)
    TextView cashInCome;
    @BindView(R.id.ali_pay_in_come)
    TextView aliPayInCome;
    @BindView(R.id.we_chat_in_come)
    TextView weChatInCome;
    @BindView(R.id.total_in_come)
    TextView totalInCome;


    @BindView(R.id.screenLinear)
    RelativeLayout screenLinear;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.cancelBt)
    Button cancelBt;
    @BindView(R.id.okBt)
    Button okBt;
    @BindView(R.id.shouyinrecyclerview)
    RecyclerView shouyinrecyclerview;
    @BindView(R.id.aaa)
    LinearLayout dimLinear;
    @BindView(R.id.xjBt)
    RadioButton xjBt;
    @BindView(R.id.apiBt)
    RadioButton apiBt;
    @BindView(R.id.wxBt)
    RadioButton wxBt;
    @BindView(R.id.allsourceBt)
    RadioButton allsourceBt;
    @BindView(R.id.todaytimeBt)
    RadioButton todaytimeBt;
    @BindView(R.id.yesterdaytimeBt)
    RadioButton yesterdaytimeBt;
    @BindView(R.id.customtimeBt)
    RadioButton customtimeBt;
    @BindView(R.id.start_timeLinear)
    LinearLayout startTimeLinear;
    @BindView(R.id.select_timeLinear)
    LinearLayout selectTimeLinear;
    @BindView(R.id.s_timeTxt)
    TextView sTimeTxt;
    @BindView(R.id.end_timeLinear)
    LinearLayout endTimeLinear;
    @BindView(R.id.e_timeTxt)
    TextView eTimeTxt;
    @BindView(R.id.bbb)
    LinearLayout buttonLinear;
    /**
     * Taken from the last successful response; the scroll listener stops requesting more once page
     * equals it.
     */
    private int total_pages;
    private BillPresenter presenter;
    /**
     * Page counter sent with each request: the scroll listener increments it before requesting,
     * and okBt and cancelBt reset it to 0.
     */
    private int page = 0;
    private int size = 20;
    private CommonRecyclerAdapter<BillModel.ListBean> adapter;
    /**
     * Reassigned to each response's list, which is then appended to the adapter.
     */
    private List<BillModel.ListBean> listBeans = new ArrayList<>();
    private CommonRecyclerAdapter<CashiersModel.ListBean> cash_adapter;
    /**
     * Starts with a synthetic entry of id -1 added in init; cashiers from the response are
     * appended after it.
     */
    private List<CashiersModel.ListBean> cash_list = new ArrayList<>();
    /**
     * Default value and id of the synthetic entry; sent unchanged as the cashier argument of every
     * request.
     */
    private int cashier_id = -1;
    /**
     * Range sent with every request, in "yyyy-MM-dd HH:mm" form; the title shows only the first 10
     * characters of each end.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Writes the picked time into start_time1 or end_time1, depending on select_time_type.
     */
    TimePickerDialog timePickerDialog;
    /**
     * Custom range picked in the dialog, or today's after cancelBt. It is copied into
     * start_time/end_time only by okBt, and only when both ends are set.
     */
    private String start_time1 = "";
    private String end_time1 = "";
    /**
     * "0" makes the picker fill the end time; any other value fills the start. It is set by the
     * start and end rows.
     */
    private String select_time_type;
    /**
     * All three empty means every source. A payment button fills one to three genre names, and all
     * three are sent with each request.
     */
    private String pay_genres1 = "";
    private String pay_genres2 = "";
    private String pay_genres3 = "";

    @Override
    protected int getRootView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rightTxt and titleTxt are not declared here; they come from BaseActivity.
        rightTxt.setText("筛选");
        presenter = new BillPresenter(this);
        init();
        // Today from 00:00 to 23:59. substring(0, 10) later keeps just the "yyyy-MM-dd" part for
        // the title.
        start_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 00:00";
        end_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 23:59";
        titleTxt.setText(start_time.substring(0, 10) + "~" + end_time.substring(0, 10));
        // The third argument is 0 in every request made by this class.
        presenter.get_billList(page, size, 0, cashier_id, start_time, end_time, pay_genres1, pay_genres2, pay_genres3);
        presenter.get_cashiers();
        // Registered after init has set the LinearLayoutManager, which the listener casts to.
        downscroller();
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnSelectedListener() {
            @Override
            public void getData(String data) {
                // A pick fills one end. Once both ends are set, the span is checked, and a span
                // over 90 days clears both ends and shows a toast.
                if (select_time_type.equals("0")) {
                    end_time1 = data;
                    eTimeTxt.setText(end_time1);
                } else {
                    start_time1 = data;
                    sTimeTxt.setText(start_time1);
                }
                if (!start_time1.isEmpty() && !end_time1.isEmpty()) {
                    // ":00" appends seconds to each "HH:mm" value before TimeUtil computes the
                    // difference, read from the "day" entry of the returned map. A start 91 days
                    // before the end is rejected.
                    String days = TimeUtil.gettimexiangjian(start_time1 + ":00", end_time1 + ":00").get("day");
                    if (StringUtil.getInt(days) > 90) {
                        showToast("时间段不能超过90天");
                        end_time1 = "";
                        eTimeTxt.setText(end_time1);
                        start_time1 = "";
                        sTimeTxt.setText(start_time1);
                    }
                }
            }
        });
    }


    void init() {
        adapter = new CommonRecyclerAdapter<BillModel.ListBean>(this, R.layout.item_bill, listBeans) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, BillModel.ListBean item, int position) {
                // Each row shows the creation time, the amount with a "+" prefix, and an icon and
                // label chosen by pay genre.
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getCreated_at()));
                helper.setText(R.id.priceTxt, "+" + DataFormat.toDecimal(item.getPayment_amount() + ""));
                // "Cash" must match exactly; the others are substring tests in the order Ali,
                // Wechat, MembershipCard, and the first match wins.
                if (item.getPay_genre().equals("Cash")) {
                    helper.setImageResource(R.id.img, R.drawable.ic_xianjin);
                    helper.setText(R.id.typeTxt, "现金");
                } else if (item.getPay_genre().contains("Ali")) {
                    helper.setText(R.id.typeTxt, "支付宝");
                    helper.setImageResource(R.id.img, R.drawable.zhifubao_icon);
                } else if (item.getPay_genre().contains("Wechat")) {
                    helper.setText(R.id.typeTxt, "微信");
                    helper.setImageResource(R.id.img, R.drawable.weixin_icon);
                } else if (item.getPay_genre().contains("MembershipCard")) {
                    helper.setText(R.id.typeTxt, "会员卡");
                    helper.setImageResource(R.id.img, R.drawable.huiyuanka_icon);
                } else {
                    // Unknown genres get no image and an empty label, so a recycled row does not
                    // keep the previous row's icon.
                    helper.setImageResource(R.id.img, 0);
                    helper.setText(R.id.typeTxt, "");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Synthetic first entry, enabled and with id -1, so the grid always offers the
        // all-cashiers choice that matches the default cashier_id.
        CashiersModel.ListBean listBean = new CashiersModel.ListBean();
        listBean.setEnable(true);
        listBean.setId(-1);
        listBean.setName("全部");
        cash_list.add(listBean);
        cash_adapter = new CommonRecyclerAdapter<CashiersModel.ListBean>(this, R.layout.item_pop_reconcili, cash_list) {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onUpdate(BaseAdapterHelper helper, CashiersModel.ListBean item, int position) {
                TextView name = helper.getView(R.id.name);
                // Highlights only the entry whose id equals cashier_id.
                if (cashier_id == item.getId()) {
                    name.setBackgroundResource(R.drawable.pop_orderbg_select);
                    name.setTextColor(Color.parseColor("#0265FF"));
                } else {
                    name.setBackgroundResource(R.drawable.pop_orderbg_noselect);
                    name.setTextColor(Color.parseColor("#999999"));
                }
                name.setText(item.getName());
            }
        };
        // Lays the cashier names out in rows that wrap, aligned to the start.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //方向 上下左右
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        shouyinrecyclerview.setLayoutManager(layoutManager);
        shouyinrecyclerview.setAdapter(cash_adapter);
        cash_adapter.setOnItemClickListener((holder, itemView, position) -> {
            // Only stores the choice and redraws every row so the old highlight clears; bills are
            // not refetched until okBt.
            cashier_id = cash_adapter.getData().get(position).getId();
            cash_adapter.notifyDataSetChanged();
        });
    }

    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the last scroll; it is set true only when dy is positive, that is, when
            // scrolling down.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the LinearLayoutManager set in init.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // More is loaded only when scrolling stops, the last fully visible position is
                    // the last item, and the last move was downward. With 20 items loaded, a last
                    // visible position of 19 requests page + 1.
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滑动到了最后一个item，并且是向下滑动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多
                        if (page == total_pages) {
                            // The counter has reached the page count from the last response, so no
                            // request is made.
                            ToastUtil.show(BillActivity.this, "没有更多数据了");
                            return;
                        }
                        // The counter is incremented before the request, so the request carries
                        // the new page.
                        page++;
                        presenter.get_billList(page, size, 0, cashier_id, start_time, end_time, pay_genres1, pay_genres2, pay_genres3);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void get_bill(BillModel model) {
        // Any response closes the filter panel, including one that is not for a filter change.
        if (screenLinear.getVisibility() == View.VISIBLE) {
            screenLinear.setVisibility(View.GONE);
        }
        // Code 0 is success. Any other code shows the server message and zeroes the count and all
        // totals.
        if (model.getCode() == 0) {
            orderCount.setText(model.getTotal_order_count() + "");
            total_pages = model.getTotal_pages();
            if (model.getList() != null) {
                // Appended, not replaced: okBt and cancelBt clear the adapter before requesting,
                // so a new filter starts from an empty list.
                listBeans = model.getList();
                adapter.addAll(listBeans);
                adapter.notifyDataSetChanged();
            }
            // Cash is assigned, so a later Cash entry overwrites an earlier one, while WeChat and
            // Alipay add up their several genres. Genres matching none of the three are left out
            // of the total. Cash 500 plus WechatPayFace 200 and WechatPayPaymentCode 300 gives
            // weChat 500 and a total of 1000 before formatting.
            long cash = 0;
            long weChat = 0;
            long aliPay = 0;
            if (model.getPay_states_statistics() != null) {
                for (int i = 0; i < model.getPay_states_statistics().size(); i++) {
                    if (model.getPay_states_statistics().get(i).getPay_genre().equals("Cash")) {
                        cash = model.getPay_states_statistics().get(i).getSum_payment_amount();
                    } else if (model.getPay_states_statistics().get(i).getPay_genre().contains("Wechat")) {
                        weChat += model.getPay_states_statistics().get(i).getSum_payment_amount();
                    } else if (model.getPay_states_statistics().get(i).getPay_genre().contains("Ali")) {
                        aliPay += model.getPay_states_statistics().get(i).getSum_payment_amount();
                    }
                }
            }
            long total = cash + weChat + aliPay;
            cashInCome.setText(DataFormat.toDecimal(cash + ""));
            aliPayInCome.setText(DataFormat.toDecimal(aliPay + ""));
            weChatInCome.setText(DataFormat.toDecimal(weChat + ""));
            totalInCome.setText(DataFormat.toDecimal(total + ""));
        } else {
            showToast(model.getMessage());
            orderCount.setText("0");
            cashInCome.setText(DataFormat.toDecimal("0"));
            aliPayInCome.setText(DataFormat.toDecimal("0"));
            weChatInCome.setText(DataFormat.toDecimal("0"));
            totalInCome.setText(DataFormat.toDecimal("0"));
        }
    }

    @Override
    public void get_cashiers(CashiersModel model) {
        if (model.getCode() == 0) {
            if (model.getList() != null) {
                // Cashiers are appended after the existing entries, and the adapter is cleared and
                // refilled with the whole list.
                cash_list.addAll(model.getList());
                cash_adapter.clear();
                cash_adapter.addAll(cash_list);
                cash_adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void error(String message) {
        // No toast once the activity is finishing.
        if (!isFinishing()) {
            showToast(message);
        }
    }

    /**
     * 退出
     */
    @OnClick(R.id.returnImg)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.rightTxt, R.id.cancelBt, R.id.okBt, R.id.aaa, R.id.xjBt, R.id.apiBt, R.id.wxBt, R.id.allsourceBt, R.id.todaytimeBt, R.id.yesterdaytimeBt, R.id.customtimeBt, R.id.start_timeLinear, R.id.end_timeLinear, 2131297060})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightTxt:
                // rightTxt toggles the filter panel open or closed.
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                } else {
                    screenLinear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cancelBt:
                // Restores every default (today, all cashiers, all sources, page 0) and refetches
                // at once. The custom time fields, and the custom range okBt reads, then hold
                // today's full start and end.
                size = 20;
                page = 0;
                pay_genres1 = "";
                pay_genres2 = "";
                pay_genres3 = "";
                cashier_id = -1;
                start_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 00:00";
                end_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 23:59";
                start_time1 = start_time;
                end_time1 = end_time;
                eTimeTxt.setText(end_time);
                sTimeTxt.setText(start_time);
                // setChecked does not fire the button's click handler, so the pay genres cleared
                // above stay cleared.
                allsourceBt.setChecked(true);

                // Cleared before the request so get_bill's append starts from an empty list.
                adapter.clear();
                titleTxt.setText(start_time.substring(0, 10) + "~" + end_time.substring(0, 10));
                presenter.get_billList(page, size, 0, cashier_id, start_time, end_time, pay_genres1, pay_genres2, pay_genres3);
                break;
            case R.id.okBt:
                // The custom range is applied only while the custom rows are visible and both ends
                // are picked. Otherwise start_time and end_time keep what the today or yesterday
                // button, cancelBt or onCreate last set.
                if (selectTimeLinear.getVisibility() == View.VISIBLE) {
                    if (!start_time1.isEmpty() && !end_time1.isEmpty()) {
                        start_time = start_time1;
                        end_time = end_time1;
                    }

                }
                adapter.clear();
                page = 0;
                // The title shows only the date part of each end.
                titleTxt.setText(start_time.substring(0, 10) + "~" + end_time.substring(0, 10));
                presenter.get_billList(page, size, 0, cashier_id, start_time, end_time, pay_genres1, pay_genres2, pay_genres3);
                break;
            case R.id.aaa:
                // Tapping the dim area closes the panel without applying anything.
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.xjBt:
                // Payment buttons only set the genres; they take effect on the next okBt.
                pay_genres1 = "Cash";
                pay_genres2 = "";
                pay_genres3 = "";
                break;
            case R.id.apiBt:
                // The Alipay choice sends three genre names at once.
                pay_genres1 = "AliPayFace";
                pay_genres2 = "AliPayCollectionCode";
                pay_genres3 = "AliPayPaymentCode";
                break;
            case R.id.wxBt:
                pay_genres1 = "WechatPayCollectionCode";
                pay_genres2 = "WechatPayFace";
                pay_genres3 = "WechatPayPaymentCode";
                break;
            case R.id.allsourceBt:
                pay_genres1 = "";
                pay_genres2 = "";
                pay_genres3 = "";
                break;
            case R.id.todaytimeBt:
                // Today and yesterday write straight into the sent range and hide the custom rows,
                // so okBt skips the custom range.
                start_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 00:00";
                end_time = TimeUtil.diycurrentTime("yyyy-MM-dd") + " 23:59";
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.yesterdaytimeBt:
                // TimeUtil.getTime1() supplies the date for both ends.
                start_time = TimeUtil.getTime1() + " 00:00";
                end_time = TimeUtil.getTime1() + " 23:59";
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.customtimeBt:
                // Only shows the start and end rows; the range itself is picked through the
                // dialog.
                selectTimeLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.start_timeLinear:
                // Set before the dialog opens so the listener knows which end to fill.
                select_time_type = "1";
                timePickerDialog.show();
                break;
            case R.id.end_timeLinear:
                // The type is set after show, but the listener reads it only when a time is
                // picked, which happens after this case returns.
                timePickerDialog.show();
                select_time_type = "0";
                break;
        }
    }
}
