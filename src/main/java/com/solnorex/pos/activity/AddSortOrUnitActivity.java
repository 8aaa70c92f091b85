/*
 * Screen for entering one goods category or unit name. The "type" extra chooses between the
 * category flow and the unit flow, and for categories an "operation" extra of "2" edits an
 * existing entry identified by the "id" extra. Tapping rightTxt checks the text and sends it
 * through AddSortOrUnitPresenter, whose answers come back through the AddSortOrUnitView callbacks;
 * these close the loading dialog and finish only on code 0.
 */
package com.solnorex.pos.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.AddSortOrUnitPresenter;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.view.AddSortOrUnitView;

public class AddSortOrUnitActivity extends BaseActivity1 implements AddSortOrUnitView {
    @BindView(R.id.contentEt)
    EditText contentEt;
    private AddSortOrUnitPresenter presenter;

    @Override
    protected void initView() {
        presenter = new AddSortOrUnitPresenter(this);
        // Only the "分类" type looks at the operation extra; every other type always opens in add
        // mode.
        if (getIntent().getStringExtra("type").equals("分类")) {
            // Operation "2" is edit mode: the field is prefilled from the "sort" extra and the
            // save goes to updatetype.
            if (getIntent().getStringExtra("operation").equals("2")) {
                contentEt.setText(getIntent().getStringExtra("sort"));
                titleTxt.setText("修改商品" + getIntent().getStringExtra("type"));
            } else {
                titleTxt.setText("添加商品" + getIntent().getStringExtra("type"));
                contentEt.setHint("点击输入商品" + getIntent().getStringExtra("type"));
            }
        } else {
            contentEt.setHint("点击输入商品" + getIntent().getStringExtra("type"));
            titleTxt.setText("添加商品" + getIntent().getStringExtra("type"));
        }
        contentEt.setMaxWidth(4);
        rightTxt.setText("保存");
        rightTxt.setTextColor(getResources().getColor(R.color.color_6f87f8));
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_add_sort_unit;
    }

    @OnClick({R.id.rightTxt})
    public void onViewClicked() {
        // Taps that ClickUtils judges too close together for this id are ignored, so one save is
        // not sent twice.
        if (ClickUtils.isFastDoubleClick(R.id.rightTxt)) return;

        // Emptiness is checked on the trimmed text, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            showToast("不能为空");
        } else {
            loadingDialog.setLoadingText("保存中").show();
            // "单位" goes to insertunit; every other type takes the category path, including the
            // reserved-name check.
            if (getIntent().getStringExtra("type").equals("单位")) {
                presenter.insertunit(contentEt.getText().toString());
            } else {
                // These four names are refused as categories; the loading dialog already shown is
                // closed before returning.
                if (contentEt.getText().toString().equals("积分") ||
                        contentEt.getText().toString().equals("活动") ||
                        contentEt.getText().toString().equals("折扣活动") ||
                        contentEt.getText().toString().equals("积分兑换")) {
                    showToast("不能添加该分类");
                    loadingDialog.close();
                    return;
                }
                if (getIntent().getStringExtra("operation").equals("2")) {
                    // Edit mode sends the new name with the "id" extra, which defaults to 0 when
                    // absent.
                    presenter.updatetype(contentEt.getText().toString(), getIntent().getIntExtra("id", 0));
                } else {
                    presenter.inserttype(contentEt.getText().toString());
                }
            }
        }

    }

    @Override
    public void insertunit(BaseModel model) {
        // The callback moves onto the UI thread before it touches the dialog or finishes; a
        // non-zero code closes the dialog and keeps the screen open.
        runOnUiThread(()->{
            loadingDialog.close();
            if (model.getCode() == 0) {
                finish();
            }
        });
    }

    @Override
    public void inserttype(BaseModel model) {
        runOnUiThread(()->{
            loadingDialog.close();
            if (model.getCode() == 0) {
                finish();
            }
        });
    }

    @Override
    public void deletetype(BaseModel model) {

    }
}
