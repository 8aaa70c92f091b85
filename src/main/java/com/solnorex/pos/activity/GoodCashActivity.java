package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.DAO.DbOrder;
import com.solnorex.pos.DB.DAO.DbOrderDetails;
import com.solnorex.pos.DB.Model.LimitModel;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.DB.Model.OrderModel;
import com.solnorex.pos.DB.Model.PlaceOrderModel;
import com.solnorex.pos.DB.Model.VipModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.DateHelper;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.advertisement.AdvertisementActivity;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.dialog.ActivationDialog;
import com.solnorex.pos.dialog.AddCodeFreeGoodsDialog;
import com.solnorex.pos.dialog.ModifiedQuantityDialog;
import com.solnorex.pos.dialog.SelectGoodDialog;
import com.solnorex.pos.dialog.SelectVipDialog;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GoodCashActivity extends BaseActivity {
    @BindView(R.id.btnAddGoods)
    ImageView btnAddGoods;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cash1)
    LinearLayout cash1;
    @BindView(R.id.goodnumTxt)
    TextView goodnumTxt;
    @BindView(R.id.memberTxt)
    TextView memberTxt;
    @BindView(R.id.pricesum)
    TextView pricesum;
    @BindView(R.id.inputBarCode)
    EditText inputBarCode;
    @BindView(R.id.payButton)
    Button payButton;
    @BindView(R.id.cash_bottom_layout)
    LinearLayout cashBottomLayout;
    private List<OrderDetailsModel> list = new ArrayList<>();
    private CommonRecyclerAdapter<OrderDetailsModel> adapter;
    private StringBuilder mResult;
    private DbOrder mdbOrder;
    private DbOrderDetails mdbOrderDetails;
    private int select_good = 0;
    private boolean ismember = false;
    private String membername = "";
    private String memberphone = "";
    private String memberinfo = "";
    private int integral = 0;
    LoadingDialog loadingDialog;
    private SelectVipDialog selectVipDialog;
    private ActivationDialog activationDialog;
    private AddCodeFreeGoodsDialog addCodeFreeGoodsDialog;

    private String total_price, order_id;
    private int discount;

    private static final int REQUEST_CODE = 1;
    private static final int ORDER_PAY_CODE = 2;

    @Override
    protected int getRootView() {
        return R.layout.activity_good_cash;
    }

    @Override
    protected void onResume() {
        open_ad(true);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleTxt.setText("收银");
        rightTxt.setText("清空");
        init();
        mResult = new StringBuilder();
        mdbOrder = DbOrder.getInstance(this);
        mdbOrderDetails = DbOrderDetails.getInstance(this);
        loadingDialog = new LoadingDialog(this);
        ActivityCollectorUtil.addActivity(this);
        selectVipDialog = new SelectVipDialog(this, phone -> {
            if (!TextUtils.isEmpty(phone)) {
                querymember(phone);
            }
        });
        activationDialog = new ActivationDialog(this, (name, phone) -> addvip(name, phone));
        addCodeFreeGoodsDialog = new AddCodeFreeGoodsDialog(this, total_price -> {
            if (DataFormat.getPrice(total_price) > 0) {
                OrderDetailsModel model = new OrderDetailsModel();
                model.setTotal(DataFormat.getPrice(total_price));
                model.setBuy_count(1);
                model.setGoods_name("无码商品");
                model.setFind_type("无码");
                model.setGoods_code("00000000000000");
                addGoods(model);
            }
        });
    }

    private void init() {
        adapter = new CommonRecyclerAdapter<OrderDetailsModel>(this, R.layout.item_cash, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderDetailsModel item, int position) {
                try {
                    if (select_good == position) {
                        helper.setBackgroundRes(R.id.bgLinear, R.drawable.circular_hollow_blue1);
                    } else {
                        helper.setBackgroundRes(R.id.bgLinear, R.drawable.circular_solid_white);
                    }
                    helper.setText(R.id.nameTxt, item.getGoods_name());
                    if (TextUtils.isEmpty(memberphone) || item.getMember_price() <= 0) {
                        helper.setText(R.id.moneyTxt, DataFormat.toDecimal(item.getTotal() + ""));
                    } else {
                        helper.setText(R.id.moneyTxt, DataFormat.toDecimal(item.getMember_price() + ""));
                    }
                    TextView buy_countTxt = helper.getView(R.id.buy_countTxt);
                    if (!item.getFind_type().equals("解析")) {
                        buy_countTxt.setText(item.getBuy_count() + "");

                        helper.setVisible(R.id.plus, View.VISIBLE);
                        helper.setVisible(R.id.reduce, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.plus, View.INVISIBLE);
                        helper.setVisible(R.id.reduce, View.INVISIBLE);
                        buy_countTxt.setText(DataFormat.toDecimal1(item.getNum() + "") + "KG");
                    }
                    helper.getView(R.id.plus).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.getFind_type().equals("解析")) {
                                list.get(position).setBuy_count(item.getBuy_count() + 1);
                                adapter.notifyItemChanged(position);
                                calculation();
                            }
                        }
                    });

                    helper.getView(R.id.reduce).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!item.getFind_type().equals("解析")) {
                                if (item.getBuy_count() > 1) {
                                    list.get(position).setBuy_count(item.getBuy_count() - 1);
                                    adapter.notifyItemChanged(position);
                                    calculation();
                                }
                            }
                        }
                    });

                    helper.getView(R.id.delectImg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.remove(position);
                            adapter.remove(position);
                            if (select_good > 0 && select_good >= list.size()) {
                                select_good = select_good - 1;
                            }
                            adapter.notifyDataSetChanged();
                            calculation();
                        }
                    });
                } catch (Exception e) {

                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerview.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, final int position) {
                if (!adapter.getData().get(position).getFind_type().equals("解析")) {
                    ModifiedQuantityDialog dialog = new ModifiedQuantityDialog(GoodCashActivity.this, new ModifiedQuantityDialog.OnSelectedListener() {
                        @Override
                        public void getData(int num) {
                            if (num > 0) {
                                list.get(position).setBuy_count(num);
                                adapter.notifyItemChanged(position);
                                calculation();
                            }
                        }
                    }, adapter.getData().get(position).getGoods_name());
                    dialog.show();
                }
            }
        });
    }

    @OnClick({R.id.addmemberBt, R.id.btnAddGoods, R.id.rightTxt, R.id.payButton, R.id.guadanButton, R.id.memberBt, R.id.openMoneyBt, R.id.chadanButton, R.id.on_off})
    public void onViewClicked(View view) {
        inputBarCode.clearFocus();
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.addmemberBt:
                activationDialog.show();
                break;
            case R.id.payButton:
                if (list.size() > 0) {
                    List<PlaceOrderModel> models = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PlaceOrderModel model = new PlaceOrderModel();
                        model.setGoods_id(list.get(i).getGoods_id());
                        model.setCount(list.get(i).getBuy_count());
                        model.setName(list.get(i).getGoods_name());
                        if (!list.get(i).getFind_type().equals("获取")) {
                            model.setPrice(list.get(i).getTotal());
                        } else {
                            model.setPrice(0);
                        }
                        models.add(model);
                    }
                    placeorder(models);
                }
                break;
            case R.id.btnAddGoods:
                if (!TextUtils.isEmpty(inputBarCode.getText().toString())) {
                    mResult.delete(0, mResult.length());
                    findCodeOrGoodsNo(0, 100, inputBarCode.getText().toString());
                }
                break;
            case R.id.rightTxt:
                adapter.clear();
                list.clear();
                adapter.notifyDataSetChanged();
                calculation();
                select_good = 0;
                total_price = order_id = "";
                ismember = false;
                membername = "";
                memberphone = "";
                memberinfo = "";
                integral = 0;
                memberTxt.setText("");
                break;
            case R.id.guadanButton:
                AdvertisementActivity.closelinear();
                if (list.size() > 0) {
                    insertorder("0", "");
                }
                break;
            case R.id.chadanButton:
                startActivityForResult(new Intent(GoodCashActivity.this, CashCheckOutListActivity.class), REQUEST_CODE);
                break;
            case R.id.memberBt:
                selectVipDialog.show();
                break;
            case R.id.on_off:
                addCodeFreeGoodsDialog.show();
                break;
            case R.id.openMoneyBt:
                if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
                    LogUtils.v("外接打印机");
                    if (USBPrinter.mUsbDeviceConnection != null && USBPrinter.islianjie) {
                        Printer.open_money();
                    }
                }
                break;
            default:
                break;
        }
    }

    void insertorder(String isfukuan, String paytype) {
        String ordernum = null;
        try {
            ordernum = DateHelper.dateToStamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isfukuan.equals("0") && list.size() > 0) {
            OrderModel orderModel = new OrderModel(null, ordernum, "11", ordernum, goodnumTxt.getText().toString(), DataFormat.getPrice(pricesum.getText().toString()) + "", "3", isfukuan + "", "", paytype, memberphone);
            mdbOrder.insert(orderModel);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setOrdernum(ordernum);
                mdbOrderDetails.insert(list.get(i));
            }
        }
        adapter.clear();
        list.clear();
        adapter.notifyDataSetChanged();
        calculation();
        select_good = 0;
        total_price = order_id = "";
        ismember = false;
        membername = "";
        memberphone = "";
        memberinfo = "";
        integral = 0;
        memberTxt.setText("");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char keyChar = key(event.getKeyCode());
            if (keyChar != '\u0000') {// 非数字键返回空字符
                mResult.append(keyChar);
                inputBarCode.setText(mResult.toString());
                inputBarCode.setSelection(mResult.toString().length());
            }
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) && !ClickUtils.isFastDoubleClick(KeyEvent.KEYCODE_ENTER)) {
                if (!TextUtils.isEmpty(inputBarCode.getText().toString())) {
                    findCodeOrGoodsNo(0, 100, inputBarCode.getText().toString());
                    mResult.delete(0, mResult.length());
                } else if (list.size() > 0) {
                    List<PlaceOrderModel> models = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PlaceOrderModel model = new PlaceOrderModel();
                        model.setGoods_id(list.get(i).getGoods_id());
                        model.setCount(list.get(i).getBuy_count());
                        model.setName(list.get(i).getGoods_name());
                        if (!list.get(i).getFind_type().equals("获取")) {
                            model.setPrice(list.get(i).getTotal());
                        } else {
                            model.setPrice(0);
                        }
                        models.add(model);
                    }
                    placeorder(models);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (mResult.toString().length() > 0) {
                    mResult.delete(mResult.length() - 1, mResult.length());
                    inputBarCode.setText(mResult.toString());
                    inputBarCode.setSelection(mResult.toString().length());
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (list != null && list.size() > 0) {
                    if (select_good > 0) {
                        select_good = select_good - 1;
                        recyclerview.scrollToPosition(select_good);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (list != null && list.size() > 0) {
                    if ((select_good + 1) < list.size()) {
                        select_good = select_good + 1;
                        recyclerview.scrollToPosition(select_good);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (list != null && list.size() > 0 && !list.get(select_good).getFind_type().equals("解析")) {
                    if (list.get(select_good).getBuy_count() > 1) {
                        if ((select_good - 1) < list.size()) {
                            list.get(select_good).setBuy_count(list.get(select_good).getBuy_count() - 1);
                            adapter.notifyItemChanged(select_good);
                            calculation();
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (list != null && list.size() > 0 && !list.get(select_good).getFind_type().equals("解析")) {
                    if ((select_good - 1) < list.size()) {
                        list.get(select_good).setBuy_count(list.get(select_good).getBuy_count() + 1);
                        adapter.notifyItemChanged(select_good);
                        calculation();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F1) {
                if (list != null && (list.size()) >= (select_good + 1) && !list.get(select_good).getFind_type().equals("解析")) {
                    ModifiedQuantityDialog dialog = new ModifiedQuantityDialog(GoodCashActivity.this, new ModifiedQuantityDialog.OnSelectedListener() {
                        @Override
                        public void getData(int num) {
                            if (num > 0) {
                                list.get(select_good).setBuy_count(num);
                                adapter.notifyItemChanged(select_good);
                                calculation();
                            }
                        }
                    }, adapter.getData().get(select_good).getGoods_name());
                    dialog.show();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F2) {
                AdvertisementActivity.closelinear();
                if (list.size() > 0) {
                    insertorder("0", "");
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F3) {
                startActivityForResult(new Intent(GoodCashActivity.this, CashCheckOutListActivity.class), REQUEST_CODE);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F4) {
                selectVipDialog.show();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F5) {
                activationDialog.show();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_F6) {
                addCodeFreeGoodsDialog.show();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_FORWARD_DEL) {
                if (list != null && (list.size()) >= (select_good + 1)) {
                    list.remove(select_good);
                    adapter.remove(select_good);
                    adapter.notifyDataSetChanged();
                    if (select_good > 0) {
                        select_good = select_good - 1;
                    }
                    calculation();
                }
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    void placeorder(List<PlaceOrderModel> models) {
        loadingDialog.setLoadingText("生成订单中").show();
        Map<String, Object> params = new HashMap<>();
        params.put("items", models);
        params.put("shop_id", Constants.SHOP_ID);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(params));
        OKHttpUtil.getInstance().post4head("/order/businessSuper/generalOrder", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n生产订单信息" + e.toString() + "\r\n\n\n", Constants.filePath, Constants.fileName);
                    ToastUtil.show(GoodCashActivity.this, "网络请求超时");
                    loadingDialog.close();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                runOnUiThread(() -> {
                    try {
                        loadingDialog.close();
                        LogUtils.v(res);
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n商超生产订单信息" + res + "\r\n\n\n", Constants.filePath, Constants.fileName);
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            total_price = JsonUtil.getjsonitem(res, "total_price");
                            order_id = JsonUtil.getjsonitem(res, "order_no");
                            Constants.limitModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(res, "limit"), LimitModel.class);
                            if (Constants.offineModel == null || !Constants.offineModel.isIs_wechat_pay_signing()) {
                                getoffine();
                            } else {
                                jumppay();
                            }
                        } else {
                            if (JsonUtil.getjsonitem(res, "code").equals("-20")) {
                                ActivityCollectorUtil.finishAllActivity();
                                ARouter.getInstance().build("/login/LoginActivity").navigation();
                                SPUtils.remove(GoodCashActivity.this, "token");
                            }
                            showToast(JsonUtil.getjsonitem(res, "message"));
                        }
                    } catch (Exception e) {

                    }
                });

            }
        });
    }

    void findCodeOrGoodsNo(int page, int pageSize, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGoods_code().equals(inputBarCode.getText().toString()) && list.get(i).getFind_type().equals("获取")) {
                list.get(i).setBuy_count(list.get(i).getBuy_count() + 1);
                upadapter(2);
                inputBarCode.setText("");
                return;
            }
        }
        loadingDialog.setLoadingText("正在查找商品").show();
        LogUtils.v(String.format("/goods/findCodeOrGoodsNo?code=%s&shop_id=%s", code, Constants.SHOP_ID));
        OKHttpUtil.getInstance().get(String.format("/goods/findCodeOrGoodsNo?code=%s", code), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    ToastUtil.show(GoodCashActivity.this, "网络请求超时");
                    loadingDialog.close();
                    inputBarCode.setText("");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    LogUtils.v(res);
                    runOnUiThread(() -> {
                        loadingDialog.close();
                        inputBarCode.setText("");
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            if (JsonUtil.getjsonitem(res, "list").equals(null) || JsonUtil.getjsonitem(res, "list").equals("null")) {
                                showToast("没有商品");
                            } else {
                                if (JsonUtil.getjsonitem(res, "message").equals("解析成功")) {
                                    OrderDetailsModel model = GsonUtil.GsonToBean(JsonUtil.getjsonitem(res, "list"), OrderDetailsModel.class);
                                    addGoods(model);
                                } else {
                                    List<OrderDetailsModel> list = GsonUtil.jsonToList(JsonUtil.getjsonitem(res, "list"), OrderDetailsModel.class);
                                    if (null != list && list.size() > 0) {
                                        if (list.size() > 100) {
                                            showToast("当前搜索出的商品过多，请缩小搜索范围");
                                        } else if (list.size() == 1) {
                                            addGoods(list.get(0));
                                        } else {
                                            SelectGoodDialog goodDialog = new SelectGoodDialog(GoodCashActivity.this, new SelectGoodDialog.OnSelectedListener() {
                                                @Override
                                                public void getData(OrderDetailsModel model) {
                                                    addGoods(model);
                                                }
                                            }, (list.size() > 50 ? list.subList(0, 50) : list));
                                            goodDialog.show();
                                        }
                                    }
                                }
                            }
                        } else {
                            showToast("没有商品");
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    void addGoods(OrderDetailsModel model) {
        try {
            if (!model.getFind_type().equals("解析")) {
                if (list.size() == 0) {
                    list.add(model);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGoods_code().equals(model.getGoods_code()) && list.get(i).getFind_type().equals("获取")) {
                            list.get(i).setBuy_count(list.get(i).getBuy_count() + 1);
                            upadapter(2);
                            return;
                        }
                    }
                    list.add(model);
                }
            } else {
                list.add(model);
            }
            upadapter(1);
        } catch (Exception e) {

        }
    }

    void upadapter(int style) {
        try {
            select_good = list.size() - 1;
            recyclerview.scrollToPosition(select_good);
            if (style == 1) {
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
            calculation();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        AdvertisementActivity.closelinear();
        super.onDestroy();
    }

    void calculation() {
        try {
            int price = 0;
            int num = 0;
            discount = 0;

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getFind_type().equals("解析")) {
                        num = num + list.get(i).getBuy_count();
                        if (TextUtils.isEmpty(memberphone) || list.get(i).getMember_price() <= 0) {
                            price = price + list.get(i).getBuy_count() * list.get(i).getTotal();
                        } else {
                            price = price + list.get(i).getBuy_count() * list.get(i).getMember_price();
                            discount = discount + list.get(i).getBuy_count() * (list.get(i).getTotal() - list.get(i).getMember_price());
                        }
                    } else {
                        num = num + 1;
                        if (TextUtils.isEmpty(memberphone) || list.get(i).getMember_price() <= 0) {
                            price = price + list.get(i).getTotal();
                        } else {
                            price = price + list.get(i).getMember_price();
                            discount = discount + list.get(i).getTotal() - list.get(i).getMember_price();
                        }
                    }
                }
            }

            pricesum.setText(DataFormat.toDecimal(price + ""));
            goodnumTxt.setText(num + "");
            AdvertisementActivity.setgoodstext(list, pricesum.getText().toString(), memberphone);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == CashCheckOutListActivity.RESULT_CODE) {
            try {
                if (data.getStringExtra("ordernum").length() == 0) {
                    return;
                }
                list = mdbOrderDetails.searchByWhere(data.getStringExtra("ordernum"));
                select_good = 0;
                if (data.getStringExtra("phone").length() != 0) {
                    querymember(data.getStringExtra("phone"));
                }
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                calculation();
            } catch (Exception e) {

            }
        }
    }

    void querymember(final String phone) {
        OKHttpUtil.getInstance().get(String.format("/shops/member/findByPhone?phone=%s", phone), new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                LogUtils.v(res);
                runOnUiThread(() -> {
                    VipModel vipModel = GsonUtil.GsonToBean(res, VipModel.class);
                    showToast(vipModel.getMessage());
                    if (vipModel.getCode() == 0) {
                        memberTxt.setText(vipModel.getName());
                        membername = vipModel.getName();
                        memberphone = vipModel.getPhone();
                        integral = vipModel.getIntegral();
                        adapter.notifyDataSetChanged();
                        calculation();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    void addvip(String name, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("name", name);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/shops/member/createMember", body, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                runOnUiThread(() -> {
                    LogUtils.v(res);
                    if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                        querymember(phone);
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        ToastUtil.showcenter(GoodCashActivity.this, JsonUtil.getjsonitem(res, "message"));
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    void jumppay() {
        startActivity(new Intent(GoodCashActivity.this, PayActivity.class)
                .putExtra("total_price", total_price)
                .putExtra("discount", discount + "")
                .putExtra("solution", Constants.SOLUTION)
                .putExtra("member_phone", memberphone)
                .putExtra("integral", integral + "")
                .putExtra("list", GsonUtil.GsonString(list))
                .putExtra("order_id", order_id));
    }

    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(GoodCashActivity.this, "请求超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                LogUtils.v(res);
                runOnUiThread(() -> {
                    if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                        SPUtils.put(GoodCashActivity.this, "payinfo", res);
                        Constants.offineModel = GsonUtil.GsonToBean(res, OffineModel.class);
                        jumppay();
                    } else {
                        ToastUtil.show(GoodCashActivity.this, "请绑定商户号");
                    }
                });
            }
        });
    }

    /**
     * @param keyCode 监听键盘的keycode的对应字符
     * @return 对应的数字字符，非数字键返回空字符
     */
    public char key(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return '0';
            case KeyEvent.KEYCODE_1:
                return '1';
            case KeyEvent.KEYCODE_2:
                return '2';
            case KeyEvent.KEYCODE_3:
                return '3';
            case KeyEvent.KEYCODE_4:
                return '4';
            case KeyEvent.KEYCODE_5:
                return '5';
            case KeyEvent.KEYCODE_6:
                return '6';
            case KeyEvent.KEYCODE_7:
                return '7';
            case KeyEvent.KEYCODE_8:
                return '8';
            case KeyEvent.KEYCODE_9:
                return '9';
            default:
                break;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_NUMPAD_0:
                return '0';
            case KeyEvent.KEYCODE_NUMPAD_1:
                return '1';
            case KeyEvent.KEYCODE_NUMPAD_2:
                return '2';
            case KeyEvent.KEYCODE_NUMPAD_3:
                return '3';
            case KeyEvent.KEYCODE_NUMPAD_4:
                return '4';
            case KeyEvent.KEYCODE_NUMPAD_5:
                return '5';
            case KeyEvent.KEYCODE_NUMPAD_6:
                return '6';
            case KeyEvent.KEYCODE_NUMPAD_7:
                return '7';
            case KeyEvent.KEYCODE_NUMPAD_8:
                return '8';
            case KeyEvent.KEYCODE_NUMPAD_9:
                return '9';
            default:
                break;
        }
        return '\u0000';
    }
}
