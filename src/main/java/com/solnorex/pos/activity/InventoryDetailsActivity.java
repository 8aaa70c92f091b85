/*
 * Shows the lines of one stock-check record. onCreate binds the views and sets the title. init
 * attaches a recycler adapter that draws each line's goods name, checked count and recorded count.
 * getcheck then fetches the record for the check_code passed in the launching intent, and its
 * callback parses the reply on the UI thread and adds the lines to the adapter. Tapping a line
 * opens GoodsInventoryDetailsActivity for that line's goods_id.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.InventoryDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.OKHttpUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class InventoryDetailsActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.item_titleTxt)
    TextView itemTitleTxt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.other_information)
    LinearLayout otherInformation;


    /**
     * Null until getcheck succeeds; the adapter is created while it is still null.
     */
    private List<InventoryDetailsModel.ListBean> listBeans;
    private CommonRecyclerAdapter<InventoryDetailsModel.ListBean> adapter;
    @Override
    protected int getRootView() {
        return R.layout.activity_inventory_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleTxt.setText("盘点单详情");
        // init must run before getcheck, because the network callback writes into the adapter that
        // init creates.
        init();
        getcheck();
    }

    void init(){
        adapter = new CommonRecyclerAdapter<InventoryDetailsModel.ListBean>(InventoryDetailsActivity.this, R.layout.item_inventory_details, listBeans) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, InventoryDetailsModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getGoods_name());
                // The counts are joined with an empty string to turn them into text for setText.
                helper.setText(R.id.num1Txt, item.getCheck_num() + "");
                helper.setText(R.id.num2Txt, item.getRecord_num() + "");
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder helper, final View view, final int position) {
                // Reads the goods id from the adapter's current data at the tapped position and
                // passes it as a string extra named goods_id.
                startActivity(new Intent(InventoryDetailsActivity.this, GoodsInventoryDetailsActivity.class).putExtra("goods_id",adapter.getData().get(position).getGoods_id() + ""));


            }

        });
    }

    public void getcheck() {
        // check_code comes from the launching intent; if that extra is missing, String.format
        // writes the text null into the query.
        OKHttpUtil.getInstance().get(String.format("/goods/checkStock/find?shop_id=%s&check_code=%s", Constants.SHOP_ID, getIntent().getStringExtra("check_code")), new Callback() {
            // A failed request leaves the list empty and shows no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, and only the parsing and adapter
                // updates move to the UI thread, because views may be changed only there.
                final String s = response.body().string();
                runOnUiThread(() -> {
                    InventoryDetailsModel baseBean = GsonUtil.GsonToBean(s, InventoryDetailsModel.class);
                    // Code 0 means success: the returned lines are added and the list is redrawn.
                    // Any other code shows the server's message instead.
                    if (baseBean.getCode() == 0) {
                        listBeans = baseBean.getList();
                        adapter.addAll(listBeans);
                        adapter.notifyDataSetChanged();
                    }else {
                        showToast(baseBean.getMessage());
                    }

                });
            }
        });
    }
}
