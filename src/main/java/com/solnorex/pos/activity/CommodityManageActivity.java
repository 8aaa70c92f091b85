/*
 * Shows the goods catalogue page by page. init sets up the list and requests the first page,
 * getgoods appends each returned page, and the scroll listener from downscroller asks for the next
 * page until total_pages is reached. A search from searchEt empties the list and restarts at page
 * 0 with the typed text. Tapping a good opens AddCommodityActivity1 in modify mode; rightImg opens
 * it in insert mode. onRestart reloads from page 0, so the list reflects changes made there.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.presenter.GoodsPresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.GoodsView;

import java.util.ArrayList;
import java.util.List;

public class CommodityManageActivity extends BaseActivity implements GoodsView {

    private GoodsPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CommonRecyclerAdapter<GoodsModel1.ListBean> adapter;
    /**
     * Holds the latest page only: getgoods replaces this reference with each new page, while the
     * adapter accumulates the pages through addAll.
     */
    private List<GoodsModel1.ListBean> list = new ArrayList<>();

    /**
     * Paging state: size results per page, page as the last page requested (counted from 0), and
     * total_pages taken from each reply to bound the scroll loading.
     */
    private int size=20;
    private int page=0;
    private int total_pages;

    private boolean isload=true;
    private boolean isclear=false;

    private String jsonunit,jsonsorts;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before init because init requests the first page from it
        // directly.
        presenter=new GoodsPresenter(this);

        searchLinear.setVisibility(View.VISIBLE);
        searchEt.setHint("输入商品名称或扫条形码");

        rightImg.setImageResource(R.mipmap.add);
        init();
        downscroller();

    }
    void init(){
        adapter = new CommonRecyclerAdapter<GoodsModel1.ListBean>(this, R.layout.item_commoditymanage,list){
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodsModel1.ListBean item, final int position) {
                try{
                    final ImageView img=helper.getView(R.id.img);
                    // Each row loads the good's own picture and shows both the offline price and
                    // the member price.
                    ImageUtil.setimg( CommodityManageActivity.this,item.getPic(),img,30);
                    helper.setText(R.id.nameTxt, item.getGoods_name());
                    helper.setText(R.id.stockTxt, item.getGoods_num()+"");
                    helper.setText(R.id.price, "￥"+DataFormat.toDecimal(item.getOffline_goods_price()+""));
                    helper.setText(R.id.price_vip, "￥"+DataFormat.toDecimal(item.getMem_price()+""));
                }catch (Exception e){

                }
            }

        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Opens the editor in modify mode with request code 273. It passes the tapped
                // good's id and picture path, and the whole good as JSON under "data", all read
                // from the adapter's data so they match the row shown.
                startActivityForResult(new Intent(CommodityManageActivity.this, AddCommodityActivity1.class).putExtra("model","modify")
                        .putExtra("id",adapter.getData().get(position).getId()).putExtra("path_image",adapter.getData().get(position).getPic())
                        .putExtra("data",GsonUtil.GsonString(adapter.getData().get(position))),273);
            }
        });
        searchEt.setOnEditorActionListener((textView, actionID, keyEvent)->{
            if(actionID == EditorInfo.IME_ACTION_SEND || actionID == EditorInfo.IME_ACTION_DONE
                    || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction()) ){
                // A search clears both the adapter and list first, because getgoods appends rather
                // than replaces.
                if(null != adapter) adapter.clear();
                if(null != list) list.clear();
                page=0;
                if(null != presenter)
                presenter.getgoods(page,size,searchEt.getText().toString().trim());

                // Focus stays in searchEt for the next name or barcode.
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();

                return true;
            }
            return false;
        });
        // The first page is requested with the current search text.
        presenter.getgoods(page,size,searchEt.getText().toString().trim());
    }

/**
 * 下拉加载
 *
 */
void downscroller(){
    //滚动监听
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

        // True only when the latest onScrolled call moved the content down (dy > 0).
        boolean isSlidingToLast = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager  manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // More goods are loaded only when scrolling stops with the last item fully visible
            // after a downward move. For example, with total_pages 3, page advances 0 → 1 → 2 → 3,
            // and after that only the no-more-data toast appears.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() -1)&&isSlidingToLast) {
                if(page==total_pages){
                    ToastUtil.show(CommodityManageActivity.this,"没有更多数据了");
                }else {
                    page=page+1;
                    presenter.getgoods(page,size,searchEt.getText().toString().trim());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }

        }
    });

}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Returning from AddCommodityActivity1 restarts this activity; the list is emptied and
        // page 0 is reloaded with the current search text, so added or edited goods appear.
        if(null != adapter) adapter.clear();
        if(null != list) list.clear();
        page=0;
        presenter.getgoods(page,size,searchEt.getText().toString().trim());
        super.onRestart();
    }

    @OnClick( R.id.rightImg)
        public void onViewClicked() {
            // Opens the editor in insert mode with no id or data; the reload in onRestart picks up
            // the new good.
            startActivity(new Intent(this, AddCommodityActivity1.class).putExtra("title","添加商品").putExtra("model","insert"));
    }

    @Override
    public void getgoods(GoodsModel1 model) {
        // Replies with a non-zero code are ignored.
        if(model.getCode()==0){
            list=model.getList();
            // total_pages is refreshed from every reply, so the scroll bound follows the current
            // search.
            total_pages=model.getTotal_pages();

            if(list!=null&&list.size()>0){
                // addAll appends, so pages accumulate in the adapter until a search or onRestart
                // clears it.
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }else {
                // An empty page, whether first or later, shows the no-more-data toast.
                showToast("没有更多数据了");
            }

        }
    }

    @Override
    public void error(String s) {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_commoditymanage;
    }

}
