/*
 * Runs a purchase-entry screen that switches between a stock-in form and a supplier lookup list,
 * with every request going through OKHttpUtil. Suppliers are fetched on each onResume, and that
 * data feeds both the result rows and the bottom picker that fills suppliersName. Goods chosen in
 * ChooseCommodityActivity come back through onActivityResult, which fills the goods list, the
 * request item list and the running total. Saving posts the purchase, then passes the operator and
 * s_code from that reply to a second stock-in call before the screen closes. Paged list replies
 * reach handler by message code, and the isload flag stops the scroll listener from requesting
 * another page until handler has processed the previous reply.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnorex.pos.DB.Model.GoodsModel;
import com.solnorex.pos.DB.Model.OrderQueryModel;
import com.solnorex.pos.DB.Model.Pickers;
import com.solnorex.pos.DB.Model.ReturnPurchaseModel;
import com.solnorex.pos.DB.Model.StockDataModel;
import com.solnorex.pos.DB.Model.StockGoodsModel;
import com.solnorex.pos.DB.Model.SuppliersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.diyview.PickerScrollView;
import com.solnorex.pos.pop_windows.CustomPopWindow;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.PickerUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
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

@Route(path = "/activity/stock/StockManageActivity")
public class StockManageActivity extends BaseActivity {
    @BindView(R.id.myScroll)
    NestedScrollView myScroll;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Adapter for the shared result rows; init builds it over list, and supplier, return and
     * document results all land in that same list.
     */
    CommonRecyclerAdapter<StockDataModel> adapter;
    @BindView(R.id.item_titleTxt)
    TextView item_titleTxt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.suppliersName)
    TextView suppliersName;

    @BindView(R.id.returnImg)
    LinearLayout returnImg;

    @BindView(R.id.choose_commodity)
    RelativeLayout chooseCommodity;
    @BindView(R.id.choose_beizhu)
    RelativeLayout choose_beizhu;
    @BindView(R.id.base_information)
    LinearLayout baseInformation;
    @BindView(R.id.other_information)
    LinearLayout otherInformation;
    /**
     * Name picked in the supplier picker; each scroll selection updates it, and it is copied into
     * suppliersName only when OK is pressed.
     */
    String sort = "";
    @BindView(R.id.suppliersRelative)
    RelativeLayout suppliers;
    CustomPopWindow mListPopWindow;

    @BindView(R.id.image1)
    ImageView image1;
    /**
     * Latest supplier reply, replaced whole by getSuppliers; rows in list and picker entries are
     * built from it in the same order, so their positions match.
     */
    List<SuppliersModel> listSuppliers = new ArrayList<>();


    private List<ReturnPurchaseModel> listReturnPurchase = new ArrayList<>();

    private List<OrderQueryModel> listOrderQuery = new ArrayList<>();

    /**
     * Row models behind adapter; a supplier rebuild clears it first, while handler appends to it
     * for paged results.
     */
    List<StockDataModel> list = new ArrayList<>();
    @BindView(R.id.sf_prize)
    TextView sf_prize;
    @BindView(R.id.yh_prize)
    TextView yh_prize;
    /**
     * Sum of quantity times purchase price over the chosen goods, sent as total_price;
     * onActivityResult adds to it and nothing shown resets it.
     */
    private double allprize = 0;
    @BindView(R.id.all_prize)
    TextView all_prize;
    @BindView(R.id.jinhuo_jiesuan)
    LinearLayout jinhuo_jiesuan;

    /**
     * Goods returned from the chooser; adaptergoods shows them, and purchaseTxt uses them to
     * decide whether the settlement block appears.
     */
    private List<GoodsModel.ListBean> listback = new ArrayList<>();
    @BindView(R.id.recyclerview_jinhuo)
    RecyclerView recyclerview_jinhuo;
    private CommonRecyclerAdapter<GoodsModel.ListBean> adaptergoods;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    /**
     * Request items for the purchase call, one per chosen good, holding its id, quantity and
     * purchase price.
     */
    private List<StockGoodsModel> listgoods = new ArrayList<>();
    @BindView(R.id.jinhuo_information)
    LinearLayout jinhuo_information;


    /**
     * Paging state for the two scroll-loaded lists; page numbers start at 0, and each
     * bottom-of-scroll event increments the one matching click before requesting 20 more rows.
     */
    int THoperate_type = 1;
    int THpage = 0;
    int DJpage = 0;
    int THsize = 20;
    int DJsize = 20;
    /**
     * Gate for scroll loading: each bottom hit clears it, and only handler sets it back after a
     * paged reply, so a request in flight blocks another.
     */
    private boolean isload = true;
    private boolean issearch = false;
    /**
     * Current list mode; onUpdate and the scroll listener branch on it, and onViewClicked sets it
     * to the supplier value.
     */
    private String click = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("进货");
        // Starts on the purchase form with the save text and add icon hidden; they appear once
        // goods are chosen or the supplier tab opens.
        baseInformation.setVisibility(View.VISIBLE);
        otherInformation.setVisibility(View.GONE);
        rightTxt.setText("保存");
        rightTxt.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        ImageUtil.setimg(this, R.mipmap.add, rightImg, 0);

        // init must create adapter before onResume runs getSuppliers, because that reply calls
        // adapter.clear and addAll.
        init();
        downscroller();
    }

    /**
     * Ties loading of the next page to the scroll view reaching its bottom.
     */
    void downscroller() {
        if (myScroll != null) {
            myScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The bottom is reached when scrollY equals content height minus viewport
                    // height; with 2400 px of content in a 1600 px view, that is scrollY 800.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        if (isload) {
                            // The value in click decides which list gets paged; in other modes
                            // nothing is requested.
                            if (click.equals("退货")) {
                                THpage++;
                                getReturnPurchase(1, "", THoperate_type, THpage, THsize);
                            } else if (click.equals("单据")) {
                                DJpage++;
                                getOrderQuery(1, DJpage, DJsize);
                            }


                        }


                        // Cleared on every bottom hit; only handler sets it back to true.
                        isload = false;
                    }


                }
            });


        }
    }

    /**
     * Fetches a shop's suppliers and, when the reply has code "0" and a non-empty list, rebuilds
     * the rows as name, phone and id. An empty or null list still replaces listSuppliers but
     * leaves the shown rows as they were, and a network failure does nothing.
     */
    void getSuppliers(int shop_id, String search, int page, int size) {
        OKHttpUtil.getInstance().get(String.format("/goods/supplier/list?shop_id=%s&search=%s&page=%s&size=%s",
                shop_id, search, page, size), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseData = response.body().string();
                Log.e("rrrrr1", responseData);
                // The body is read on the OkHttp callback thread, but parsing and adapter changes
                // run inside runOnUiThread because views may only be touched on the main thread.
                runOnUiThread(() -> {
                    if ((JsonUtil.getjsonitem(responseData, "code")).equals("0")) {
                        listSuppliers = new Gson().fromJson(JsonUtil.getjsonitem(responseData, "list"), new TypeToken<List<SuppliersModel>>() {
                        }.getType());
                        if (listSuppliers != null && listSuppliers.size() > 0) {
                            // The rebuild happens whatever the current mode is, so a reply
                            // arriving on the purchase tab still refills the shared rows with
                            // suppliers.
                            adapter.clear();

                            list.clear();

                            for (int i = 0; i < listSuppliers.size(); i++) {
                                StockDataModel stockDataModel = new StockDataModel();
                                stockDataModel.setData1(listSuppliers.get(i).getName());
                                stockDataModel.setData2(listSuppliers.get(i).getPhone());
                                stockDataModel.setId(listSuppliers.get(i).getId() + "");
                                list.add(stockDataModel);
                            }
                            adapter.addAll(list);
                            adapter.notifyDataSetChanged();

                        }
                    }


                });


            }
        });
    }

    /**
     * Requests one page of purchase records filtered by operate_type; instead of runOnUiThread,
     * the body goes to handler under code 273.
     */
    void getReturnPurchase(int shop_id, String search, int operate_type, int page, int size) {
        OKHttpUtil.getInstance().get(String.format("/merchants/stock/purchase/list?shop_id=%s&search=%s&operate_type=%s&page=%s&size=%s",
                shop_id, search, operate_type, page, size), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                sendmessage(responseData, 273, handler);
            }
        });
    }

    /**
     * Requests one page of the combined document list; the body goes to handler under code 546.
     */
    void getOrderQuery(int shop_id, int page, int size) {
        OKHttpUtil.getInstance().get(String.format("/merchants/stock/all/list?shop_id=%s&page=%s&size=%s",
                shop_id, page, size), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                Log.e("rrrrr3", responseData);
                sendmessage(responseData, 546, handler);
            }
        });
    }

    /**
     * Builds the purchase request from the form: a fixed operator label, the supplier name as
     * shown, the trimmed remark, allprize and listgoods, serialized by GsonUtil into a JSON body.
     */
    void savekucun() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("operator", "管理员");
        map.put("supplier", suppliersName.getText().toString());
        map.put("remark", et_beizhu.getText().toString().trim());
        map.put("total_price", allprize);
        map.put("item", listgoods);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtil.GsonString(map));
        // Only HTTP 200 with JSON code "0" leads on to purchaseIn; any other outcome shows a toast
        // and keeps the screen open so the user can retry.
        OKHttpUtil.getInstance().post4head("/goods/stock/purchase", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(StockManageActivity.this, "网络错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseData = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if ((JsonUtil.getjsonitem(responseData, "code")).equals("0")) {
                            ToastUtil.show(StockManageActivity.this, JsonUtil.getjsonitem(responseData, "message"));
                            // The second call needs the operator and s_code returned here, so
                            // purchaseIn cannot run before this reply.
                            purchaseIn(JsonUtil.getjsonitem(responseData, "operator"), JsonUtil.getjsonitem(responseData, "s_code"));
                        } else {
                            ToastUtil.show(StockManageActivity.this, JsonUtil.getjsonitem(responseData, "message"));
                        }

                    } else {
                        ToastUtil.show(StockManageActivity.this, "网络错误" + response.code());
                    }


                });


            }

        });

    }

    /**
     * Confirms the stock-in for the purchase identified by s_code; on success it finishes the
     * activity, discarding the form state.
     */
    void purchaseIn(String operator, String s_code) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("operator", operator);
        map.put("s_code", s_code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/goods/stock/purchaseIn", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(StockManageActivity.this, "网络错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseData = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if ((JsonUtil.getjsonitem(responseData, "code")).equals("0")) {
                            ToastUtil.show(StockManageActivity.this, JsonUtil.getjsonitem(responseData, "message"));
                            finish();
                        } else {
                            ToastUtil.show(StockManageActivity.this, JsonUtil.getjsonitem(responseData, "message"));
                        }

                    } else {
                        ToastUtil.show(StockManageActivity.this, "网络错误" + response.code());
                    }


                });


            }

        });

    }

    /**
     * Receives paged list replies posted by getReturnPurchase (273) and getOrderQuery (546). It is
     * created without a Looper argument while the activity is built on the main thread, so its
     * messages run there and can update adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 273) {
                // The reply text is read from the "value" entry of the message data.
                String responseData = msg.getData().getString("value");
                if ((JsonUtil.getjsonitem(responseData, "code")).equals("0")) {

                    listReturnPurchase = new Gson().fromJson(JsonUtil.getjsonitem(responseData, "list"), new TypeToken<List<ReturnPurchaseModel>>() {
                    }.getType());
                    // Each record becomes a row of s_code and create_time, appended to list so
                    // earlier pages stay.
                    if (listReturnPurchase != null && listReturnPurchase.size() > 0) {

                        for (int i = 0; i < listReturnPurchase.size(); i++) {
                            StockDataModel stockDataModel = new StockDataModel();
                            stockDataModel.setData1(listReturnPurchase.get(i).getS_code());
                            stockDataModel.setData2(listReturnPurchase.get(i).getCreate_time() + "");
                            list.add(stockDataModel);
                        }


                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // Reset whether or not the code was "0", so the next bottom hit can load again.
                isload = true;
            } else if (msg.what == 546) {
                if ((JsonUtil.getjsonitem(msg.getData().getString("value"), "code")).equals("0")) {
                    listOrderQuery = new Gson().fromJson(JsonUtil.getjsonitem(msg.getData().getString("value"), "list"), new TypeToken<List<OrderQueryModel>>() {
                    }.getType());
                    // Each document becomes a row of its code and create_time, appended after the
                    // rows already loaded.
                    if (listOrderQuery != null && listOrderQuery.size() > 0) {

                        for (int i = 0; i < listOrderQuery.size(); i++) {
                            Log.e("eeeeeeeeeee", listOrderQuery.get(i).getOperator());
                            StockDataModel stockDataModel = new StockDataModel();
                            stockDataModel.setData1(listOrderQuery.get(i).getCode());
                            stockDataModel.setData2(listOrderQuery.get(i).getCreate_time());
                            list.add(stockDataModel);
                        }


                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                // Reset whether or not the code was "0", matching the 273 branch.
                isload = true;


            } else if (msg.what == 139810) {
                // For code 139810 the reply code is checked but no data is used; the branch only
                // resets isload.
                if ((JsonUtil.getjsonitem(msg.getData().getString("value"), "code")).equals("0")) {

                }
                isload = true;
            }
        }
    };


    /**
     * Sets up the date label, both adapters, the row click and the search action.
     */
    void init() {

        // The date is shown as year/month/day separated by slashes, the same format the time
        // picker writes back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

        datetime.setText(simpleDateFormat.format(new Date()) + "");
        adapter = new CommonRecyclerAdapter<StockDataModel>(this, R.layout.item_stockmanage, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, StockDataModel item, int position) {
                helper.setText(R.id.dataTxt1, item.getData1());
                // Only supplier rows show data2, the phone; every other mode shows a fixed text in
                // the second column.
                if (click.equals("供应商")) {
                    helper.setText(R.id.dataTxt2, item.getData2());
                } else {
                    helper.setText(R.id.dataTxt2, "2019-12-09");
                }

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The position indexes listSuppliers directly, which matches only while the rows were
        // built from listSuppliers in order; the supplier is sent as JSON under "date", with type
        // 100.
        adapter.setOnItemClickListener((holder, view, position) -> {
            startActivity(new Intent(this, AddSupplierActivity.class).putExtra("type", 100).putExtra("date", GsonUtil.GsonString(listSuppliers.get(position))));
        });
        //回车搜索
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard send or done action, or a hardware Enter key-down; returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && KeyEvent.ACTION_DOWN == event.getAction())) {

                issearch = true;
                adapter.clear();
                list.clear();
                // Search asks for page 0 with size 1000, and the reply replaces the rows. The
                // field is emptied and refocused right after the request is sent, before the reply
                // arrives.
                getSuppliers(Constants.SHOP_ID, searchEt.getText().toString(), 0, 1000);
                searchEt.setText("");
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();

                return true;
            }
            return false;
        });
        adaptergoods = new CommonRecyclerAdapter<GoodsModel.ListBean>(this, R.layout.item_commodityback, listback) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodsModel.ListBean item, int position) {
                // Any exception while binding a row is swallowed, leaving that row partly filled.
                // For the line total, a purchase price of 2.5 and a quantity of 4 give 10.0 before
                // DataFormat.toDecimal formats it.
                try {
                    ImageView imageView = (ImageView) helper.getView(R.id.img);
                    ImageUtil.setimg(StockManageActivity.this, R.mipmap.icon_qidongtubiao, imageView, 30);
                    helper.setText(R.id.nameTxt, item.getGoods_name());
                    helper.setText(R.id.stockTxt, item.getGoods_num() + "");
                    helper.setText(R.id.price, "￥" + DataFormat.toDecimal(item.getJhprize() + ""));
                    helper.setText(R.id.jinhuo_num, item.getNum() + "");
                    helper.setText(R.id.all_price, "￥" + DataFormat.toDecimal((item.getJhprize() * item.getNum()) + ""));
                } catch (Exception e) {

                }
            }
        };
        recyclerview_jinhuo.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_jinhuo.setAdapter(adaptergoods);
    }

    /**
     * Builds the supplier picker and shows it as a full-width popup anchored to the bottom of the
     * screen.
     */
    private void showPopListView() {
        //pop 布局选择
        View layoutView = LayoutInflater.from(this).inflate(R.layout.pop_choice, null);
        handleListView(layoutView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(layoutView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(layoutView, Gravity.BOTTOM, 0, 0);
    }

    private void handleListView(View layoutView) {
        PickerScrollView pickerScrollView = layoutView.findViewById(R.id.pickerscrlllview);
        TextView pickerTitle = layoutView.findViewById(R.id.nameTxt);
        pickerTitle.setText("选择供应商");
        layoutView.findViewById(R.id.addImg).setVisibility(View.GONE);
        List<Pickers> list = new ArrayList<>();
        // Picker entries pair each supplier name with a 1-based index string; the third supplier
        // gets "3".
        for (int i = 0; i < listSuppliers.size(); i++) {
            list.add(new Pickers(listSuppliers.get(i).getName(), (i + 1) + ""));
        }
        pickerScrollView.setData(list);
        pickerScrollView.setSelected(0);
        // setSelected(0) turned the first supplier to the middle index, so sort starts as the name
        // shown. OK writes this value if the user never scrolls. An empty listSuppliers would throw
        // here, which is why the caller checks the size first.
        sort = list.get(listSuppliers.size() / 2 - 0).getShowContent();
        //监听选择点
        pickerScrollView.setOnSelectListener(pickers -> {
            // Each scroll selection overwrites sort, while cancel leaves suppliersName unchanged.
            sort = pickers.getShowContent();

        });
        //确定选择
        layoutView.findViewById(R.id.okBt).setOnClickListener(v -> {
            suppliersName.setText(sort);
            mListPopWindow.dissmiss();

        });
        //取消选择
        layoutView.findViewById(R.id.cancelBt).setOnClickListener(v -> {
            mListPopWindow.dissmiss();

        });
        // addImg is hidden above, so this handler only dismisses the popup.
        layoutView.findViewById(R.id.addImg).setOnClickListener(v -> {

            mListPopWindow.dissmiss();
        });


    }

    @Override
    protected int getRootView() {
        return R.layout.activity_stockmanage;
    }

    @OnClick({R.id.choose_commodity, R.id.suppliersTxt, R.id.suppliersRelative, R.id.rightTxt, R.id.purchaseTxt, R.id.rightImg, R.id.rl_time})
    public void onViewClicked(View view) {
        // ClickUtils drops fast repeat clicks on the same view id before the switch runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.choose_commodity:
                // Request code 17 is matched in onActivityResult together with result code 18.
                startActivityForResult(new Intent(this, ChooseCommodityActivity.class), 17);


                break;
            case R.id.suppliersTxt:
                // Supplier tab: hides the form, shows the search bar and rebuilds the rows from
                // the cached listSuppliers without a new request.
                click = "供应商";
                baseInformation.setVisibility(View.GONE);
                jinhuo_jiesuan.setVisibility(View.GONE);
                jinhuo_information.setVisibility(View.GONE);
                otherInformation.setVisibility(View.VISIBLE);
                searchLinear.setVisibility(View.VISIBLE);
                item_titleTxt.setText("查询结果");
                searchEt.setHint("输入供应商名称进行查询");
                rightTxt.setVisibility(View.GONE);
                rightImg.setVisibility(View.VISIBLE);
                adapter.clear();
                list.clear();
                if (listSuppliers != null && listSuppliers.size() > 0) {
                    for (int i = 0; i < listSuppliers.size(); i++) {
                        StockDataModel stockDataModel = new StockDataModel();
                        stockDataModel.setData1(listSuppliers.get(i).getName());
                        stockDataModel.setData2(listSuppliers.get(i).getPhone());
                        stockDataModel.setId(listSuppliers.get(i).getId() + "");
                        list.add(stockDataModel);
                    }


                }
                adapter.addAll(list);
                adapter.notifyDataSetChanged();

                break;
            case R.id.suppliersRelative:
                if (listSuppliers != null && listSuppliers.size() > 0) {
                    showPopListView();
                } else {
                    ToastUtil.show(this, "没有供应商");
                }
                break;
            case R.id.rightTxt:
                // Saving requires a supplier name; an empty name stops before any request is made.
                if (TextUtils.isEmpty(suppliersName.getText().toString())) {
                    showToast("请选择供货商");

                    return;
                }
                if (TextUtils.isEmpty(suppliersName.getText().toString())) {
                    showToast("请选择供货商");

                    return;
                }
                savekucun();
                break;
            case R.id.purchaseTxt:
                // Purchase tab: the settlement and goods blocks show only when goods have been
                // chosen.
                baseInformation.setVisibility(View.VISIBLE);
                otherInformation.setVisibility(View.GONE);
                if (listback == null || listback.size() == 0) {
                    jinhuo_jiesuan.setVisibility(View.GONE);
                    jinhuo_information.setVisibility(View.GONE);
                } else {
                    jinhuo_jiesuan.setVisibility(View.VISIBLE);
                    jinhuo_information.setVisibility(View.VISIBLE);
                }

                item_titleTxt.setText("基本信息");
                searchLinear.setVisibility(View.GONE);
                rightImg.setVisibility(View.GONE);
                if (listback == null) {
                    rightTxt.setVisibility(View.GONE);
                } else
                    rightTxt.setVisibility(View.VISIBLE);
                break;
            case R.id.rightImg:
                startActivity(new Intent(this, AddSupplierActivity.class));
                break;
            case R.id.rl_time:
                // The picked date overwrites the label in the same format init uses.
                PickerUtil.openTimePicker6(this, (date, v) -> {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    datetime.setText(simpleDateFormat.format(date) + "");
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        // Refetches suppliers on every resume, so a supplier added in AddSupplierActivity shows up
        // on return; the reply is asynchronous and rebuilds the rows only when it is non-empty.
        getSuppliers(Constants.SHOP_ID, "", 0, 1000);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the chooser returned result code 18 with data; any other result leaves
        // the form as it was.
        if (requestCode == 17 && data != null && resultCode == 18) {
            try {
                // The chooser's goods arrive as a JSON string under "data".
                listback = GsonUtil.jsonToList(data.getStringExtra("data"), GoodsModel.ListBean.class);
                Log.e("zhx", "onActivityResult: " + listback.size());
                if (listback != null && listback.size() != 0) {
                    chooseCommodity.setVisibility(View.GONE);
                    choose_beizhu.setVisibility(View.VISIBLE);
                    jinhuo_jiesuan.setVisibility(View.VISIBLE);
                    jinhuo_information.setVisibility(View.VISIBLE);
                    adaptergoods.addAll(listback);
                    adaptergoods.notifyDataSetChanged();
                    // Each good adds one request item and adds its quantity times purchase price
                    // to allprize; 3 at 2.0 plus 1 at 5.5 adds 11.5. The values add to any earlier
                    // batch, since neither listgoods nor allprize is reset here.
                    for (GoodsModel.ListBean allitem : listback) {
                        StockGoodsModel stockGoods = new StockGoodsModel();
                        stockGoods.setGoods_id(allitem.getId());
                        stockGoods.setGoods_num(allitem.getNum());
                        stockGoods.setGoods_price(allitem.getJhprize());
                        listgoods.add(stockGoods);
                        allprize += allitem.getNum() * allitem.getJhprize();
                    }
                    all_prize.setText("￥" + DataFormat.toDecimal(allprize + ""));
                    // The discount is shown as 0 and the payable amount equals allprize, so with
                    // the example above both total and payable show 11.5.
                    yh_prize.setText("￥" + DataFormat.toDecimal(0 + ""));
                    sf_prize.setText("￥" + DataFormat.toDecimal((allprize - 0) + ""));


                    rightTxt.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {

            }

        }


    }

}
