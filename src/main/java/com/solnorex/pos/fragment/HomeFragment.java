/*
 * Home screen of the point-of-sale app: it shows the shop name, the saved phone number, and
 * today's and this month's income split into online and offline, and it opens other screens when
 * menu tiles are tapped. Building the view creates a loading dialog and a HomePresenter, asks the
 * presenter for income statistics and requests the device's current advert, whose reply is only
 * logged. The statistics arrive through the HomeView callback incomeStatistics, which fills the
 * text views, and onResume asks for them again. One tile imports the standard goods library, with
 * the loading dialog shown until the server replies, and a side popup offers logout, drawing
 * board, about and feedback entries.
 */
package com.solnorex.pos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.IncomeStatisticsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.activity.ActivationCodeActivity;
import com.solnorex.pos.activity.BillActivity;
import com.solnorex.pos.activity.CommodityManageActivity;
import com.solnorex.pos.activity.DrawingBoardActivity;
import com.solnorex.pos.activity.FeedBackActivity1;
import com.solnorex.pos.activity.OffOrderActivity;
import com.solnorex.pos.activity.OnOrderActivity;
import com.solnorex.pos.activity.QuickCashActivity;
import com.solnorex.pos.activity.QuickCashActivity1;
import com.solnorex.pos.activity.SetBarCodeRuleActivity;
import com.solnorex.pos.activity.SetPrinterActivity;
import com.solnorex.pos.activity.SetVoiceActivity;
import com.solnorex.pos.activity.StockManageActivity;
import com.solnorex.pos.activity.StockManagerActivity;
import com.solnorex.pos.activity.VipManageActivity;
import com.solnorex.pos.activity.WalletActivity;
import com.solnorex.pos.dialog.AboutFaceDialog;
import com.solnorex.pos.dialog.SyncGoodsDialog;
import com.solnorex.pos.pop_windows.CustomPopWindow;
import com.solnorex.pos.presenter.HomePresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.HomeView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * ARouter can resolve this fragment from the path given here.
 */
