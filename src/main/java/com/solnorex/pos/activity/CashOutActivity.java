/*
 * Lets the user withdraw their balance to a chosen payout channel. On creation it fires three
 * independent GET requests: one for channels, one for today's withdrawal count and limit, and one
 * for the balance. Each callback reads the body on the OkHttp thread and applies the parsed values
 * on the UI thread, storing them in fields that the submit check later reads. Tapping the channel
 * row opens a bottom popup list, and an item click there records channelId and fills the account
 * text. The submit button checks the form against those fields, posts the withdrawal, and opens
 * the success screen when the server returns code 0.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.CashOutInfo;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.pop_windows.CustomPopWindow;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CashOutActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.accountImg)
    ImageView accountImg;
    @BindView(R.id.accountTxt)
    TextView accountTxt;
    @BindView(R.id.moneyEdit)
    EditText moneyEdit;
    @BindView(R.id.tipsTxt)
    TextView tipsTxt;
    @BindView(R.id.operationLin)
    LinearLayout operationLin;
    @BindView(R.id.cashLin)
    LinearLayout cashLin;
    @BindView(R.id.cashOutTimeTxt)
    TextView cashOutTimeTxt;
    @BindView(R.id.zhanghuTxt)
    TextView zhanghuTxt;
    @BindView(R.id.cashOutTimesTxt)
    TextView cashOutTimesTxt;
    @BindView(R.id.tipsLin)
    LinearLayout tipsLin;
    /**
     * A single adapter shared by every popup list; init creates it once, and each new popup's
     * RecyclerView is bound to it again.
     */
    private CommonRecyclerAdapter<CashOutInfo> cashOutInfoCommonRecyclerAdapter;
    private List<CashOutInfo> cashOutInfoList = new ArrayList<>();
    //弹出窗口
    CustomPopWindow mListPopWindow;
    /**
     * Id of the selected payout channel, 0 until a list item is clicked; the submit check looks at
     * the account text, not this value.
     */
    private int channelId = 0;
    private String money = "";
    private String today_money = "";
    /**
     * Available balance from the server's balance field, in the same unit DataFormat.getPrice
     * gives with factor 10000; submit compares the typed amount against it.
     */
    private int withdrawal_amount;
    /**
     * Withdrawals already made today and the daily allowance, both from findCount. Both start at
     * 0, so until that reply arrives the equality check on submit reports the limit as reached.
     */
    private int with_draw_count;
    private int count;

    @Override
    protected int getRootView() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("提现");
        rightTxt.setText("提现记录");
        // Stays hidden until a channel is picked; INVISIBLE keeps its layout space.
        cashOutTimeTxt.setVisibility(View.INVISIBLE);
        init();
        // The three requests are not ordered against each other, and each callback writes only its
        // own fields.
        get_findChannel();
        get_findCount();
        get_findBalance();
    }

    @SuppressLint("SetTextI18n")
    void init() {
        // Rows show the channel name, plus the last four characters of the account for any channel
        // other than 微信; the account must be at least four characters long or substring throws.
        cashOutInfoCommonRecyclerAdapter = new CommonRecyclerAdapter<CashOutInfo>(CashOutActivity.this, R.layout.item_cash_out_channel, cashOutInfoList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CashOutInfo item, int position) {
                String account = item.getAccount();
                if (item.getSub_channel().equals("微信")) {
                    helper.setText(R.id.channelTxt, item.getSub_channel());
                } else {
                    helper.setText(R.id.channelTxt, item.getSub_channel() + "（" + account.substring(account.length() - 4) + "）");
                }
                helper.getView(R.id.channelImg).setVisibility(View.GONE);
            }
        };
        // Reads the clicked item from the adapter's data, so it matches the rows on screen. It
        // replaces the 选择提现方式 label that the submit check tests for, and stores channelId for
        // extract.
        cashOutInfoCommonRecyclerAdapter.setOnItemClickListener((holder, v, position) -> {
            zhanghuTxt.setText("到账");
            String account = cashOutInfoCommonRecyclerAdapter.getData().get(position).getAccount();
            accountTxt.setText(cashOutInfoCommonRecyclerAdapter.getData().get(position).getSub_channel() + "（" + account.substring(account.length() - 4) + "）");
            cashOutTimeTxt.setText("2个工作日内到账");
            cashOutTimeTxt.setVisibility(View.VISIBLE);
            channelId = cashOutInfoCommonRecyclerAdapter.getData().get(position).getId();
            // pop_window assigns mListPopWindow before the list can be shown, so it is non-null
            // when an item is clicked.
            mListPopWindow.dissmiss();
        });

    }

    /**
     * Builds a new popup on every tap. It inflates the layout, wires the list and buttons, then
     * shows the popup at the bottom at full width and 5/8 of the screen height, e.g. 1000 px on a
     * 1600 px screen.
     */
    public void pop_window() {
        View contentView = LayoutInflater.from(CashOutActivity.this).inflate(
                R.layout.pop_cash_out_channel, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 5 / 8)
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds the shared adapter and refills it from cashOutInfoList, so the popup shows the latest
     * list fetched by get_findChannel.
     */
    public void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayout addBankCardLin = contentView.findViewById(R.id.addBankCardLin);
        LinearLayout cancelLin = contentView.findViewById(R.id.cancelLin);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cashOutInfoCommonRecyclerAdapter);
        cashOutInfoCommonRecyclerAdapter.clear();
        cashOutInfoCommonRecyclerAdapter.addAll(cashOutInfoList);
        cashOutInfoCommonRecyclerAdapter.notifyDataSetChanged();
        // Both handlers read mListPopWindow only when clicked; this method runs before pop_window
        // assigns it, but clicks come after.
        cancelLin.setOnClickListener(v -> mListPopWindow.dissmiss());
        addBankCardLin.setOnClickListener(v -> {
            startActivity(new Intent(CashOutActivity.this, AddBinkCardActivity.class));
            mListPopWindow.dissmiss();
        });
    }

    /**
     * Refetches channels whenever the activity returns from being stopped, e.g. after
     * AddBinkCardActivity, so a newly added card can appear; balance and count are not refreshed
     * here.
     */
    @Override
    protected void onRestart() {
        get_findChannel();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.allcashTxt, R.id.cashLin, R.id.operationLin,R.id.rightTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.operationLin:
                // Checks run in order and stop at the first failure: a channel is chosen, an
                // amount is entered, the amount is within the balance, the amount is positive, and
                // today's count is not at the limit.
                if (accountTxt.getText().toString().equals("选择提现方式")) {
                    showToast("请选择提现方式");
                } else if(moneyEdit.getText().toString().equals("")){
                    showToast("请输入提现金额");
                }else if(DataFormat.getPrice(moneyEdit.getText().toString(), 10000)>withdrawal_amount){
                    showToast("超出可提现金额，请修改提现金额");
                }else if(DataFormat.getPrice(moneyEdit.getText().toString())<=0){
                    showToast("请输入正确的提现金额");
                }else if(with_draw_count == count){
                    showToast("超过提现次数");
                }else {
                    extract(channelId, DataFormat.getPrice(moneyEdit.getText().toString(), 10000));
                }
                break;
            case R.id.cashLin:
                pop_window();
                break;
            case R.id.rightTxt:
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.allcashTxt:
                // Fills in the full balance, formatted from withdrawal_amount with the same "2"
                // and 10000 arguments used for the tips text.
                moneyEdit.setText(DataFormat.toDecimal(""+withdrawal_amount,"2",10000));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

    }

    /**
     * Network failures and exceptions are ignored, leaving withdrawal_amount at its last value,
     * which is 0 before any success.
     */
    public void get_findBalance(){
        OKHttpUtil.getInstance().get("/commission/withdraw/findBalance", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    LogUtils.v(data + response.code());
                    // Only field and view updates are posted to the UI thread; the body string was
                    // read on the OkHttp thread.
                    runOnUiThread(() -> {
                        if (JsonUtil.getjsonitem(data, "code").equals("0")) {
                            withdrawal_amount = StringUtil.getInt(JsonUtil.getjsonitem(data, "balance"));
                            tipsTxt.setText("零钱余额￥" + DataFormat.toDecimal("" + withdrawal_amount, "2", 10000));
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    public void get_findCount(){
        OKHttpUtil.getInstance().get("/commission/withdraw/findCount", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    LogUtils.v(data + response.code());
                    runOnUiThread(() -> {
                        if (JsonUtil.getjsonitem(data, "code").equals("0")) {
                            today_money = JsonUtil.getjsonitem(data, "balance");
                            with_draw_count = StringUtil.getInt(JsonUtil.getjsonitem(data,"with_draw_count"));
                            count = StringUtil.getInt(JsonUtil.getjsonitem(data,"count"));
                            // Shows used and allowed counts, e.g. 1/3 after one of three
                            // withdrawals.
                            cashOutTimesTxt.setText("今日提现次数"+with_draw_count+"/"+count);
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Replaces cashOutInfoList with the server list when code is 0, then refreshes the adapter.
     */
    public void get_findChannel()  {
        OKHttpUtil.getInstance().get("/commission/withdraw/findChannel", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    LogUtils.v(data + response.code());
                    runOnUiThread(() -> {
                        if (JsonUtil.getjsonitem(data, "code").equals("0")) {
                            // A list value of "null" keeps the previous cashOutInfoList.
                            if (!JsonUtil.getjsonitem(data, "list").equals("null")) {
                                cashOutInfoList = GsonUtil.jsonToList(JsonUtil.getjsonitem(data, "list"), CashOutInfo.class);
                            }
                            // A null or empty result skips the adapter update, so the adapter's
                            // old rows stay in place.
                            if (cashOutInfoList != null) {
                                if (cashOutInfoList.size() > 0) {
                                    cashOutInfoCommonRecyclerAdapter.clear();
                                    cashOutInfoCommonRecyclerAdapter.addAll(cashOutInfoList);
                                    cashOutInfoCommonRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Posts id and money as a JSON body through post4head; money is the scaled amount from
     * getPrice, not the typed text.
     */
    public void extract(int id,int money) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("money", money);
        RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/commission/withdraw/extract", requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only this request tells the user about a network failure; the three lookups fail
                // silently.
                runOnUiThread(() -> showToast("请求超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String data = response.body().string();
                    LogUtils.v(data + response.code());
                    runOnUiThread(() -> {
                        // On code 0 the success screen receives the account label and the amount
                        // exactly as typed, not the scaled value.
                        if (JsonUtil.getjsonitem(data,"code").equals("0")){
                            startActivity(new Intent(CashOutActivity.this, CashOutSuccessActivity.class)
                                    .putExtra("bank", accountTxt.getText().toString())
                                    .putExtra("money", moneyEdit.getText().toString()));
                        }
                        // The server message is shown on success and on failure alike.
                        showToast(JsonUtil.getjsonitem(data,"message"));
                    });
                } catch (Exception ignored) {

                }
            }
        });
    }
}
