/*
 * Shows one of three paged stock lists in a single RecyclerView: goods (type 0), stock-check
 * records (type 1) and stock-change records (type 3), switched by the three radio buttons. Each
 * tab swaps in its own adapter and asks StockManagerPresenter for a page. The presenter answers
 * through the StockManagerView callbacks getgoodlist, get_checklist and get_changeRecordlist,
 * which replace the rows on page 0 and append them on later pages. The shared page, type,
 * total_pages, starttime and endtime fields steer every request, so page must be reset to 0 before
 * any fresh load. Reaching the bottom of the list, the Enter key in the search box, picking an end
 * date and onRestart all reissue requests for the current type.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.ChangeRecordModel;
import com.solnorex.pos.DB.Model.CheckModel;
import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.pop_windows.CustomPopWindow;
import com.solnorex.pos.presenter.StockManagerPresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.PickerUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.StockManagerView;

import java.text.SimpleDateFormat;
import java.util.List;

public class StockManagerActivity extends BaseActivity implements StockManagerView {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    /**
     * Page index sent with each request. It starts at 0, the scroll listener bumps it, and tab
     * switches, searches, end-date picks and onRestart reset it to 0. The callbacks treat 0 as
     * "replace the list".
     */
    private int page=0;
    /**
     * Rows requested per page for all three lists.
     */
    private final int size=10;
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    private StockManagerPresenter presenter;

    @BindView(R.id.item_titleTxt)
    TextView itemTitleTxt;
    private CommonRecyclerAdapter<GoodsModel1.ListBean> goodadapter;
    /**
     * Selected tab: 0 goods, 1 stock checks, 3 change records. No code here sets 2, and the scroll
     * listener and onRestart send any value other than 0 or 1 to the change-record request.
     */
    private  int type=0;
    private List<GoodsModel1.ListBean> goodlist;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CommonRecyclerAdapter<CheckModel.ListBean> checkadapter;
    private List<CheckModel.ListBean> checklist;
    private List<ChangeRecordModel.ListBean> changelist;
    private CommonRecyclerAdapter<ChangeRecordModel.ListBean> changeadapter;
    /**
     * Page count reported by whichever list answered most recently; the scroll listener stops
     * paging once page equals it.
     */
    private int total_pages;
    @BindView(R.id.other_information)
    LinearLayout otherInformation;
    /**
     * Range bounds for the check and change-record requests, filled from TimeUtil.formatIsoUtc.
     * Switching to rb2 or rb3 sets both to an empty string; before that they are null.
     */
    String starttime;
    String endtime;
    @BindView(R.id.timeLin)
    LinearLayout timeLin;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @Override
    protected int getRootView() {
        return R.layout.activity_stock_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new StockManagerPresenter(this);
        itemTitleTxt.setText("库存管理");
        // searchLinear, rightImg, searchEt and titleTxt are not declared in this class, so they
        // are inherited from BaseActivity. The goods tab starts with search shown and the menu
        // icon hidden.
        searchLinear.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        timeLin.setVisibility(View.GONE);
        // The adapters must exist and the goods adapter must be attached before the first request,
        // because getgoodlist writes into goodadapter.
        init();
        presenter.getgoods(page,size,searchEt.getText().toString().trim());
        downscroller();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft keyboard's IME action can arrive with a null event. Only a hardware Enter
                // key-down runs the search, and returning true consumes it. Only that search resets
                // the page, as the actions ignored below reload nothing.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A new search restarts at page 0, so the callback clears the old rows instead
                    // of appending. If the result is empty, the previous rows remain and only a
                    // toast shows.
                    page=0;
                    //获得输入框中的内容, 调查询方法, 完成查询
                    if (type==3){
                        presenter.get_changeRecordlist(page,size,searchEt.getText().toString().trim(),starttime,endtime);
                    }else {
                        presenter.getgoods(page,size,searchEt.getText().toString().trim());
                    }
                    // Writes the trimmed text back so the box shows exactly what was searched.
                    searchEt.setText(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }

        });
    }
    /**
     * Builds the three adapters once and attaches the goods adapter. Tab switches later swap
     * adapters with setAdapter instead of rebuilding them, and each adapter keeps its rows while
     * hidden. The list fields passed in are still unset here; rows arrive later through addAll in
     * the view callbacks.
     */
    void init(){
        goodadapter=new CommonRecyclerAdapter<GoodsModel1.ListBean>(this,R.layout.item_stock_good,goodlist) {
            @Override
            public void onUpdate(BaseAdapterHelper holder, GoodsModel1.ListBean item, int position) {
                holder.setText(R.id.nameTxt,item.getGoods_name());
                holder.setText(R.id.stockTxt,item.getGoods_num()+"");
                // Prices are passed to DataFormat.toDecimal as strings and prefixed with the
                // full-width currency sign.
                holder.setText(R.id.priceTxt,"￥"+DataFormat.toDecimal(item.getCost_price()+""));
                holder.setText(R.id.vip_priceTxt,"￥"+DataFormat.toDecimal(item.getMem_price()+""));
                ImageView img=holder.getView(R.id.img);
                ImageUtil.setimg(StockManagerActivity.this, item.getPic(),img,0);

            }
        };
        checkadapter=new CommonRecyclerAdapter<CheckModel.ListBean>(this,R.layout.item_check,checklist) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper holder, CheckModel.ListBean item, int position) {
                holder.setText(R.id.idtext,item.getCheck_code());
                // Keeps the first ten characters of create_time, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd. A string shorter than ten characters
                // throws StringIndexOutOfBoundsException.
                holder.setText(R.id.timeTxt,""+item.getCreate_time().substring(0,10));

            }
        };
        checkadapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder itemView, View view, int position) {
                // Reads the row from the adapter's current data so the position matches what is
                // shown, and passes only its check code to InventoryDetailsActivity.
                startActivity(new Intent(StockManagerActivity.this,InventoryDetailsActivity.class).putExtra("check_code",checkadapter.getData().get(position).getCheck_code()));

            }
        });
        // Reuses the stock-check row layout, showing the goods name and barcode in its two text
        // views.
        changeadapter=new CommonRecyclerAdapter<ChangeRecordModel.ListBean>(this,R.layout.item_check,changelist) {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onUpdate(BaseAdapterHelper holder, ChangeRecordModel.ListBean item, int position) {
                holder.setText(R.id.idtext,item.getGoods_name());
                holder.setText(R.id.timeTxt,"条形码："+item.getGoods_code());

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(goodadapter);
        changeadapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder itemView, View view, int position) {
                // The whole row is serialized to JSON with GsonUtil and passed under the mode
                // extra.
                startActivity(new Intent(StockManagerActivity.this,StockDetailedActivity.class).putExtra("mode",GsonUtil.GsonString(changeadapter.getData().get(position))));
            }
        });
    }
    /**
     * Adds load-more paging. onScrolled records the direction of the latest movement. When
     * scrolling settles with the last item fully visible after a downward drag, the next page for
     * the current type is requested.
     */
    void downscroller(){
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every onScrolled call; true only if the latest delta was downward (dy >
            // 0).
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because init installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的ItemPosition
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (page == total_pages) {
                            // Reached once page equals total_pages. Example: with total_pages 3,
                            // bottom reaches after page 0 load pages 1, 2 and 3, and the next
                            // reach lands here.
                            ToastUtil.show(StockManagerActivity.this, "没有更多数据了");
                        } else {
                            // page is bumped before the request, so the callback sees a non-zero
                            // page and appends instead of replacing.
                            page++;
                            if (type==0){
                                presenter.getgoods(page,size,searchEt.getText().toString().trim());
                            }
                            else if (type==1){
                                presenter.get_checklist(page,size,starttime,endtime);
                            }
                            else {
                                presenter.get_changeRecordlist(page,size,searchEt.getText().toString().trim(),starttime,endtime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }

            }
        });
    }
    /**
     * Single handler for the tab buttons, the right icon and both date labels. The id decides the
     * action, and type gates what the icon and the end-date pick do.
     */
    @OnClick({R.id.rb1, R.id.rb2,R.id.rb3,R.id.rightImg,R.id.start_time,R.id.end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb1:
                // Goods tab: clears the rows and resets page before loading so the first page
                // replaces them. Any search text entered earlier is kept.
                type=0;
                goodadapter.clear();
                page=0;
                itemTitleTxt.setText("库存管理");
                searchLinear.setVisibility(View.VISIBLE);
                rightImg.setVisibility(View.GONE);
                recyclerview.setAdapter(goodadapter);
                presenter.getgoods(page,size,searchEt.getText().toString().trim());
                timeLin.setVisibility(View.GONE);
                break;
            case R.id.rb2:
                page=0;
                type=1;
         // Checks tab: clears both date bounds and their labels so the first load is unfiltered,
         // hides search and turns the right icon into a menu button.
         starttime="";
         start_time.setText("开始时间");
         endtime="";
         end_time.setText("结束时间");
         checkadapter.clear();
                itemTitleTxt.setText("查询结果");
                searchLinear.setVisibility(View.GONE);
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setImageResource(R.drawable.ic_icon_member_menu);
                titleTxt.setText("库存盘点");
                recyclerview.setAdapter(checkadapter);
                presenter.get_checklist(page,size,starttime,endtime);
                timeLin.setVisibility(View.GONE);
                break;
            case R.id.rightImg:
                // The icon is hidden in the goods tab, so only types 1 and 3 act: 1 opens the menu
                // popup and 3 toggles the date row directly.
                if (type==1) {
                    showPopListView();
                }else if (type==3){
                    if (timeLin.getVisibility() == View.VISIBLE) {
                        //如果在开启状态就把他关闭
                        timeLin.setVisibility(View.GONE);
                    } else {
                        timeLin.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.start_time:
                // Picking a start date only stores it; nothing reloads until an end date is
                // picked.
                PickerUtil.openTimePicker5(this, false, false, false, (date, v) -> {
                    SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd");
                    start_time.setText(formatter.format(date));
                    // The label shows a local yyyy-MM-dd date, while the request uses the string
                    // from TimeUtil.formatIsoUtc.
                    starttime = TimeUtil.formatIsoUtc(date);
                });
                break;
            case R.id.end_time:
                PickerUtil.openTimePicker5(this, false, false, false, (date, v) -> {
                    SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd");
                    end_time.setText(formatter.format(date));
                    endtime = TimeUtil.formatIsoUtc(date);
                    //查询数据
                    page=0;
                    if (type==1) {
                        checkadapter.clear();
                        presenter.get_checklist(page, size, starttime, endtime);
                    }else if (type==3){
                        changeadapter.clear();
                        presenter.get_changeRecordlist(page,size,searchEt.getText().toString().trim(),starttime,endtime);
                    }
                });
                break;
            case R.id.rb3:
                page=0;
                // Change-record tab: resets the dates like rb2 but keeps search visible and shows
                // the calendar icon. The adapter is not cleared here, so old rows stay until a
                // non-empty page 0 replaces them.
                type=3;
                starttime="";
                start_time.setText("开始时间");
                endtime="";
                end_time.setText("结束时间");
                itemTitleTxt.setText("库存变更记录");
                searchLinear.setVisibility(View.VISIBLE);
                rightImg.setVisibility(View.VISIBLE);
                rightImg.setImageResource(R.drawable.ic_calendar);
                recyclerview.setAdapter(changeadapter);
                presenter.get_changeRecordlist(page,size,searchEt.getText().toString().trim(),starttime,endtime);
                timeLin.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Goods callback from the presenter. total_pages is stored before the code check, so even a
     * failed or empty reply updates the paging limit. A successful page 0 replaces the rows and
     * later pages are appended. A non-zero code, null list or empty list only shows a no-data
     * toast.
     */
    public void getgoodlist(GoodsModel1 goodsModel1) {
        total_pages=goodsModel1.getTotal_pages()   ;
        if (goodsModel1.getCode()==0&&goodsModel1.getList()!=null&&goodsModel1.getList().size()>0) {
            if (page==0){
                goodadapter.clear();
            }
            goodlist = goodsModel1.getList();
            goodadapter.addAll(goodlist);
            goodadapter.notifyDataSetChanged();
        }else {
            showToast("没有数据");
        }
    }

    /**
     * Follows the same rule as getgoodlist for stock-check rows: page 0 replaces, later pages
     * append.
     */
    public void get_checklist(CheckModel checkModel) {
        total_pages=checkModel.getTotal_pages()   ;
        if (checkModel.getCode()==0&&checkModel.getList()!=null&&checkModel.getList().size()>0) {
            if (page==0){
                checkadapter.clear();
            }
            checklist = checkModel.getList();
            checkadapter.addAll(checklist);
            checkadapter.notifyDataSetChanged();
        }else {
            showToast("没有数据");
        }
    }

    /**
     * Follows the same rule for change-record rows.
     */
    public void get_changeRecordlist(ChangeRecordModel model) {
        total_pages=model.getTotal_pages()   ;
        if (model.getCode()==0&&model.getList()!=null&&model.getList().size()>0) {
            if (page==0){
                changeadapter.clear();
            }
            changelist = model.getList();
            changeadapter.addAll(changelist);
            changeadapter.notifyDataSetChanged();
        }else {
            showToast("没有数据");
        }
    }
    /**
     * Kept in a field so the popup's menu listeners can dismiss it. They read it at click time,
     * after showPopListView has assigned it.
     */
    CustomPopWindow mListPopWindow;
    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_stock, null);
        //处理弹出显示内容

        handleListView(contentView);

        //创建并显示popWindow
        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();

        // The popup is a quarter of the display width (2/8) by a fifth of its height; for example,
        // 1920x1080 gives 480x216. It drops down under rightImg, dims the background and closes on
        // an outside touch.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width*2/8,height*1/5)
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAsDropDown(rightImg,0,0);
    }
    /**
     * Wires the three menu entries, each of which dismisses the popup after its action. The first
     * opens NewInventoryListActivity, and returning from it triggers onRestart and a reload. The
     * second only dismisses. The third toggles the date-range row.
     */
    private void handleListView(View contentView) {
        //新建盘点
        contentView.findViewById(R.id.addMemberTxt).setOnClickListener(v ->{
            startActivity(new Intent(this,NewInventoryListActivity.class));
            mListPopWindow.dissmiss();
            });
        contentView.findViewById(R.id.setIntegralTxt).setOnClickListener(v ->{

            mListPopWindow.dissmiss();
        });
        //展开查询
        contentView.findViewById(R.id.exchangeIntegralTxt).setOnClickListener(v -> {
            if (timeLin.getVisibility() == View.VISIBLE) {
                //如果在开启状态就把他关闭
                timeLin.setVisibility(View.GONE);
            } else {
                timeLin.setVisibility(View.VISIBLE);
            }
            mListPopWindow.dissmiss();
        });
    }
    /**
     * On return from another screen, reloads page 0 of the current tab so the callback replaces
     * the stale rows, reusing the earlier bounds and search text. Type values other than 0 and 1
     * fall to the change-record request.
     */
    @Override
    protected void onRestart() {
        page=0;
        if (type==0){
            presenter.getgoods(page,size,searchEt.getText().toString().trim());
        }else if (type==1){
            presenter.get_checklist(page,size,starttime,endtime);
        }else {
            presenter.get_changeRecordlist(page,size,searchEt.getText().toString().trim(),starttime,endtime);
        }
        super.onRestart();
    }
}
