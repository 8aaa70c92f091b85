/*
 * Shows adverts and the current order on a second display as an Android Presentation. onCreate
 * binds the views, then init() builds the once-a-second poll and the order list, and
 * getImageList() asks for the current advert. The HTTP callbacks pass each answer to mHandler,
 * which starts one or two rotating banners, falls back to the common advert list, or shows the
 * local image. The poll fetches again once a minute, or when a timed advert reaches its end time;
 * type and end_time decide which. Other code uses the static fields and methods to update the
 * order list, total price and amount due on the last created presentation, so onCreate must run
 * before those updates take effect.
 */
package com.solnorex.pos.advertisement;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.adapter.ImageAdapter;
import com.solnorex.pos.model.AdModel;
import com.solnorex.pos.model.NoMoneyAdModel;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 广告页面
 */
public class AdvertisementActivity extends Presentation {
    /**
     * Message code for the current-advert answer; mHandler also handles 12000 (the common advert
     * answer), 333 (show the local image) and 444 (hide it).
     */
    private static final int HANDLER_RETURN = 11010;
    private static final String TAG = "DifferentDisplay";
    /**
     * Static, so it holds the context of the most recently constructed presentation; the banners,
     * the order adapter and the pay broadcast all use it.
     */
    private static Context mContext;

