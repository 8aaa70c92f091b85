/*
 * Lets the user build a list of goods. A search in searchEt asks GoodsPresenter for matches, and
 * getgoods shows them in the recyclerviewadd overlay (ll_select). Tapping a match appends it, once
 * per id, to list and recyclerview. Tapping a row there opens ShopInfoDialog, whose quantity and
 * purchase price update the row and add it to listselect. Deleting a row drops it from list and
 * drops every listselect entry with its id. next_tv returns listselect as JSON with result code
 * 18, and finishes only when at least one good has been confirmed.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solnorex.pos.dialog.ShopInfoDialog;
import com.solnorex.pos.presenter.GoodsPresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.GoodsView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCommodityActivity extends BaseActivity implements GoodsView {

    /**
     * Sends the goods queries; their replies arrive in getgoods or error, and onDestroy cancels
     * any request still pending.
     */
    private GoodsPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerviewadd)
    RecyclerView recyclerviewadd;
    @BindView(R.id.ll_select)
    RelativeLayout ll_select;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.above_fl)
    FrameLayout above_fl;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.next_tv)
    TextView next_tv;
    /**
     * 动态添加商品
     */
    private CommonRecyclerAdapter<GoodsModel1.ListBean> adapter;
    /**
     * 搜索添加商品
     */
    private CommonRecyclerAdapter<GoodsModel1.ListBean> adapteradd;
    /**
     * Current search results shown in the overlay; getgoods replaces this reference with the list
     * from each reply, and a new search empties it.
     */
    private List<GoodsModel1.ListBean> listadd = new ArrayList<>();
    /**
     * Goods added from the search results, in the order they were added; the duplicate check and
     * row deletion both work on this list.
     */
    private List<GoodsModel1.ListBean> list = new ArrayList<>();

    /**
     * Goods whose quantity and price were confirmed in ShopInfoDialog; only these are returned by
     * next_tv, so a row that was added but never confirmed is left out.
     */
    private List<GoodsModel1.ListBean> listselect = new ArrayList<>();

    /**
     * Paging for presenter.getgoods: size results per page, page counted from 0 and reset to 0 by
     * each new search, and total_pages as the bound that stops the scroll loading in downscroller.
     */
    private int size=20;
    private int page=0;
    private int total_pages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // searchLinear, searchEt and rightImg are views held by BaseActivity; this screen turns
        // the search bar on.
        searchLinear.setVisibility(View.VISIBLE);
        searchEt.setHint("输入商品名称或扫条形码");

        rightImg.setImageResource(R.mipmap.add);
        presenter=new GoodsPresenter(this);


        init();

    }
    void init(){
        adapter = new CommonRecyclerAdapter<GoodsModel1.ListBean>(this, R.layout.item_commoditychoose,list){
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodsModel1.ListBean item, final int position) {
                // Any exception while binding a row is swallowed, which leaves that row partly
                // filled.
                try{
                    final ImageView img=helper.getView(R.id.img);
                    // Every row shows the same fixed launcher-style icon rather than a picture of
                    // the good.
                    ImageUtil.setimg( ChooseCommodityActivity.this,R.mipmap.icon_qidongtubiao,img,30);
                    helper.setText(R.id.nameTxt, item.getGoods_name());
                    helper.setText(R.id.stockTxt, item.getGoods_num()+"");
                    // The price column is the line total, jhprize times num. For example, a
                    // purchase price of 3 with quantity 4 shows the formatted value of 12.
                    helper.setText(R.id.price, "￥"+ DataFormat.toDecimal(item.getJhprize()*item.getNum()+""));
                    helper.setText(R.id.jinhuo_num, item.getNum()+"");

                    helper.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row's good is looked up now, as the position it was bound at is
                            // stale once an earlier row is deleted. Kept so its id can be matched in
                            // listselect after it leaves list.
                            int at = list.indexOf(item);
                            if (at < 0) return;
                            GoodsModel1.ListBean removed = list.get(at);
                            list.remove(at);
                            adapter.remove(at);

                            // Walks all of listselect and drops every entry with the removed
                            // good's id; i-- re-checks the index the next entry slides into, so
                            // two matches in a row are both removed.
                            for (int i=0;i<listselect.size();i++){
                                if (listselect.get(i).getId()==removed.getId()){
                                    listselect.remove(i--);
                                }
                            }
                            // The count label follows listselect, not list, so it counts confirmed
                            // goods only.
                            tv_select_num.setText("已选"+listselect.size()+"种商品");

                            // The bottom bar holding the count and next_tv is hidden once no added
                            // goods remain; the next add shows it again.
                            if (list.size()==0&&rl_bottom.getVisibility()==View.VISIBLE){
                                rl_bottom.setVisibility(View.GONE);
                            }
                        }
                    });
                }catch (Exception e){

                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

                ShopInfoDialog shopInfoDialog=new ShopInfoDialog(ChooseCommodityActivity.this, new ShopInfoDialog.OnSelectedListener() {
                    @Override
                    public void getData(String price,String num) {
                        try{
                            // Both fields must be non-empty. A quantity that is not a whole number
                            // makes Integer.parseInt throw before anything is set, and the catch
                            // leaves the row unchanged. For example, num "3" sets quantity 3,
                            // while num "3.5" changes nothing.
                            if ((num!=null&&!num.equals(""))&&(price!=null&&!price.equals(""))){
                                list.get(position).setNum(Integer.parseInt(num));
                                list.get(position).setJhprize(DataFormat.getPrice(price));
                                // Appended on its first confirm only; a later confirm has already
                                // changed the entry in listselect. The count below is the size of
                                // listselect.
                                if (!listselect.contains(list.get(position))) listselect.add(list.get(position));
                                tv_select_num.setText("已选"+listselect.size()+"种商品");
                                // Rebinding the row refreshes its quantity and line total.
                                adapter.notifyItemChanged(position);
                            }
                        }catch (Exception e){}
                    }
                },"确定");
                shopInfoDialog.show();

            }
        });



        // Result rows show only the good's name.
        adapteradd = new CommonRecyclerAdapter<GoodsModel1.ListBean>(this, R.layout.item_text,listadd){
            @Override
            public void onUpdate(BaseAdapterHelper helper, GoodsModel1.ListBean item, final int position) {
                try{
                    helper.setText(R.id.text, item.getGoods_name());
                }catch (Exception e){

                }
            }
        };
        recyclerviewadd.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewadd.setAdapter(adapteradd);

        adapteradd.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {

                // The duplicate check compares ids against list, so the same good is refused even
                // when a later search returns a new object for it.
                boolean isadd=false;
                for (GoodsModel1.ListBean bean:list){
                    if (bean.getId()==listadd.get(position).getId()){
                        isadd=true;
                    }
                }
                if (!isadd){
                    // Showing rl_bottom here undoes the hiding done when the last row was deleted.
                    rl_bottom.setVisibility(View.VISIBLE);
                    list.add(listadd.get(position));
                    adapter.add(listadd.get(position));

                    // Clearing the text and hiding ll_select closes the results overlay after each
                    // add.
                    searchEt.setText("");
                    ll_select.setVisibility(View.GONE);
                }else {
                    showToast("您已添加过此商品！");
                }
            }
        });


        searchEt.setOnEditorActionListener((textView, actionID, keyEvent)->{
            // An IME send or done action, or a hardware Enter key-down, starts a search. Returning
            // true consumes the event; false leaves other keys to the default handling.
            if(actionID == EditorInfo.IME_ACTION_SEND || actionID == EditorInfo.IME_ACTION_DONE
                    || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction()) ){
                // This empties the old search results, not the added goods (list and
                // recyclerview).
                if(null != adapteradd) adapteradd.clear();
                if(null != listadd) listadd.clear();
                // Each search starts again at page 0.
                page=0;

                // The query is read from searchEt here, before the field is cleared below, so the
                // clearing does not empty the request.
                if(null != presenter)
                    presenter.getgoods(page,size,searchEt.getText().toString().trim());

                searchEt.setText("");
                searchEt.setText("");
                // Focus is put back on searchEt so that the next name or barcode can be entered
                // straight away.
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();

                return true;
            }
            return false;
        });

        // Tapping above_fl while results are showing dismisses them and clears the search text.
        above_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_select.getVisibility()==View.VISIBLE){
                    searchEt.setText("");
                    ll_select.setVisibility(View.GONE);
                }
            }
        });

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaving with no confirmed good is refused with a toast.
                if (listselect==null||listselect.size()==0){
                    showToast("请选择商品");
                }else {
                    // The caller receives result code 18 and the JSON of listselect under the
                    // extra "data".
                    setResult(18,new Intent().putExtra("data", GsonUtil.GsonString(listselect)));
                    finish();
                }
            }
        });

    }

    //下拉加载
    void downscroller(){
        //滚动监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the direction of the latest onScrolled call: true only when that call moved
            // the content down (dy > 0).
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager  manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A further page is requested only when scrolling has stopped, the last item is
                // fully visible and the last move was downward. For example, with total_pages 2,
                // page goes 0 → 1 → 2, and after that reaching the bottom only shows the
                // no-more-data toast.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() -1)&&isSlidingToLast) {
                    if(page==total_pages){
                        ToastUtil.show(ChooseCommodityActivity.this,"没有更多数据了");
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
        super.onRestart();
    }


    @Override
    public void getgoods(GoodsModel1 model) {
        // Only code 0 is handled; any other code leaves the overlay as it was.
        if(model.getCode()==0){

            // listadd is replaced rather than appended to, so each reply shows only its own
            // results.
            listadd=model.getList();

            if(listadd!=null&&listadd.size()>0){
                ll_select.setVisibility(View.VISIBLE);
                // The adapter is emptied before adding, so earlier results do not stay in the
                // overlay.
                adapteradd.clear();
                adapteradd.addAll(listadd);
                adapteradd.notifyDataSetChanged();
            }else {
                // An empty or null result list closes the overlay and shows a nothing-found toast.
                ll_select.setVisibility(View.GONE);
                showToast("为查询到相关商品");
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Outstanding presenter requests are cancelled when the screen is destroyed.
        if(null!=presenter){
            presenter.cancelAllRequest();
        }
        super.onDestroy();
    }

    @Override
    public void error(String s) {
        // Every failure is reported as a timeout, whatever s holds.
        showToast("请求超时");

    }

    @Override
    protected int getRootView() {
        // Returned to BaseActivity as this screen's layout, which must hold every id bound for it.
        return R.layout.activity_choosecommodity;
    }

    @OnClick( R.id.rightImg)
    public void onViewClicked() {
    }
}
