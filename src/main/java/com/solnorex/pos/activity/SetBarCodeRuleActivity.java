/*
 * Lists the available barcode-scale rules and sends the tapped one to the presenter as the rule to
 * use. onCreate asks the presenter for the list, and get_barCodeRule_list appends the result to
 * the adapter. set_useRule shows the server's reply message.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.BarCodeRuleModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.SetBarCodeRulePresenter;
import com.solnorex.pos.view.SetBarCodeView;

import java.util.ArrayList;
import java.util.List;

public class SetBarCodeRuleActivity extends BaseActivity implements SetBarCodeView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SetBarCodeRulePresenter presenter;
    private List<BarCodeRuleModel.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<BarCodeRuleModel.ListBean> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleTxt.setText("设置条码秤");
        // The presenter's callbacks come back through this class as the SetBarCodeView.
        presenter = new SetBarCodeRulePresenter(this);
        presenter.get_barCodeRule_list();
        init();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_set_bar_code_rule;
    }

    void init() {
        adapter = new CommonRecyclerAdapter<BarCodeRuleModel.ListBean>(this, R.layout.item_set_bar_code_rule, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, BarCodeRuleModel.ListBean item, int position) {
                helper.setText(R.id.ruleTxt, item.getRule());
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                // Sends the rule text of the tapped row, taken from the adapter's data at that
                // position.
                presenter.set_useRule(adapter.getData().get(position).getRule());
            }
        });
    }

    @Override
    public void get_barCodeRule_list(BarCodeRuleModel barCodeRuleModel) {
        // Fills the list only when the code is 0 and the list is non-null and not empty. Otherwise
        // the list stays as it was. It appends without clearing, so if this runs twice the rows
        // appear twice.
        if (barCodeRuleModel.getCode() == 0 && barCodeRuleModel.getList() != null && barCodeRuleModel.getList().size() > 0) {
            list = barCodeRuleModel.getList();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void set_useRule(BaseModel baseModel) {
        // The message is shown whatever the result code is.
        showToast(baseModel.getMessage());
    }
}