@Route(path = "/fragment/BusinessCenterFragment")
public class HomeFragment extends Fragment implements HomeView {
    /**
     * Holds the binding from the latest ButterKnife.bind call, which onDestroy releases; an
     * earlier one is replaced when the view is built again.
     */
    Unbinder unbinder;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.today_profitTxt)
    TextView todayProfitTxt;
    @BindView(R.id.cumulative_profitTxt)
    TextView cumulativeProfitTxt;
    @BindView(R.id.explain_today_profitTxt)
    TextView explainTodayProfitTxt;
    @BindView(R.id.cumulative_explain_today_profitTxt)
    TextView cumulativeExplainTodayProfitTxt;
    @BindView(R.id.shopName)
    TextView shopName;
    /**
     * The inflated layout is cached so a later onCreateView reuses it instead of inflating a new
     * one.
     */
    private View rootView;
    private HomePresenter presenter;
    private LoadingDialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so a cached root still attached to its old container is
        // detached first; adding it again while attached would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // Binding and init run on every onCreateView, so each call creates a new presenter and
        // loading dialog and asks for statistics again.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    /**
     * The presenter must exist before incomeStatistics is called on it, and the loading dialog
     * before the sync tile can show it.
     */
    void init() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setInterceptBack(false);
        presenter = new HomePresenter(this);
        presenter.incomeStatistics();
        getImageList();
    }

    public void getImageList() {
        // The device IMEI is formatted into the query string. A failed request is ignored, and a
        // successful reply is only written to the log.
        OKHttpUtil.getInstance().get(String.format("/deviceAdvert/current?imei=%s", Constants.IMEI), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = null;
                    try {
                        // If reading the body fails, result stays null and null is what gets
                        // logged.
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    LogUtils.v(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The shop name is refreshed on every resume; the phone text changes only when the "phone"
        // key is stored, otherwise it keeps its previous value.
        shopName.setText(Constants.SHOP_NAME);
        if (SPUtils.contains(getContext(), "phone"))
            phoneTxt.setText((String) SPUtils.get(getContext(), "phone", ""));
        // On first display init and onResume both run, so two statistics requests go out.
        presenter.incomeStatistics();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from unbinding is swallowed so super.onDestroy still runs.
            unbinder.unbind();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * One handler serves all the listed tiles and icons and tells them apart by view id.
     */
    @OnClick({R.id.walletLin, R.id.cashLinear1, R.id.setImg, R.id.shareImg, R.id.cashLin, R.id.off_lineLin, R.id.on_lineLin,
            R.id.good_manageLin, R.id.purchase_manageLin, R.id.stock_manageLin, R.id.record_manageLin, R.id.code_setLin,
            R.id.print_setLin, R.id.spkLin, R.id.delete_sysnLin, R.id.ad_videoLin, R.id.vipLin, R.id.xcxLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cashLin:
                startActivity(new Intent(getContext(), QuickCashActivity.class));
                break;
            case R.id.cashLinear1:
                startActivity(new Intent(getContext(), QuickCashActivity1.class));
                break;
            case R.id.on_lineLin:
                startActivity(new Intent(getContext(), OnOrderActivity.class));
                break;
            case R.id.off_lineLin:
                startActivity(new Intent(getContext(), OffOrderActivity.class));
                break;
            case R.id.record_manageLin:
                startActivity(new Intent(getContext(), BillActivity.class));
                break;
            case R.id.vipLin:
                startActivity(new Intent(getContext(), VipManageActivity.class));
                break;
            case R.id.stock_manageLin:
                startActivity(new Intent(getContext(), StockManagerActivity.class));
                break;
            case R.id.code_setLin:
                startActivity(new Intent(getContext(), SetBarCodeRuleActivity.class));
                break;
            case R.id.print_setLin:
                startActivity(new Intent(getContext(), SetPrinterActivity.class));
                break;
            case R.id.walletLin:
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
            case R.id.ad_videoLin:
                startActivity(new Intent(getContext(), SetVoiceActivity.class));
                break;
            case R.id.setImg:
                // The settings icon opens the side menu and does not start an activity.
                showPopListView();
                break;
            case R.id.shareImg:
                // The share icon reuses the activation code screen, passing "type" as the string
                // "2".
                startActivity(new Intent(getContext(), ActivationCodeActivity.class).putExtra("type", "2"));
                break;
            case R.id.good_manageLin:
                startActivity(new Intent(getContext(), CommodityManageActivity.class));
                break;
            case R.id.spkLin:
                // The import starts only when the dialog's listener fires; the string it passes is
                // not used. The loading dialog is shown here and closed in either request
                // callback.
                new SyncGoodsDialog(getContext(), new SyncGoodsDialog.OnSelectedListener() {
                    @Override
                    public void getData(String s) {
                        loadingDialog.show();
                        standard();
                    }
                }).show();
                break;
            case R.id.purchase_manageLin:
                startActivity(new Intent(getContext(), StockManageActivity.class));
                break;
        }
    }

    /**
     * 同步标准商品库
     */
    void standard() {

        // The request body is a JSON object with the single key shop_id, for example {"shop_id":
        // <Constants.SHOP_ID>}.
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/goods/import/standard", body, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp invokes callbacks on a background thread, so closing the dialog and
                // showing the toast are posted to the UI thread. A fragment the user has left has
                // no activity, and then there is nothing to show.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    loadingDialog.close();
                    ToastUtil.show(activity, "请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the background thread before switching threads, so
                // the UI lambda only gets the finished string.
                String result = response.body().string();
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    loadingDialog.close();
                    // The toast text is the "message" field taken from the JSON reply.
                    ToastUtil.show(activity, JsonUtil.getjsonitem(result, "message"));
                });
            }
        });

    }

    @Override
    public void incomeStatistics(IncomeStatisticsModel statisticsModel) {
        // Only a code of 0 updates the screen; any other code leaves the figures from the last
        // successful reply.
        if (statisticsModel.getCode() == 0) {
            // Each number is turned into a string by appending "" and then passed to
            // DataFormat.toDecimal; for example a today_income of 12.5 is passed as "12.5".
            todayProfitTxt.setText(DataFormat.toDecimal(statisticsModel.getResults().getToday_income() + ""));
            // The cumulative field shows the month income, not an all-time total.
            cumulativeProfitTxt.setText(DataFormat.toDecimal(statisticsModel.getResults().getMonth_income() + ""));
            // Both detail lines put the online amount on the first line and the offline amount on
            // the second, each after a ￥ sign.
            explainTodayProfitTxt.setText(String.format("线上：￥%s\n线下：￥%s", DataFormat.toDecimal(statisticsModel.getResults().getOnline_today_income() + ""), DataFormat.toDecimal(statisticsModel.getResults().getOffline_today_income() + "")));
            cumulativeExplainTodayProfitTxt.setText(String.format("线上：￥%s\n线下：￥%s", DataFormat.toDecimal(statisticsModel.getResults().getOnline_month_income() + ""), DataFormat.toDecimal(statisticsModel.getResults().getOffline_month_income() + "")));
        }
    }



    /**
     * Kept as a field so the menu entry listeners can dismiss the popup that showPopListView
     * created.
     */
    CustomPopWindow mListPopWindow;

    private void showPopListView() {
        /**
         * 获取屏幕尺寸
         * */
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View listView = inflater.inflate(R.layout.pop_leftmenu, null);
        // Listeners are attached before the popup is built, and they dismiss it through the
        // mListPopWindow field.
        handleListView(listView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(listView)
                .size(width * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popwin_anim_style_left)
                .create()
                .showAsDropDown(listView);
    }

    private void handleListView(View listView) {
        // The listeners read mListPopWindow only when clicked. It is assigned after handleListView
        // returns but before the popup is shown, so it is set by the time any entry can be tapped.
        // Logout starts navigation to the login screen before the stored phone, password and token
        // are removed, then closes the main screen.
        listView.findViewById(R.id.exitLinear).setOnClickListener(v -> {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            SPUtils.remove(getContext(), "phone");
            SPUtils.remove(getContext(), "pass");
            SPUtils.remove(getContext(), "token");
            mListPopWindow.dissmiss();
            getActivity().finish();
        });
        listView.findViewById(R.id.clickLinear).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), DrawingBoardActivity.class));
            mListPopWindow.dissmiss();
        });
        // The about dialog opens on top of the menu and leaves the popup open, and so does the
        // feedback entry below.
        listView.findViewById(R.id.aboutLinear).setOnClickListener(v -> {
            new AboutFaceDialog(getContext()).show();
        });
        listView.findViewById(R.id.opinionLinear).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), FeedBackActivity1.class));
        });
    }
}
