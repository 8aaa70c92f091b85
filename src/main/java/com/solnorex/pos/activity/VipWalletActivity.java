/*
 * Shows one member's wallet: four money totals and a paged list of recharge and spending records
 * for the current shop, filtered by a time range. onCreate reads member_id from the intent, sets
 * the default range and requests page 0; init attaches the list adapter and downscroller adds
 * paging when the list is scrolled to its end. The fields page, size, start_time and end_time are
 * the shared state every getrecordslist call reads to build its query, and the filter panel and
 * time picker change them. A new range is not fetched when it is picked, only when okBt or
 * cancelBt clears the adapter, resets page to 0 and requests again.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.JsonHelper;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.dialog.TimePickerDialog;
import com.solnorex.pos.model.RechargeRecordModel;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VipWalletActivity extends BaseActivity {

    @BindView(R.id.moneyTxt1)
    TextView moneyTxt1;
    @BindView(R.id.moneyTxt2)
    TextView moneyTxt2;
    @BindView(R.id.moneyTxt3)
    TextView moneyTxt3;
    @BindView(R.id.moneyTxt4)
    TextView moneyTxt4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    /**
     * Rows accumulate here across pages; only the okBt and cancelBt branches clear them.
     */
    private CommonRecyclerAdapter<RechargeRecordModel.ListBean> adapter;
    /**
     * Defaults to 0 when the intent has no "member_id" extra.
     */
    int member_id;
    /**
     * Page sent with each request, starting at 0; the scroll listener increments it and okBt and
     * cancelBt set it back to 0.
     */
    private int page = 0;
    /**
     * Records per page; only cancelBt writes it, and it writes the same 10.
     */
    private int size = 10;
    /**
     * Both bounds hold TimeUtil.convertZoneISOTime output and go into the query string as they
     * are.
     */
    private String end_time = "";
    private String start_time = "";
    /**
     * Initial backing list for the adapter; getrecordslist later reassigns this field to each
     * reply's list before handing that list to addAll.
     */
    private List<RechargeRecordModel.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the first fetch, because both callbacks of getrecordslist close it.
        loadingDialog = new LoadingDialog(VipWalletActivity.this);
        rightImg.setImageResource(R.drawable.ic_calendar);
        titleTxt.setText("钱包");
        member_id = getIntent().getIntExtra("member_id", 0);
        // Default range from 2021-01-01 to 2221-01-01; alltimeBt and cancelBt restore these same
        // two bounds.
        start_time = TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
        end_time = TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");
        loadingDialog.show();
        getrecordslist();

        // select_time_type picks which bound a picked time sets: "0" sets the end, any other value
        // sets the start. The picked text gets ":00.000" appended to take the same
        // seconds-and-millis tail as the preset strings. Only the bound and its label change;
        // nothing is fetched until okBt.
        timePickerDialog = new TimePickerDialog(VipWalletActivity.this, new TimePickerDialog.OnSelectedListener() {

            @Override
            public void getData(String time) {
                LogUtils.v(time);
                if (select_time_type.equals("0")) {
                    end_time = TimeUtil.convertZoneISOTime(time + ":00.000");
                    eTimeTxt.setText(time);
                } else {
                    start_time = TimeUtil.convertZoneISOTime(time + ":00.000");
                    sTimeTxt.setText(time);
                }
            }
        });
        // Replies reach the adapter through runOnUiThread, which queues them behind this onCreate
        // call, so the adapter exists before the first addAll.
        init();
        downscroller();
    }

    private int total_pages;
    private String select_time_type;

    /**
     * The record layout must contain every id bound and clicked in this class.
     */
    @Override
    protected int getRootView() {
        return R.layout.activity_recharge_record;
    }

    /**
     * Each row shows the record name, created_at passed through TimeUtil.stampToDate in phoneTxt,
     * and the formatted amount with a type label.
     */
    void init() {
        adapter = new CommonRecyclerAdapter<RechargeRecordModel.ListBean>(VipWalletActivity.this, R.layout.item_recharge_record, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, RechargeRecordModel.ListBean item, int position) {
                try {
                    helper.setText(R.id.nameTxt, item.getName());
                    helper.setText(R.id.phoneTxt, TimeUtil.stampToDate(item.getCreated_at()));
                    // Only genre "Recharge" gets a "+" prefix and a green label; any other genre
                    // shows the amount as DataFormat.toDecimal returns it, with a red label.
                    if (item.getGenre().equals("Recharge")) {//+
                        helper.setText(R.id.moneyTxt, "+" + DataFormat.toDecimal(item.getAmount() + ""));
                        helper.setText(R.id.timeTxt, "充值");
                        helper.setTextColorRes(R.id.timeTxt, R.color.green);
                    } else {//-
                        helper.setText(R.id.moneyTxt, DataFormat.toDecimal(item.getAmount() + ""));
                        helper.setText(R.id.timeTxt, "消费");
                        helper.setTextColorRes(R.id.timeTxt, R.color.red);
                    }
                } catch (Exception e) {

                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(VipWalletActivity.this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the next page when scrolling stops with the last item fully visible and the latest
     * movement was downward.
     */
    void downscroller() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the sign of the latest dy is kept; a positive dy means the list moved
                // toward its end.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }

            // A field of the anonymous listener, so the direction carries from onScrolled into
            // onScrollStateChanged.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    // With 10 rows loaded, the bottom is reached when the last fully visible
                    // position is 9, which equals 10 - 1.
                    int itemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastCompletelyVisibleItemPosition == (itemCount - 1) && isSlidingToLast) {
                        //加载更多
                        if (page == total_pages) {
                            showToast("没有更多数据了");
                            return;
                        }
                        // Incremented before the call because getrecordslist reads the field to
                        // build the query.
                        page++;
                        getrecordslist();
                        return;
                    }
                }
            }
        });
    }

    private LoadingDialog loadingDialog;

    /**
     * Fetches one page for the current range and member. On code 0 it refreshes the four totals
     * that the reply carries and appends the records. The callbacks run off the main thread, so
     * all view work goes through runOnUiThread.
     */
    void getrecordslist() {
        // Query values in order page, size, shop, end, start and member; each %s takes the
        // String.valueOf form of its argument.
        OKHttpUtil.getInstance().get(String.format("/order/member/records?page=%s&size=%s&shop_id=%s&end_time=%s&start_time=%s&member_id=%s",
                page, size, Constants.SHOP_ID, end_time, start_time, member_id), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, because string() reads from the
                // network and the body can be consumed only once.
                String json = response.body().string();
                runOnUiThread(() -> {
                    loadingDialog.close();
                    RechargeRecordModel rechargeRecordModel = JsonHelper.jsonToObjByType(json, RechargeRecordModel.class);
                    // An unparseable reply shows the same toast as onFailure.
                    if (rechargeRecordModel == null) {
                        showToast("请求超时");
                        return;
                    }
                    if (rechargeRecordModel.getCode() == 0 && rechargeRecordModel.getStatistics() != null) {
                        moneyTxt1.setText(DataFormat.toDecimal(rechargeRecordModel.getStatistics().getBalance() + ""));
                        moneyTxt3.setText(DataFormat.toDecimal(rechargeRecordModel.getStatistics().getConsume() + ""));
                        moneyTxt2.setText(DataFormat.toDecimal(rechargeRecordModel.getStatistics().getRecharge() + ""));
                        moneyTxt4.setText(DataFormat.toDecimal(rechargeRecordModel.getStatistics().getYesterday_recharge() + ""));
                    }

                    // Set whatever the code is, so the scroll listener compares page against the
                    // newest value.
                    total_pages = rechargeRecordModel.getTotal_pages();

                    if (rechargeRecordModel.getCode() == 0) {
                        if (rechargeRecordModel.getList() != null) {
                            // The page is appended, not swapped in, so earlier pages stay; a
                            // code-0 reply with no list shows the server message.
                            list = rechargeRecordModel.getList();
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(rechargeRecordModel.getMessage());
                        }
                    } else {
                        showToast(rechargeRecordModel.getMessage());
                    }
                });
            }
        });
    }

    /**
     * The range presets only set start_time and end_time and hide the custom-range row; okBt runs
     * the query and cancelBt restores the defaults and reloads.
     */
    @OnClick({R.id.rightImg, R.id.alltimeBt, R.id.select_timeLinear, R.id.end_timeLinear,
            R.id.cancelBt, R.id.okBt, R.id.aaa, R.id.todaytimeBt, R.id.weekBt, R.id.monthBt, R.id.customtimeBt, R.id.start_timeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aaa:
                // Tapping the dim area only ever hides the panel.
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.rightImg:
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                } else {
                    screenLinear.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.alltimeBt:
                start_time = TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
                end_time = TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");
                selectTimeLinear.setVisibility(View.GONE);

                break;
            case R.id.todaytimeBt:
                // Today spans the current date from 00:00:00.000 to 23:59:59.000.
                start_time = TimeUtil.convertZoneISOTime(TimeUtil.diycurrentTime("yyyy-MM-dd") + " 00:00:00.000");
                end_time = TimeUtil.convertZoneISOTime(TimeUtil.diycurrentTime("yyyy-MM-dd") + " 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.weekBt:
                // The week bounds come from the "startTime" and "stopTime" entries of the map from
                // getDayWeek.
                start_time = TimeUtil.convertZoneISOTime(TimeUtil.getDayWeek().get("startTime") + " 00:00:00.000");
                end_time = TimeUtil.convertZoneISOTime(TimeUtil.getDayWeek().get("stopTime") + " 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.monthBt:
                // The month string holds the first date in characters 0–9 and the last date from
                // index 11, with one separator at index 10.
                start_time = TimeUtil.convertZoneISOTime(TimeUtil.get_month_frit_last().substring(0, 10) + " 00:00:00.000");
                end_time = TimeUtil.convertZoneISOTime(TimeUtil.get_month_frit_last().substring(11) + " 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.customtimeBt:
                selectTimeLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.start_timeLinear:
                // Tells the picker callback that the next picked time is the start bound.
                select_time_type = "1";
                timePickerDialog.show();
                break;
            case R.id.end_timeLinear:
                timePickerDialog.show();
                select_time_type = "0";
                break;
            case R.id.cancelBt:
                // Clears rows and paging, clears both labels, restores the default range and
                // checks alltimeBt so the radio group shows the restored range before reloading.
                adapter.clear();
                size = 10;
                page = 0;
                eTimeTxt.setText("");
                sTimeTxt.setText("");
                start_time = TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
                end_time = TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");
                alltimeBt.setChecked(true);
                loadingDialog.show();
                getrecordslist();
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                }
                break;
            case R.id.okBt:
                // Old rows are cleared and page reset so pages of the new range are not appended
                // after those of the previous one.
                adapter.clear();
                page = 0;
                loadingDialog.show();
                getrecordslist();
                if (screenLinear.getVisibility() == View.VISIBLE) {
                    screenLinear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filter panel views; filterLinear and dimLinear are bound from ids bbb and aaa.
     */
    @BindView(R.id.alltimeBt)
    RadioButton alltimeBt;
    @BindView(R.id.todaytimeBt)
    RadioButton todaytimeBt;
    @BindView(R.id.weekBt)
    RadioButton weekBt;
    @BindView(R.id.monthBt)
    RadioButton monthBt;
    @BindView(R.id.customtimeBt)
    RadioButton customtimeBt;
    @BindView(R.id.s_timeTxt)
    TextView sTimeTxt;
    @BindView(R.id.start_timeLinear)
    LinearLayout startTimeLinear;
    @BindView(R.id.e_timeTxt)
    TextView eTimeTxt;
    @BindView(R.id.end_timeLinear)
    LinearLayout endTimeLinear;
    @BindView(R.id.select_timeLinear)
    LinearLayout selectTimeLinear;
    @BindView(R.id.cancelBt)
    Button cancelBt;
    @BindView(R.id.okBt)
    Button okBt;
    @BindView(R.id.bbb)
    LinearLayout filterLinear;
    @BindView(R.id.aaa)
    LinearLayout dimLinear;
    @BindView(R.id.screenLinear)
    RelativeLayout screenLinear;
    /**
     * Created in onCreate; both the start and end rows open this one dialog.
     */
    TimePickerDialog timePickerDialog;
}
