/*
 * Builds a stock-count sheet for the current shop and submits it to the server. onCreate shows the
 * date and sets up an adapter over the list field. Tapping the add-goods text opens
 * AddInventoryGoodsActivity with request code 273. A result of 546 carries a JSON array of
 * InventoryModel items, which is parsed and appended to the adapter. Tapping OK posts every
 * adapter row, a fixed checker name and Constants.SHOP_ID as JSON to /goods/checkStock/create,
 * shows the server's message and closes when the returned code is "0". The clear button closes
 * without submitting.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.solnorex.pos.DB.Model.InventoryModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;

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

public class NewInventoryListActivity extends BaseActivity {

    /**
     * Handed to the adapter in init. onActivityResult reassigns it to each newly parsed batch, and
     * the OK button checks this field's size rather than the adapter's, so the latest batch
     * decides whether a submit happens.
     */
    private List<InventoryModel> list=new ArrayList<>();
    private CommonRecyclerAdapter<InventoryModel> adapter;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.nameTxt)
    EditText nameTxt;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.add_goodTxt)
    TextView addGoodTxt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.clearbt)
    Button clearbt;
    @BindView(R.id.okBt)
    Button okBt;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.numTxt)
    TextView numTxt;

    @Override
    protected int getRootView() {
        return R.layout.activity_new_inventory_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps only the first ten characters of the time string for display; a shorter string
        // would make substring throw StringIndexOutOfBoundsException.
        timeTxt.setText(TimeUtil.currentTime().substring(0, 10));
        init();
    }

    void init() {
        adapter = new CommonRecyclerAdapter<InventoryModel>(this, R.layout.item_add_inventory_good, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, InventoryModel item, int position) {
                ImageView img = helper.getView(R.id.img);
                ImageUtil.setimg(NewInventoryListActivity.this, R.mipmap.icon_qidongtubiao, img,30);
                helper.setText(R.id.nameTxt, item.getGoods_name());
                helper.setText(R.id.stockTxt, item.getRecord_num() + "");
                helper.setText(R.id.numTxt, item.getCheck_num() + "");
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    /**
     * One handler serves all three clickable views and dispatches on the view id.
     */
    @OnClick({R.id.add_goodTxt, R.id.clearbt, R.id.okBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_goodTxt:
                // onActivityResult matches this request code 273; only a return with result code
                // 546 is handled.
                startActivityForResult(new Intent(this, AddInventoryGoodsActivity.class), 273);
                break;
            case R.id.clearbt:
                finish();
                break;
            case R.id.okBt:
                // Nothing is sent while list is empty, so tapping OK before any goods come back
                // does nothing.
                if (list.size() > 0) {
                    check();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. data and its "list" extra are then read with no null check, so
        // the returning screen must attach them.
        if (requestCode == 273 && resultCode == 546) {//添加商品返回
            list = GsonUtil.jsonToList(data.getStringExtra("list"), InventoryModel.class);
            // addAll appends, so repeated trips to the add screen build up rows. The count comes
            // from the adapter's data: adding 3 rows and then 2 more shows 5.
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            numTxt.setText(adapter.getData().size() + "");
        }
    }

    /**
     * 提交
     */
    void check() {
        // The body has three keys: checker, detail (every adapter row with its counted quantity)
        // and shop_id. It is serialised once for the log and again for the request.
        Map<String, Object> json = new HashMap<>();
        json.put("checker", "管理员");
        json.put("detail", adapter.getData());
        json.put("shop_id", Constants.SHOP_ID);
        LogUtils.v(new Gson().toJson(json));

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(json));
        // Only a path is passed, so the base address and headers come from OKHttpUtil. OkHttp
        // callbacks run off the main thread, hence runOnUiThread below.
        OKHttpUtil.getInstance().post4head("/goods/checkStock/create", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so result is kept for the log and both
                // JSON lookups.
                String result = response.body().string();
                LogUtils.v(result);
                runOnUiThread(() -> {
                    showToast(JsonUtil.getjsonitem(result, "message"));
                    // A code of "0" closes the screen after the toast. Any other code leaves the
                    // screen open with its rows intact.
                    if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                        finish();
                    }
                });
            }
        });
    }
}
