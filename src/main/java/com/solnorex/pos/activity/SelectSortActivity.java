/*
 * Shows the shop's goods categories in a list, returns the tapped one to the caller, and lets the
 * user add, rename or delete categories. onCreate builds the adapter in init and then calls
 * getinfotype, which fetches the categories over HTTP and fills the adapter on the UI thread. Add,
 * rename and delete requests go through AddSortOrUnitPresenter and show a loading dialog. The
 * presenter replies through the AddSortOrUnitView callbacks: each shows the server message,
 * reloads the list when the code is 0, and closes the dialog.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.ShopSortModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.dialog.AddSortDialog;
import com.solnorex.pos.presenter.AddSortOrUnitPresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.view.AddSortOrUnitView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the view for AddSortOrUnitPresenter. Only the inserttype and deletetype callbacks do any
 * work here; insertunit is left empty.
 */
public class SelectSortActivity extends BaseActivity implements AddSortOrUnitView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Starts out backed by list. After that, getinfotype empties it with clear() and refills it
     * with addAll() each time the list reloads.
     */
    private CommonRecyclerAdapter<ShopSortModel.ListBean> adapter;
    private List<ShopSortModel.ListBean> list = new ArrayList<>();
    private AddSortOrUnitPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Closes the loading dialog when it receives a message whose what is 0x444. It ignores every
     * other message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x444) {
                loadingDialog.close();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title and the right-hand text of the bar from the base layout. rightTxt is the
        // add button that onViewClicked handles.
        titleTxt.setText("选择分类");
        rightTxt.setText("添加");
        // The presenter and the dialog are created before init, so the row listeners and the view
        // callbacks can use them.
        presenter = new AddSortOrUnitPresenter(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        // init must run before getinfotype, because getinfotype calls adapter.clear() on the
        // adapter that init creates.
        init();
        getinfotype();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_select_sort;
    }

    // Base64-encoded PNG shown on each row's edit image
    String upImgBase64 = "iVBORw0KGgoAAAANSUhEUgAAABwAAAAeCAYAAAA/xX6fAAAAAXNSR0IArs4c6QAAAeVJREFUSA3Nls0rBVEYxudeXzsKiZKIpZVQVykbRRFZKf4DG/4GCytbCyuWYmHlI1lIURYskIXFXYiNz0L56vJ7xp3b3Nudo5l7yFO/OWfOmfM+5z1n5jSO4zgVsAh38GGBdWLEQKqBNdiAZnC1wPXTElfEkYmnYSqvoPhnENNMbqES7uEQCtE0g3fSAXopt6ETVqAE6sB5B81AnbY0QKAUaCmVjLLuBle2DRuIqlXztilJXW2u4l7FUqllWwJl5emSivY2I5sZzhLVy0zlNdRnnNIVW4ZDxPObaQ/7fWZV1Gt1b8OwkTh6y/2GM9x76qJyAQk1FGqoT2sP/Ga73BeDNAKeR8LGS9NDQHfmlNINjIJOLakVPHPHhmGHG/b7IpNx0JuZVzYMW9KRTyj7YDOvU7oxk6rpoR/6lulfBR3a2kejbBhuGR1yOm0saU5I8+2/Mmxiri+gbygMY6YcTXuovlLQhx1GZaaHTYbnDCyHsMv+GNVQ455Mg6P0mTJUPJ0iRSEDH/P8c9AYk6HOwIOggYb2CfrmgvpNhvptPIKwGSaDzNRuMtRvQZtpcJS+sG9gFI+sz+ovDLMmqSV9gGpoh32wLf9PlLycefD/HvxW/RSfuDKcAp2Vg6CTxbbeCKiVm4TUFxb2pnNTQT04AAAAAElFTkSuQmCC";

    void init() {
        // onUpdate runs for each row it binds. It sets the trimmed name and the edit icon, and
        // attaches delete and edit listeners that use that row's item.
        adapter = new CommonRecyclerAdapter<ShopSortModel.ListBean>(this, R.layout.item_select_sort, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ShopSortModel.ListBean item, int position) {
                helper.setText(R.id.sortTxt, item.getSort_name().trim());
                // The Base64 icon is decoded into a bitmap again every time a row is bound.
                ImageUtil.setimg(SelectSortActivity.this, ImageUtil.base64ToBitmap(upImgBase64), (ImageView) helper.getView(R.id.upImg), 0);
                helper.setOnClickListener(R.id.deleteImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spinner stays up until the presenter's deletetype callback closes
                        // it.
                        presenter.deletetype(item.getSort_id());
                        loadingDialog.show();
                    }
                });

                helper.setOnClickListener(R.id.upImg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the dialog filled in with the current name. An empty answer is
                        // ignored, so no request is sent and no spinner is shown.
                        new AddSortDialog(SelectSortActivity.this, new AddSortDialog.OnSelectedListener() {
                            @Override
                            public void getData(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    presenter.updatetype(s, item.getSort_id());
                                    loadingDialog.show();
                                }
                            }
                        }, "确定", "修改分类", item.getSort_name()).show();
                    }
                });

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                // Returns the name of the tapped row, not its id, in the "sort" extra with
                // RESULT_OK, then closes this screen.
                setResult(RESULT_OK, new Intent().putExtra("sort", adapter.getData().get(position).getSort_name()));
                finish();
            }
        });
    }

    /**
     * Clears the list at once, then sends a GET for this shop's categories. The list stays empty
     * unless a response arrives with code 200 and a non-null list. A failed call or an exception
     * while parsing leaves it empty.
     */
    public void getinfotype() {
        adapter.clear();
        OKHttpUtil.getInstance().get(String.format("/goods/goodsSort/list?shop_id=%s", Constants.SHOP_ID), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body is read on OkHttp's callback thread. The adapter is only touched
                    // inside runOnUiThread, because views may be changed only on the main thread.
                    final String result = response.body().string();
                    Log.e("dddddddddd", result);
                    SelectSortActivity.this.runOnUiThread(() -> {
                        if (response.code() == 200) {
                            // Replaces the list field with the parsed list. The adapter copies it
                            // in through addAll.
                            list = GsonUtil.GsonToBean(result, ShopSortModel.class).getList();
                            if (list != null) {
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick(R.id.rightTxt)
    public void onViewClicked() {
    }

    /**
     * Add button: opens an empty AddSortDialog. A non-empty name is sent to presenter.inserttype
     * and the spinner is shown until the callback closes it.
     */
    @OnClick(R.id.rightTxt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightTxt:

                new AddSortDialog(SelectSortActivity.this, new AddSortDialog.OnSelectedListener() {
                    @Override
                    public void getData(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            presenter.inserttype(s);
                            loadingDialog.show();
                        }
                    }
                }, "确定", "添加分类", "").show();
        }
    }

    @Override
    public void inserttype(BaseModel baseModel) {
        // Switches to the UI thread so it can show the toast and touch the dialog. Code 0 means
        // success and triggers a reload. The dialog closes whatever the code is.
        SelectSortActivity.this.runOnUiThread(() -> {
            showToast(baseModel.getMessage());
            if (baseModel.getCode() == 0) {
                getinfotype();
            }
            loadingDialog.close();
        });
    }

    @Override
    public void insertunit(BaseModel baseModel) {

    }

    /**
     * Works the same way as inserttype: shows the message, reloads on code 0, and always closes
     * the spinner.
     */
    @Override
    public void deletetype(BaseModel baseModel) {
        SelectSortActivity.this.runOnUiThread(() -> {
            showToast(baseModel.getMessage());
            if (baseModel.getCode() == 0) {
                getinfotype();
            }
            loadingDialog.close();
        });
    }
}
