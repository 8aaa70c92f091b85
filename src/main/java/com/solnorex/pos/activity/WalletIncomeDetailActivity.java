/*
 * Shows the income entries for one day, which arrives in the "time" extra, together with that
 * day's entry count and total amount. onCreate sends a single request for page 0, size 10, using
 * that day as both start and end time. The response is read on an OkHttp thread, and the count and
 * amount are written through runOnUiThread. Parsed entries are appended to
 * walletIncomeDetailModelList, and message 1111 then tells the main-thread handler to refill the
 * adapter. Message 1112 shows an error toast instead.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnorex.pos.DB.Model.IncomeModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletIncomeDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Only ever appended to, in IncomeDetail; the handler copies the whole list into the adapter
     * each time.
     */
    private List<IncomeModel.ListBean> walletIncomeDetailModelList = new ArrayList<>();
    private CommonRecyclerAdapter<IncomeModel.ListBean> walletIncomeDetailModelCommonRecyclerAdapter;

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.strokenumberTxt)
    TextView strokenumberTxt;
    @BindView(R.id.totalTxt)
    TextView totalTxt;
    @BindView(R.id.receivablesLinear)
    LinearLayout receivablesLinear;

    private int sum;
    private int num;
    private String count;
    private String total;
    private String day;

    /**
     * 处理消息线程
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1111 replaces the adapter's contents with the full list. 1112 is sent when the code
            // is not "0" or the list is the text "null".
            if (msg.what == 1111) {

                walletIncomeDetailModelCommonRecyclerAdapter.clear();
                walletIncomeDetailModelCommonRecyclerAdapter.addAll(walletIncomeDetailModelList);
                walletIncomeDetailModelCommonRecyclerAdapter.notifyDataSetChanged();

            }else if (msg.what == 1112) {
                ToastUtil.show(WalletIncomeDetailActivity.this,"获取错误");
            }
        }
    };



    @Override
    protected int getRootView() {
        return R.layout.activity_wallet_income_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeTxt.setText(getIntent().getStringExtra("time"));

        // The request starts before init creates the adapter. The handler's messages run on the
        // main thread, though, and that thread stays busy in onCreate until init returns, so
        // message 1111 finds the adapter already set.
        IncomeDetail(0,10,getIntent().getStringExtra("time"),getIntent().getStringExtra("time"));

        init();
    }

    void init() {
        walletIncomeDetailModelCommonRecyclerAdapter = new CommonRecyclerAdapter<IncomeModel.ListBean>(WalletIncomeDetailActivity.this, R.layout.item_wallet_two, walletIncomeDetailModelList) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, IncomeModel.ListBean item, int position) {
                String text ;
                // The labels for the two cash types differ from those WalletActivity uses. Any
                // unknown type gets an empty label.
                if (item.getDivide_type().equals("AdProportion")) {
                    text = "广告";
                } else if (item.getDivide_type().equals("FlowProportion")) {
                    text = "刷脸";
                } else if (item.getDivide_type().equals("OnceCash")) {
                    text = "单次现金";
                } else if (item.getDivide_type().equals("RepeatCash")) {
                    text = "多次现金";
                } else {
                    text = "";
                }
                helper.setText(R.id.moneyTxt, "￥" + DataFormat.toDecimal4("" + item.getAmount()));
                // Keeps the formatted time from index 11 onward, because the day itself is already
                // shown in timeTxt at the top of the screen.
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getSeparate_recording_time()).substring(11));
                helper.setText(R.id.typeTxt, item.getSource() + "收益 " + text + "收益");
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(WalletIncomeDetailActivity.this));
        recyclerview.setAdapter(walletIncomeDetailModelCommonRecyclerAdapter);
    }


    @SuppressLint("DefaultLocale")
    void IncomeDetail(int page, int size, String start_time, String end_time) {


        // The query is built from the four arguments. Here page is 0, size is 10, and both times
        // are the same day string.
        OKHttpUtil.getInstance().get(String.format("/commission/income/list?page=%d&size=%d&start_time=%s&end_time=%s", page, size, start_time,end_time), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String json = response.body().string();
                Log.e("收益详情：", json);

                // The count and amount are displayed whatever the code is, before the code check
                // below.
                runOnUiThread(() -> {
                    strokenumberTxt.setText("奖励笔数 "+JsonUtil.getjsonitem(json,"count"));
                    totalTxt.setText("￥ "+DataFormat.toDecimal4(""+JsonUtil.getjsonitem(json,"amount")));
                });

                // Entries are parsed only when the code is "0" and the list is not the text
                // "null"; every other response sends 1112.
                if (JsonUtil.getjsonitem(json, "code").equals("0") && !JsonUtil.getjsonitem(json, "list").equals("null")) {
                    List<IncomeModel.ListBean> entries = gson.fromJson(JsonUtil.getjsonitem(json, "list"), new TypeToken<List<IncomeModel.ListBean>>() {
                    }.getType());
                    walletIncomeDetailModelList.addAll(entries);
                    handler.sendEmptyMessage(1111);
                } else {
                    handler.sendEmptyMessage(1112);
                }

            }
        });
    }

}
