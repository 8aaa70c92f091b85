/*
 * Lists goods page by page from GoodsPresenter, lets the user search by name or barcode, and
 * collects stock-count entries. Tapping a row opens InventoryDialog, and the number entered there
 * becomes that row's check_num and a new InventoryModel in uplist. A change to the search text
 * resets paging and reloads, a downward scroll to the bottom fetches the next page, and each
 * answer comes back through getgoods, which appends it to the adapter. The next button returns
 * uplist as JSON with result code 546 and closes the screen.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.DB.Model.InventoryModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.dialog.InventoryDialog;
import com.solnorex.pos.presenter.GoodsPresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.GoodsView;

import java.util.ArrayList;
import java.util.List;

public class AddInventoryGoodsActivity extends BaseActivity implements GoodsView {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.numTxt)
    TextView numTxt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    private GoodsPresenter presenter;
    /**
     * Page size sent with every request; page is the index of the last page requested, starting at
     * 0, and total_pages is the count from the latest answer.
     */
    private int size = 20;
    private int page = 0;
    private int total_pages;
    /**
     * Latest page of goods; getgoods replaces this reference with each answer's list.
     */
    private List<GoodsModel1.ListBean> list = new ArrayList<>();
    private CommonRecyclerAdapter<GoodsModel1.ListBean> adapter;
    /**
     * Counted entries handed back to the caller by onViewClicked; numTxt shows its size.
     */
    private List<InventoryModel> uplist = new ArrayList<>();

    @Override
    protected int getRootView() {
        return R.layout.activity_add_inventory_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsPresenter(this);
        // searchLinear and searchEt come from BaseActivity; this screen shows the search bar and
        // uses its field for name or barcode input.
        searchLinear.setVisibility(View.VISIBLE);
        searchEt.setHint("输入商品名称或扫条形码");
        init();
    }

    void init() {
        /**
         * 盘点商品
         */
        adapter = new CommonRecyclerAdapter<GoodsModel1.ListBean>(this, R.layout.item_add_inventory_good, list) {

            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodsModel1.ListBean item, int position) {
                try {
                    ImageView img = helper.getView(R.id.img);
                    // Every row gets the same mipmap image; an exception while filling a row is
                    // caught and leaves that row partly filled.
                    ImageUtil.setimg(AddInventoryGoodsActivity.this, R.mipmap.icon_qidongtubiao, img, 30);
                    helper.setText(R.id.nameTxt, item.getGoods_name());
                    helper.setText(R.id.stockTxt, "" + item.getGoods_num());
                    helper.setText(R.id.numTxt,"" + item.getCheck_num());
                } catch (Exception e) {

                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView.ViewHolder holder, View view, final int position) {
                /**
                 * 输入盘点数量
                 */
                new InventoryDialog(AddInventoryGoodsActivity.this, new InventoryDialog.OnSelectedListener() {
                    @Override
                    public void getData(String num) {
                        // An empty entry changes nothing; otherwise the row's displayed count and
                        // the new upload entry take the same parsed number.
                        if (!TextUtils.isEmpty(num)) {
                            adapter.getData().get(position).setCheck_num(StringUtil.getInt(num));
                            adapter.notifyItemChanged(position);
                            // Every confirmed entry appends a new model in place of the good's
                            // earlier one, and numTxt shows how many entries uplist holds.
                            InventoryModel  model = new InventoryModel();
                            model.setCheck_num(StringUtil.getInt(num));
                            model.setGoods_id(adapter.getData().get(position).getId());
                            model.setGoods_name(adapter.getData().get(position).getGoods_name());
                            model.setSpecs(adapter.getData().get(position).getSpecs());
                            model.setUnit(adapter.getData().get(position).getUnit());
                            model.setRecord_num(adapter.getData().get(position).getGoods_num());
                            // The k-- after remove keeps the index on the element that slid into
                            // the removed slot, so consecutive matching entries are all removed.
                            for (int k = 0; k < uplist.size(); k++) {
                                if (uplist.get(k).getGoods_id() == model.getGoods_id()) uplist.remove(k--);
                            }
                            uplist.add(model);
                            numTxt.setText(""+uplist.size());

                        }
                    }
                }).show();
            }
        });
        downscroller();

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //  发送、完成或回车时，清空列表和搜索框并重新获取焦点
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        adapter.clear();
                        if (list != null) {
                            list.clear();
                        }
                        // Setting the text to empty also fires onTextChanged below, which resets
                        // page to 0 and requests the first page with an empty query.
                        searchEt.setText("");
                        searchEt.setFocusable(true);
                        searchEt.setFocusableInTouchMode(true);
                        searchEt.requestFocus();
                        searchEt.findFocus();
                    } catch (Exception e) {

                    }


                    // Returning true marks the editor action as handled; any other action falls
                    // through with false.
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change clears the shown rows and restarts paging from page 0, with the
                // trimmed text as the query.
                adapter.clear();
                if (list != null) {
                    list.clear();
                }
                page = 0;
                // The answers still due for the old text are dropped, or they would add their rows
                // to the new query's.
                presenter.cancelAllRequest();
                presenter.getgoods(page, size, searchEt.getText().toString().trim());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Initial load: page 0, using whatever the search field holds at this point.
        presenter.getgoods(page, size, searchEt.getText().toString().trim());

    }

    /**
     * Adds scroll paging: the next page is requested only when scrolling stops with the last row
     * fully visible and the latest scroll moved downward.
     */
    void downscroller() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest onScrolled call, so a scroll that settles at the bottom
            // after moving up does not load more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                    // page is compared before it is incremented: with total_pages 2, bottom
                    // reaches after page 0 request pages 1 and then 2, and the next bottom reach
                    // shows the toast without a request.
                    if (page == total_pages) {
                        ToastUtil.show(AddInventoryGoodsActivity.this, "没有更多数据了");
                        return;
                    } else {
                        page++;
                        presenter.getgoods(page, size, searchEt.getText().toString().trim());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @OnClick({R.id.next_tv})
    public void onViewClicked() {
        // The caller gets uplist serialized by GsonUtil under the "list" extra, with result code
        // 546.
        setResult(546,new Intent().putExtra("list", GsonUtil.GsonString(uplist)));
        finish();
    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void getgoods(GoodsModel1 model) {
        // Only code 0 is handled, and other codes leave the screen unchanged; each non-empty page
        // is appended to the adapter, while an empty one shows the no-more-data toast.
        if (model.getCode() == 0) {
            list = model.getList();
            total_pages = model.getTotal_pages();
            if (list != null && list.size()>0){
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }else {
                showToast("没有更多数据了");
            }

        }
    }
}
