/*
 * Shows the merchant wallet: three totals and a list of days, each day holding its own list of
 * income entries. walletHome sends one request, and OkHttp runs its callback on a background
 * thread. The totals are written back through runOnUiThread. The day list is stored in
 * walletModelList and handed to the main thread with message 1111, where the handler refills the
 * outer adapter. Every response and every failure also sends 2222, which closes the loading dialog
 * opened in onCreate. onRestart repeats the request, so the figures reload when the user comes
 * back from a screen opened here.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.WalletModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletActivity extends AppCompatActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Day groups from the last response. walletHome swaps in a new list object rather than
     * changing this one, and the handler then copies it into the outer adapter with clear and
     * addAll.
     */
    private List<WalletModel.ListBeanX> walletModelList = new ArrayList<>();
    private CommonRecyclerAdapter<WalletModel.ListBeanX> walletModelCommonRecyclerAdapter;


    @BindView(R.id.bodyLinear)
    LinearLayout bodyLinear;
    @BindView(R.id.streamTxt)
    TextView streamTxt;
    @BindView(R.id.withdrawTxt)
    TextView withdrawTxt;
    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.in_comeTxt)
    TextView inComeTxt;
    @BindView(R.id.cumulative_incomeTxt)
    TextView cumulativeIncomeTxt;
    private String balance;
    private String cumulative_income;
    private String in_come;


    private LoadingDialog loadingDialog;

    /**
     * 处理消息线程
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 1111 means walletModelList holds a fresh response, so the adapter is refilled from
            // it. Any other code, in practice the 2222 that walletHome sends on both success and
            // failure, only closes the loading dialog.
            if (msg.what == 1111) {
                try {
                    if (walletModelList != null) {
                        // Clearing before addAll makes a reload replace the days already shown
                        // instead of appending to them.
                        walletModelCommonRecyclerAdapter.clear();
                        walletModelCommonRecyclerAdapter.addAll(walletModelList);
                        walletModelCommonRecyclerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            } else {
                loadingDialog.close();
            }
        }
    };


    @SuppressLint("Range")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come before init and walletHome, because both use the bound views.
        ButterKnife.bind(this);

        bodyLinear.setAlpha(0.9f);

        init();

        // The dialog is created before walletHome starts, so the 2222 message that closes it never
        // finds loadingDialog null.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        walletHome();


    }

    /**
     * Builds the outer adapter, with one row per day; each row builds its own inner adapter over
     * that day's entries.
     */
    void init() {
        walletModelCommonRecyclerAdapter = new CommonRecyclerAdapter<WalletModel.ListBeanX>(WalletActivity.this, R.layout.item_wallet_one, walletModelList) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper helper, WalletModel.ListBeanX item, int position) {

                try {
                    if (item.getDay() != null) {
                        helper.setText(R.id.timeTxt, item.getDay());
                    }

                    List<WalletModel.ListBeanX.ListBean> walletItemModelList;
                    // A day with a null list is treated as empty, so its row shows the
                    // noreceivables text instead of the nested list.
                    if (item.getList() != null) {
                        walletItemModelList = item.getList();
                    } else {
                        walletItemModelList = new ArrayList<>();
                    }

                    // The click reads the day from walletModelList at the row's bind-time position
                    // and passes it as the "time" extra. WalletIncomeDetailActivity uses that
                    // value as both the start and the end of its query.
                    helper.setOnClickListener(R.id.queryTxt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(WalletActivity.this, WalletIncomeDetailActivity.class).putExtra("time",walletModelList.get(position).getDay()));
                        }
                    });


                    // The view for the current case is shown and the other hidden, as a recycled
                    // row may come from a day of the other case.
                    if (walletItemModelList.size()>0){
                        helper.setVisible(R.id.recyclerview,View.VISIBLE);
                        helper.setVisible(R.id.noreceivablesTxt,View.GONE);
                    }else {
                        helper.setVisible(R.id.noreceivablesTxt,View.VISIBLE);
                        helper.setVisible(R.id.recyclerview,View.GONE);
                    }

                    // A new inner adapter and layout manager are made on every bind, so a recycled
                    // row never keeps the previous day's entries.
                    RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                    CommonRecyclerAdapter<WalletModel.ListBeanX.ListBean> itemAdapter = new CommonRecyclerAdapter<WalletModel.ListBeanX.ListBean>(WalletActivity.this, R.layout.item_wallet_two, walletItemModelList) {
                        @Override
                        public void onUpdate(BaseAdapterHelper helper, WalletModel.ListBeanX.ListBean item, int position) {

                            String text;
                            // divide_type chooses the label placed in typeTxt; any value other
                            // than the four listed gives an empty label.
                            if (item.getDivide_type().equals("AdProportion")) {
                                text = "广告";
                            } else if (item.getDivide_type().equals("FlowProportion")) {
                                text = "刷脸";
                            } else if (item.getDivide_type().equals("OnceCash")) {
                                text = "推广费";
                            } else if (item.getDivide_type().equals("RepeatCash")) {
                                text = "去重销";
                            } else {
                                text = "";
                            }
                            // The amount is turned into a string by concatenation before it is
                            // formatted, then prefixed with the currency sign.
                            helper.setText(R.id.moneyTxt, "￥" + DataFormat.toDecimal4("" + item.getAmount()));
                            if (item.getSeparate_recording_time() != null) {
                                // The formatted time string is cut from index 11 onward, keeping
                                // only its tail, because the day is already shown as the row's
                                // heading.
                                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.getSeparate_recording_time()).substring(11));
                            }
                            if (item.getSource() != null) {
                                helper.setText(R.id.typeTxt, item.getSource() + "收益 " + text + "收益");
                            }
                        }
                    };


                    recyclerView.setLayoutManager(new LinearLayoutManager(WalletActivity.this));
                    recyclerView.setAdapter(itemAdapter);
                } catch (Exception e){}
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(WalletActivity.this));
        recyclerview.setAdapter(walletModelCommonRecyclerAdapter);
    }

    @Override
    protected void onRestart() {
        // This runs when the activity comes back to the front, for example after a screen opened
        // from onViewClicked is closed, so the totals and days are fetched again.
        walletHome();
        super.onRestart();
    }
    /**
     * 钱包首页
     */
    void walletHome() {
        OKHttpUtil.getInstance().get("/commission/merchants/walletHome",new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2222);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 2222 is sent before the body is read, so the dialog closes even if the parsing
                // below throws and is swallowed.
                handler.sendEmptyMessage(2222);

                Gson gson = new Gson();
                String json = response.body().string();
                Log.e("钱包信息：", json);
                try {
                    // Only code "0" changes the screen. When list is the text "null", the earlier
                    // days stay and only the three totals are refreshed.
                    if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                        List<WalletModel.ListBeanX> walletIncomeModelList;
                        if (!JsonUtil.getjsonitem(json, "list").equals("null")) {
                            walletIncomeModelList = gson.fromJson(JsonUtil.getjsonitem(json, "list"), new TypeToken<List<WalletModel.ListBeanX>>() {
                            }.getType());

                            // The reference is swapped on the OkHttp thread, and the 1111 message
                            // makes the main thread copy it into the adapter.
                            walletModelList = walletIncomeModelList;

                            if (walletModelList!=null){
                                handler.sendEmptyMessage(1111);
                            }

                            // TextViews may only be changed on the main thread, so the totals are
                            // set inside runOnUiThread. Each one is read again from the captured
                            // json string there.
                            runOnUiThread(() -> {
                                balanceTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "balance")));
                                cumulativeIncomeTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "cumulative_income")));
                                inComeTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "in_come")));
                            });
                        } else {
                            runOnUiThread(() -> {
                                balanceTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "balance")));
                                cumulativeIncomeTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "cumulative_income")));
                                inComeTxt.setText("￥" + DataFormat.toDecimal4(JsonUtil.getjsonitem(json, "in_come")));
                            });
                        }
                    }
                }catch (Exception e){

                }

            }
        });
    }



    /**
     * Serves all four clickable views wired by WalletActivity_ViewBinding. Three of them open
     * another screen, and returnImg closes this one.
     */
    @OnClick({R.id.streamTxt, R.id.withdrawTxt, R.id.returnImg, R.id.rightTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.streamTxt:
                startActivity(new Intent(WalletActivity.this,BillActivity.class));
                break;
            case R.id.withdrawTxt:
                startActivity(new Intent(WalletActivity.this,CashOutActivity.class));
                break;
            case R.id.returnImg:
                finish();
                break;
            case R.id.rightTxt:
                startActivity(new Intent(WalletActivity.this,WithdrawalActivity.class));
                break;
        }
    }
}