    /**
     * onCreate sets these static views, and the static update methods read them; those methods do
     * nothing while goodsLinear or cashLinear is still null.
     */
    public static TextView priceTxt, cash_payTxt;
    public static LinearLayout goodsLinear, cashLinear;
    public static RecyclerView recyclerview;
    public static List<OrderDetailsModel> list = new ArrayList<>();
    public static CommonRecyclerAdapter<OrderDetailsModel> adapter;
    @BindView(R.id.banner1)
    Banner banner1;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.bendi_ad_img)
    ImageView bendiAdImg;
    public ImageAdapter imageAdapter1, imageAdapter2;
    public String url;
    List<String> adlist1 = new ArrayList<>();
    List<String> adlist2 = new ArrayList<>();
    List<String> nomoneylist = new ArrayList<>();
    /**
     * Set by setgoodstext; while it is non-empty, an order row whose member price is above zero
     * shows that price instead of the total.
     */
    public static String memberphone;
    /**
     * Intent action broadcast when the pay button is tapped, with the extra "data" set to 开始刷脸.
     */
    public static final String action = "notice.start.brushing";
    /**
     * Used only to start the first run of poll.
     */
    private ExecutorService mExecutorService;
    /**
     * Kept so that onStart can post it again and each run can remove its own pending copies.
     */
    private Runnable poll;
    /**
     * End time of the first advert, as text from TimeUtil.stampToDate; when it is empty, type
     * falls back to -1.
     */
    String end_time = "";
    /**
     * The value is 1 while an advert with an end time is shown until that time, and -1 otherwise.
     */
    int type = -1;//-1一直定时获取
    //1有广告且有结束时间

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case HANDLER_RETURN:
                    AdModel model = GsonUtil.GsonToBean((String) msg.obj, AdModel.class);
                    // Code 0 means success; any other code clears the timed state and asks for the
                    // common advert instead.
                    if (model.getCode() == 0) {//成功
                        if (model.getAdverts() != null && model.getAdverts().size() > 0) {//有广告
                            banner1.setVisibility(View.VISIBLE);
                            banner2.setVisibility(View.GONE);

                            // Marks a timed advert, so the poll waits for end_time instead of
                            // refreshing each minute, unless the answer gives no end time.
                            type = 1;
                            end_time = TimeUtil.stampToDate(model.getAdverts().get(0).getEnd_time());//广告结束时间
                            if (end_time.isEmpty()) {
                                type = -1;
                            }
                            // Only the first advert's image list feeds banner1; the screen value
                            // does not change which banner is used.
                            adlist1 = model.getAdverts().get(0).getAdverts();
                            String screen = model.getAdverts().get(0).getScreen();
                            if (screen.equals("Full")) {//第一个位置广告

                            } else {//第二个位置广告
                            }
                            startBanner1(adlist1);
                            // Hides the local fallback image once a banner is running.
                            mHandler.sendEmptyMessage(444);
                        } else {//没广告
                            type = -1;
                            // No current advert, so the common advert list is requested; its
                            // answer comes back as message 12000.
                            getadvert();
                        }
                        // With a second advert both banners show, and the second one gets its own
                        // image list; this check runs after the branch above, so it overrides the
                        // GONE set on banner2 there.
                        if (model.getAdverts() != null && model.getAdverts().size() > 1) {//双屏展示数据
                            banner1.setVisibility(View.VISIBLE);
                            banner2.setVisibility(View.VISIBLE);
                            adlist2 = model.getAdverts().get(1).getAdverts();
                            startBanner2();
                        }
                    } else {
                        type = -1;
                        getadvert();
                    }
                    break;

                case 12000:
                    NoMoneyAdModel noMoneyAdModel = GsonUtil.GsonToBean((String) msg.obj, NoMoneyAdModel.class);
                    // The common list is shown only when the code is 0 and the source list is
                    // non-empty; in every other case, including a null list, the local image is
                    // shown.
                    if (noMoneyAdModel.getCode() == 0
                            && noMoneyAdModel.getList() != null
                            && noMoneyAdModel.getList().getSource() != null
                            && noMoneyAdModel.getList().getSource().size() > 0) {
                        banner1.setVisibility(View.VISIBLE);
                        banner2.setVisibility(View.GONE);
                        nomoneylist = noMoneyAdModel.getList().getSource();
                        startBanner1(nomoneylist);
                        mHandler.sendEmptyMessage(444);
                    } else {
                        bendiAdImg.setVisibility(View.VISIBLE);
                    }
                    break;

                // Sent when a request fails or returns a status other than 200.
                case 333:
                    bendiAdImg.setVisibility(View.VISIBLE);
                    break;

                case 444:
                    bendiAdImg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    //第一屏滚动广告
    private void startBanner1(List<String> adlist1) {
        //设置幻灯片图片（网络请求图片）
        if (imageAdapter1 != null) {
            /**更新数据*/
            banner1.setDatas(adlist1);
        } else {
            // The first call creates the adapter with the given list; later calls put the new data
            // into the same adapter. The list is either the current advert images or the common
            // list.
            imageAdapter1 = new ImageAdapter(mContext, adlist1);
            banner1.setAdapter(imageAdapter1);
        }
        // Images rotate every 3000 ms.
        //轮播间隔时间
        banner1.setLoopTime(3000);
        //开始轮播
        banner1.start();
    }

    //第二屏滚动广告
    private void startBanner2() {
        //设置幻灯片图片（网络请求图片）
        if (imageAdapter2 != null) {
            /**更新数据*/
            banner2.setDatas(adlist2);
        } else {
            // Same pattern as banner1, but always uses the adlist2 field.
            imageAdapter2 = new ImageAdapter(mContext, adlist2);
            banner2.setAdapter(imageAdapter2);
        }
        //轮播间隔时间
        banner2.setLoopTime(3000);
        //开始轮播
        banner2.start();
    }

    /**
     * Stores the outer context in the static field; Presentation shows this dialog on the given
     * display.
     */
    public AdvertisementActivity(Context outerContext, Display display) {
        super(outerContext, display);
        mContext = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myadvertisement1);
        // Must follow setContentView so that banner1, banner2 and bendiAdImg can be found in the
        // layout.
        ButterKnife.bind(this);
        // Any exception in this block is written to the same text file as the start message, and
        // onCreate goes on.
        try {
            goodsLinear = findViewById(R.id.goodsLinear);
            recyclerview = findViewById(R.id.recyclerview);
            priceTxt = findViewById(R.id.priceTxt);
            cashLinear = findViewById(R.id.cashLinear);
            cash_payTxt = findViewById(R.id.cash_payTxt);
            // Loads the stored accode only when Constants.AC_CODE is empty and the preference
            // exists.
            if (TextUtils.isEmpty(Constants.AC_CODE)) {
                if (SPUtils.contains(getContext(), "accode")) {

                    Constants.AC_CODE = (String) SPUtils.get(getContext(), "accode", "");
                }

            }
            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n调用打开广告线程\r\n\n\n", Constants.filePath, Constants.fileName);
        } catch (Exception e) {
            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\nonCreate广告页报错了\r\n\n\n", Constants.filePath, Constants.fileName);
        }

        //这个是跳转到扫脸页面的
        findViewById(R.id.payBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores quick repeated taps.
                if (ClickUtils.isFastDoubleClick(R.id.payBt)) {
                    return;
                }
                Intent intent = new Intent(action);
                intent.putExtra("data", "开始刷脸");
                mContext.sendBroadcast(intent);
            }
        });
        // init assigns poll here, before onStart posts it.
        init();
        getImageList();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The poll ends while the presentation is dismissed; showing it again starts it anew.
        mHandler.postDelayed(poll, 1000);
    }

    @Override
    public void show() {
        super.show();
    }

    void init() {
        // A pool of three threads, though only one task is ever submitted; shutdown below lets
        // that task finish and refuses any more.
        mExecutorService = Executors.newScheduledThreadPool(3);
        mExecutorService.execute(poll = new Runnable() {
            @Override
            public void run() {
                // After this first run on the executor, the task re-posts itself to mHandler every
                // 1000 ms while the presentation shows, so all later polls run on the main thread.
                // The executor only starts the loop; a run drops any other pending copy of it.
                if (!isShowing()) {
                    return;
                }
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 1000);
                //没有截止时间时每分钟获取一次
                if (type == -1) {
                    // At the 1000 ms poll rate, the seconds field reads "59" on about one poll per
                    // minute.
                    if (TimeUtil.diycurrentTime("ss").equals("59")) {
                        getImageList();
                    }
                } else {//到截止时间时重新获取
                    // The first poll at or after end_time fetches once, and per-minute polling
                    // goes on until the answer comes.
                    if (end_time.compareTo(TimeUtil.diycurrentTime("yyyy-MM-dd HH:mm:ss")) <= 0) {
                        // Goes back to per-minute polling; a new timed answer sets type to 1
                        // again.
                        type = -1;
                        getImageList();
                    }
                }
            }
        });
        mExecutorService.shutdown();
        // Each row shows the goods name and a formatted price followed by " x" and the buy count;
        // for example, a count of 3 gives "<price> x3".
        adapter = new CommonRecyclerAdapter<OrderDetailsModel>(mContext, R.layout.item_cash2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, OrderDetailsModel item, int position) {
                helper.setText(R.id.nameTxt, item.getGoods_name());
                if (!TextUtils.isEmpty(memberphone) && item.getMember_price() > 0) {
                    helper.setText(R.id.moneyTxt, DataFormat.toDecimal("" + item.getMember_price()) + " x" + item.getBuy_count());
                } else {
                    helper.setText(R.id.moneyTxt, DataFormat.toDecimal("" + item.getTotal()) + " x" + item.getBuy_count());
                }
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);//创建默认的线性LayoutManager
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(adapter);
    }


    /**
     * Hides the order panel; does nothing before onCreate has set goodsLinear.
     */
    public static void closelinear() {
        if (goodsLinear != null) {
            if (goodsLinear.getVisibility() == View.VISIBLE) {
                goodsLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the shown order with li and shows the total as 总价： followed by pri. The phone is
     * stored even when goodsLinear is null, so rows drawn later still use it.
     */
    public static void setgoodstext(List<OrderDetailsModel> li, String pri, String memberphone1) {
        memberphone = memberphone1;
        if (goodsLinear != null) {
            if (goodsLinear.getVisibility() == View.GONE) {
                goodsLinear.setVisibility(View.VISIBLE);
            }
            if (recyclerview != null && adapter != null) {
                list = li;
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
                // Scrolls to index list.size(), just past the last row, so the newest lines come
                // into view.
                recyclerview.scrollToPosition(list.size());
            }
            if (priceTxt != null) {
                priceTxt.setText("总价：" + pri);
            }
        }
    }

    /**
     * 待支付的金额
     */
    public static void quick_cash(boolean status, String price) {
        // When status is true, the panel shows price as the amount due; when false, the panel is
        // hidden.
        if (cashLinear != null) {
            if (status) {
                cashLinear.setVisibility(View.VISIBLE);
                cash_payTxt.setText(price);
            } else {
                cashLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载图片数据
     */
    public void getImageList() {
        // Only the relative path and the IMEI query are built here.
        String url = String.format("/deviceAdvert/current?imei=%s", Constants.IMEI);
        OKHttpUtil.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the local image.
                mHandler.sendEmptyMessage(333);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = null;
                    try {
                        // If reading the body fails, string stays null and the code goes on with
                        // it.
                        string = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtils.v(string);
                    // Only status 200 passes the body on. OkHttp callbacks run off the main
                    // thread, so results reach the views through mHandler.
                    if (response.code() == 200) {
                        Message message = new Message();
                        message.what = HANDLER_RETURN;
                        message.obj = string;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(333);
                    }
                } catch (Exception e) {
                    // The exception is only printed and no message is sent, so the screen stays as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    //通用广告
    public void getadvert() {
        // Same flow as getImageList, but a 200 answer is sent to mHandler as message 12000.
        String url = String.format("/deviceAdvert/common/advert?imei=%s", Constants.IMEI);
        OKHttpUtil.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(333);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    LogUtils.v(string);
                    if (response.code() == 200) {
                        Message message = new Message();
                        message.what = 12000;
                        message.obj = string;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(333);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
