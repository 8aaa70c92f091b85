/*
 * Shows a shop's member recharge records with four summary amounts, a paged list and a time-range
 * filter. Query state is held in fields: page, size, start_time and end_time. Preset and custom
 * time controls change only the two time fields, while the ok and reset buttons clear the list,
 * set page back to 0 and fetch again. Scrolling down until the last row is fully visible requests
 * the next page and adds it to the rows already shown. Each HTTP callback runs off the main thread
 * and posts its work with runOnUiThread before it touches any view.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.moneyTxt3)
    TextView moneyTxt3;
    @BindView(R.id.moneyTxt2)
    TextView moneyTxt2;
    @BindView(R.id.moneyTxt4)
    TextView moneyTxt4;
    @BindView(R.id.moneyTxt1)
    TextView moneyTxt1;
    @BindView(R.id.screenLinear)
    RelativeLayout screenLinear;
    @BindView(R.id.e_timeTxt)
    TextView eTimeTxt;
    @BindView(R.id.end_timeLinear)
    LinearLayout endTimeLinear;
    @BindView(R.id.s_timeTxt)
    TextView sTimeTxt;
    @BindView(R.id.start_timeLinear)
    LinearLayout startTimeLinear;
    @BindView(R.id.select_timeLinear)
    LinearLayout selectTimeLinear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancelBt)
    Button cancelBt;
    @BindView(R.id.okBt)
    Button okBt;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.aaa)
    LinearLayout dimLinear;
    @BindView(R.id.bbb)
    LinearLayout filterLinear;

    @BindView(R.id.todaytimeBt)
    RadioButton todaytimeBt;
    @BindView(R.id.weekBt)
    RadioButton weekBt;
    @BindView(R.id.monthBt)
    RadioButton monthBt;
    @BindView(R.id.alltimeBt)
    RadioButton alltimeBt;
    @BindView(R.id.customtimeBt)
    RadioButton customtimeBt;

    /**
     * Holds every row loaded so far across pages; it is emptied only by the ok and reset buttons.
     */
    private CommonRecyclerAdapter<RechargeRecordModel.ListBean> adapter;
    private LoadingDialog loadingDialog;
    /**
     * page is the index sent to the server and size is the number of rows requested per page; both
     * are placed in the query string.
     */
    private int page=0,size=10;
    /**
     * Copied from the latest response and compared with page to decide whether another page
     * exists.
     */
    private int total_pages;
    /**
     * Zone-adjusted ISO strings from TimeUtil.convertZoneISOTime; onCreate sets a very wide
     * default range.
     */
    private String end_time="",start_time="";
    /**
     * Replaced by each response's page of rows, so it never holds the full set; the adapter does.
     */
    private List<RechargeRecordModel.ListBean> list =new ArrayList<>();

    /**
     * Tells the picker callback which field to fill: "0" means end time, and any other value means
     * start time.
     */
    private String select_time_type;//0结束，1开始
    TimePickerDialog timePickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before getrecordslist runs, because both the fetch and its
        // callback use it.
        loadingDialog=new LoadingDialog(this);
        rightImg.setImageResource(R.drawable.ic_calendar);
        titleTxt.setText("充值记录");

        // A fixed early start and a far-future end together act as "all time" until the user
        // narrows the range.
        start_time= TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
        end_time= TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");

        loadingDialog.show();
        // The response is posted to the main thread from a background thread, so it runs after
        // onCreate returns, by which time init has created the adapter.
        getrecordslist();

        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnSelectedListener() {
            @Override
            public void getData(String result) {
                LogUtils.v(result);
                if (select_time_type.equals("0")){
                    // The picker result stops at minutes, so appending ":00.000" completes the
                    // timestamp; for example, a value ending in 14:05 becomes 14:05:00.000.
                    end_time=TimeUtil.convertZoneISOTime(result+":00.000");
                    eTimeTxt.setText(result);
                }else {
                    start_time=TimeUtil.convertZoneISOTime(result+":00.000");
                    sTimeTxt.setText(result);
                }
            }
        });

        // init runs before downscroller because the scroll listener casts the layout manager that
        // init installs.
        init();
        downscroller();
    }

    void init(){
        adapter=new CommonRecyclerAdapter<RechargeRecordModel.ListBean>(this,R.layout.item_recharge_record,list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, RechargeRecordModel.ListBean item, int position) {
                try{
                    helper.setText(R.id.nameTxt,item.getName());
                    helper.setText(R.id.phoneTxt,item.getPhone());
                    // The amount is turned into a string and then formatted by
                    // DataFormat.toDecimal.
                    helper.setText(R.id.moneyTxt, DataFormat.toDecimal(""+item.getAmount()));
                    // created_at is a stamp that TimeUtil.stampToDate converts to display text.
                    helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getCreated_at()));
                }catch (Exception e){

                }
            }
        };
        // A LinearLayoutManager is required because the scroll listener casts to that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    void downscroller(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Stays true only while the most recent scroll moved downward, so reaching the bottom
            // by scrolling up does not load more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // For example, with 10 rows loaded the bottom is reached when the last fully
                    // visible position is 9.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (page == total_pages){
                            showToast("没有更多数据了");
                            return;
                        }else {
                            page++;
                        }
                        getrecordslist();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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

    void getrecordslist(){
      // page, size, shop id, end_time and start_time are filled into the query string in that
      // order by the %s placeholders.
      OKHttpUtil.getInstance().get(String.format("/order/member/records?page=%s&size=%s&shop_id=%s&end_time=%s&start_time=%s",page,size,Constants.SHOP_ID,end_time,start_time), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls this off the main thread, so closing the dialog and showing the
                // toast are posted to the UI thread.
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("请求超时");
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read here on the background thread, because reading it is blocking
                // I/O and is not allowed on the main thread.
                String body=response.body().string();
                runOnUiThread(() -> {
                    loadingDialog.close();
                    // A body that cannot be parsed into a model is reported with the same message
                    // as a network failure.
                    RechargeRecordModel model=JsonHelper.jsonToObjByType(body,RechargeRecordModel.class);
                    if (model==null){
                        showToast("请求超时");
                        return;
                    }
                    // The summary amounts change only on success with statistics present:
                    // moneyTxt1 shows balance, moneyTxt3 consume, moneyTxt2 recharge and moneyTxt4
                    // yesterday's recharge.
                    if (model.getCode()==0&&model.getStatistics()!=null){
                        moneyTxt1.setText(DataFormat.toDecimal(""+model.getStatistics().getBalance()));
                        moneyTxt3.setText(DataFormat.toDecimal(""+model.getStatistics().getConsume()));
                        moneyTxt2.setText(DataFormat.toDecimal(""+model.getStatistics().getRecharge()));
                        moneyTxt4.setText(DataFormat.toDecimal(""+model.getStatistics().getYesterday_recharge()));
                    }
                    // total_pages is stored before the code is checked, so an error response still
                    // updates it.
                    total_pages=model.getTotal_pages();
                    if (model.getCode()==0){
                        if (model.getList()!=null){
                            list=model.getList();
                            // addAll appends this page to the adapter, so rows from earlier pages
                            // stay on screen.
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();
                        }else {
                            showToast(model.getMessage());
                        }
                    }else {
                        showToast(model.getMessage());
                    }
                });
            }
        });
    }


    /**
     * One handler serves the toolbar icon, the filter panel's buttons and the dim area; rightImg
     * toggles the panel open and closed.
     */
    @OnClick({R.id.okBt, R.id.rightImg,R.id.end_timeLinear, R.id.start_timeLinear, R.id.cancelBt,R.id.aaa,R.id.todaytimeBt,R.id.weekBt,R.id.monthBt,R.id.alltimeBt,R.id.customtimeBt,R.id.returnImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okBt:
                // Applying a filter starts over: the list is cleared and the fetch begins again at
                // page 0 with the chosen times.
                adapter.clear();
                page=0;
                loadingDialog.show();
                getrecordslist();
                if (screenLinear.getVisibility()==View.VISIBLE)
                    screenLinear.setVisibility(View.GONE);
                break;
            case R.id.rightImg:
                if (screenLinear.getVisibility()==View.VISIBLE)
                    screenLinear.setVisibility(View.GONE);
                else
                    screenLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.end_timeLinear:
                timePickerDialog.show();
                // The type is set after show() is called; the value is read only when a time is
                // picked, which happens after this line runs.
                select_time_type="0";
                break;
            case R.id.start_timeLinear:
                select_time_type="1";
                timePickerDialog.show();
                break;
            // Reset restores size, page, empty time labels, the default wide range and the
            // all-time button, then reloads.
            case R.id.cancelBt://重置
                adapter.clear();
                size=10;
                page=0;
                eTimeTxt.setText("");
                sTimeTxt.setText("");

                start_time= TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
                end_time= TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");
                alltimeBt.setChecked(true);

                loadingDialog.show();
                getrecordslist();
                if (screenLinear.getVisibility()==View.VISIBLE)
                    screenLinear.setVisibility(View.GONE);
                break;
            case R.id.aaa:
                // Tapping the view bound as dimLinear only hides the panel; it does not reload.
                if (screenLinear.getVisibility()==View.VISIBLE)
                    screenLinear.setVisibility(View.GONE);
                break;
            case R.id.todaytimeBt://今天
                // Preset buttons only set start_time and end_time and hide the custom rows; no
                // request is made until ok is pressed.
                start_time=TimeUtil.convertZoneISOTime(TimeUtil.diycurrentTime("yyyy-MM-dd")+" 00:00:00.000");
                end_time=TimeUtil.convertZoneISOTime(TimeUtil.diycurrentTime("yyyy-MM-dd")+" 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.weekBt://本周
                start_time=TimeUtil.convertZoneISOTime(TimeUtil.getDayWeek().get("startTime")+" 00:00:00.000");
                end_time=TimeUtil.convertZoneISOTime(TimeUtil.getDayWeek().get("stopTime")+" 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.monthBt:
                // Characters 0 to 9 are taken as the start date and everything from index 11 as
                // the end date, so the returned string must hold two ten-character dates separated
                // by one character.
                start_time=TimeUtil.convertZoneISOTime(TimeUtil.get_month_frit_last().substring(0,10)+" 00:00:00.000");
                end_time=TimeUtil.convertZoneISOTime(TimeUtil.get_month_frit_last().substring(11)+" 23:59:59.000");
                selectTimeLinear.setVisibility(View.GONE);
                break;
            case R.id.alltimeBt://全部
                selectTimeLinear.setVisibility(View.GONE);
                start_time= TimeUtil.convertZoneISOTime("2021-01-01 00:00:00.000");
                end_time= TimeUtil.convertZoneISOTime("2221-01-01 00:00:00.000");
                break;
            case R.id.customtimeBt://自定义
                // Choosing custom only shows the picker rows; the times keep their previous values
                // until the user picks new ones.
                selectTimeLinear.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_recharge_record;
    }
}
