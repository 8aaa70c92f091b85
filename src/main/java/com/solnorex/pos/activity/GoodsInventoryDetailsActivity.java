/*
 * Shows the details of one goods item, read-only. onCreate sets the title and calls getgoods,
 * which requests the item by the shop id and the goods_id extra of the launching intent. The
 * response handler reads the body, then uses runOnUiThread to fill the text views. Views are
 * filled only when the response code is "0", each from one key of the nested goods_info object.
 * Otherwise the layout's initial text stays in place.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GoodsInventoryDetailsActivity extends BaseActivity
{
    /**
     * The companion binding class fills these views. Only the text views are written by this
     * screen. The layouts and typeEt are bound but never set here.
     */
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.sortTxt)
    TextView sortTxt;
    @BindView(R.id.sortLinear)
    LinearLayout sortLinear;
    @BindView(R.id.tiaoxingma_Et)
    TextView tiaoxingmaEt;
    @BindView(R.id.tiaoxingma_ll)
    LinearLayout tiaoxingmaLl;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.unitTxt)
    TextView unitTxt;
    @BindView(R.id.unitLinear)
    LinearLayout unitLinear;
    @BindView(R.id.et_guige)
    TextView etGuige;
    @BindView(R.id.diyLinear)
    LinearLayout diyLinear;
    @BindView(R.id.et_yujing)
    TextView etYujing;
    @BindView(R.id.lingshou_priceEt)
    TextView lingshouPriceEt;
    @BindView(R.id.typeEt)
    TextView typeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleTxt is supplied by BaseActivity. The title is set before the request so it shows
        // while the data loads.
        titleTxt.setText("商品详情");
        getgoods();
    }
    void getgoods(){
        // The path joins the shared Constants.SHOP_ID with the goods_id string passed by the
        // screen that started this one.
        OKHttpUtil.getInstance().get("/goods/find?shop_id=" + Constants.SHOP_ID+"&goods_id="+getIntent().getStringExtra("goods_id") ,
                new Callback() {
                    // A failed request is ignored, so the screen keeps its empty fields and the
                    // user sees no message.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() consumes the OkHttp response body, so the body is read once
                        // here and the resulting string is shared with the UI-thread block.
                        final String json = response.body().string();
                        LogUtils.v(json);
                        try {
                            // View updates are posted to the UI thread because views may be
                            // changed only there.
                            runOnUiThread(() -> {
                                // The code is compared as the text "0". Any other value, including
                                // a missing code, leaves every field unchanged.
                                if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                                    // Each line extracts goods_info from the full response again
                                    // and then reads its own key from it.
                                    sortTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "goods_sort"));
                                    tiaoxingmaEt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "goods_code"));
                                    nameEt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "goods_name"));
                                    unitTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "unit"));
                                    etGuige.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "specs"));
                                    etYujing.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "warn_num"));
                                    // The price is the only value reformatted, through
                                    // DataFormat.toDecimal, before it is displayed.
                                    lingshouPriceEt.setText(DataFormat.toDecimal(JsonUtil.getjsonitem(JsonUtil.getjsonitem(json, "goods_info"), "offline_goods_price")));
                                }
                            });
                        }catch (Exception e){
                            LogUtils.e(e.toString());
                        }
                    }
                });
    }
    /**
     * Supplies the layout for this screen to BaseActivity.
     */
    @Override
    protected int getRootView() {
        return R.layout.activity_goods_inventory_details;
    }
}
