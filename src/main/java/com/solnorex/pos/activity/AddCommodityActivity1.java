/*
 * Screen for adding a new commodity or editing an existing one, chosen by the launching intent's
 * "model" extra ("modify" means edit). initView creates the presenter, requests the sort and unit
 * lists and, in edit mode, the goods record; results come back through the AddCommodityView
 * callbacks, which move onto the UI thread before touching views. The user fills the form, picks a
 * unit from a popup, a sort from SelectSortActivity and an image from the gallery. Save validates
 * the fields, then calls insertshop or updateshop on the presenter. online_switch and
 * offline_switch drive both which sections ShowLayout shows and which prices are required.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnorex.pos.DB.Model.OneGoodsModel;
import com.solnorex.pos.DB.Model.Pickers;
import com.solnorex.pos.DB.Model.ShopSortModel;
import com.solnorex.pos.DB.Model.UnitModel;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.dialog.TipsDialog1;
import com.solnorex.pos.presenter.AddCommodityPresenter;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.GlideEngine;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.pop_window_choice;
import com.solnorex.pos.view.AddCommodityView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AddCommodityView so the presenter can report results here; every callback switches to
 * the UI thread via runOnUiThread or the Handler before it changes views or finishes the activity.
 */
public class AddCommodityActivity1 extends BaseActivity1 implements AddCommodityView {

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.cancelImg)
    ImageView cancelImg;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.sortImg)
    ImageView sortImg;
    @BindView(R.id.sortTxt)
    TextView sortTxt;
    @BindView(R.id.sortLinear)
    LinearLayout sortLinear;
    @BindView(R.id.priceEt)
    EditText priceEt;
    @BindView(R.id.xs_checkbox)
    CheckBox xs_checkbox;
    @BindView(R.id.single_buyEt)
    EditText singleBuyEt;
    @BindView(R.id.unitTxt)
    TextView unitTxt;
    @BindView(R.id.unitLinear)
    LinearLayout unitLinear;
    @BindView(R.id.xx_checkbox)
    CheckBox xx_checkbox;
    @BindView(R.id.xx_priceEt)
    EditText xx_priceEt;
    @BindView(R.id.line_priceEt)
    EditText linePriceEt;
    @BindView(R.id.kucun_Et)
    EditText kucun_Et;
    @BindView(R.id.chengben_Et)
    EditText chengben_Et;
    @BindView(R.id.package_priceEt)
    EditText packagePriceEt;
    @BindView(R.id.saveTxt)
    TextView saveTxt;
    @BindView(R.id.tv_checkbox)
    TextView tvCheckbox;
    @BindView(R.id.tiaoxingma_Et)
    EditText tiaoxingma_Et;
    @BindView(R.id.isimgTxt)
    TextView isimgTxt;
    @BindView(R.id.bottomLinear)
    LinearLayout bottomLinear;
    @BindView(R.id.operationTxt)
    TextView operationTxt;
    @BindView(R.id.operationLin)
    LinearLayout operationLin;

    /**
     * Compressed image file picked in the gallery, passed unchanged to insert or update; null
     * means no new image, and tapping cancel resets it to null.
     */
    File imgFile;
    private AddCommodityPresenter presenter;

    /**
     * Rebuilt from unitInfoList each time the unit row is tapped, so it always reflects the latest
     * loaded units.
     */
    private List<Pickers> pickersList = new ArrayList<>();

    /**
     * Replaced wholesale by getinfounit whenever the server answers with code 0; onRestart
     * requests it again.
     */
    private List<UnitModel.ListBean> unitInfoList = new ArrayList<>();

    private List<ShopSortModel.ListBean> sortInfoList = new ArrayList<>();
    private TipsDialog1 tipsDialog;//如果输入框填写错误提示
    /**
     * Defaults mean a new product starts as offline only: online off (2), offline on (1); both
     * values are sent with every save.
     */
    private int online_switch = 2;//1开启2不开启
    private int offline_switch = 1;//1开启2不开启
    /**
     * When true, the offline price sent on save is taken from priceEt instead of xx_priceEt, and
     * the offline price field is no longer required.
     */
    private boolean istongbu=false;
    @BindView(R.id.chengben_prize_ll)
    LinearLayout chengben_prize_ll;
    @BindView(R.id.tiaoxingma_ll)
    LinearLayout tiaoxingma_ll;
    @BindView(R.id.xianshang_ll)
    LinearLayout xianshang_ll;
    @BindView(R.id.xianxia_prize_ll)
    LinearLayout xianxia_prize_ll;

    /**
     * Compared in ShowLayout; only the value "BusinessSuper" reveals the barcode and cost rows.
     */
    private String goods_type = "";


    /**
     * The presenter must be created first because the lookups, the edit-mode fetch and the save
     * all go through it; the intent must carry a "model" extra, since equals is called on it
     * directly.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        presenter = new AddCommodityPresenter(this);
        //获取商品类型
        presenter.getinfotype();
        //获取商品单位
        presenter.getinfounit();
        //初始化
        xs_checkbox.setChecked(false);
        // Lays out the form from the default switches before the checkbox listeners exist, so the
        // initial state does not depend on a checkbox event.
        ShowLayout();
        //提示dialog
        tipsDialog = new TipsDialog1(this, contentTxt -> {

        }, "您还有信息没添加完成", "继续完善");
        //修改或添加
        if (getIntent().getStringExtra("model").equals("modify")) {
            // Edit mode: the sort row is set non-clickable, and the id extra (0 if absent) is kept
            // in good_id and used to fetch the record that getonegoods later fills in.
            titleTxt.setText("修改商品");
            sortLinear.setClickable(false);
            good_id = getIntent().getIntExtra("id", 0);
            presenter.getonegoods(getIntent().getIntExtra("id", 0));
        } else {
            // Add mode: the barcode field gets focus first, the delete row is hidden because there
            // is no record to delete yet, and the sort arrow is shown.
            tiaoxingma_Et.setFocusable(true);
            tiaoxingma_Et.requestFocus();
            tiaoxingma_Et.setFocusableInTouchMode(true);
            titleTxt.setText("添加商品");
            operationLin.setVisibility(View.GONE);
            sortImg.setVisibility(View.VISIBLE);
        }

        //设置edit
        setEt(priceEt);
        // Only the online price and line price fields get the two-decimal filter; the other price
        // fields accept any number of decimals.
        setEt(linePriceEt);
        //设置线上售卖的监听
        xs_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning online sale on shows isimgTxt, which in add mode makes an image required
                // on save; INVISIBLE rather than GONE keeps its space in the layout.
                if (isChecked) {
                    isimgTxt.setVisibility(View.VISIBLE);
                    online_switch = 1;
                } else {
                    isimgTxt.setVisibility(View.INVISIBLE);
                    online_switch = 2;
                }
                ShowLayout();
            }
        });
ShowLayout();
        //设置线下售卖的监听
        xx_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the offline checkbox into offline_switch and redraws, which also changes
                // whether the offline price is required on save.
                if (isChecked) offline_switch = 1;
                else offline_switch = 2;
                ShowLayout();
            }
        });
        //线下售价监听
        xx_priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //线上售价监听
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Input filter that keeps at most two decimals: an inserted "." into an empty field becomes
     * "0." (typing ".5" gives "0.5"); if the existing text is "12.34", its substring from the dot
     * ".34" has length 3, so the insertion is replaced by "" and dropped; returning null accepts
     * the input unchanged.
     */
    void setEt(EditText editText) {

        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".")) {
                    if (dest.toString().length() == 0) {
                        return "0.";
                    }
                }
                if (dest.toString().contains(".")) {
                    int position = dest.toString().indexOf(".");
                    String substring = dest.toString().substring(position);
                    if (substring.length() == 3) {/*只限制小数点后两位*/
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    @OnClick({R.id.cancelImg, R.id.sortLinear, R.id.operationLin, R.id.saveTxt, R.id.unitLinear, R.id.addImg})
    public void onViewClicked(View view) {
        // Debounces repeated taps per view id, so a quick double tap on save does not submit
        // twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancelImg:
                // Clears the picked image and restores the placeholder; with cancelImg hidden, the
                // next tap on addImg opens the gallery again.
                cancelImg.setVisibility(View.GONE);
                addImg.setImageResource(R.drawable.xuxiangkuang);
                imgFile = null;
                break;
            case R.id.operationLin:
                // Asks for confirmation, then deletes using the current sort text, name and id
                // extra; the outcome arrives in deleteshop.
                new TipsDialog1(this, contentTxt -> {
                    loadingDialog.show();
                    presenter.deleteshop(sortTxt.getText().toString(), nameEt.getText().toString(), getIntent().getIntExtra("id", 0));
                }, "您确定删除吗？", "确定").show();
                break;
            case R.id.saveTxt:
                // Checks run in order and stop at the first empty field with the same generic
                // dialog: name, sort, online price (only if online is on), line price, offline
                // price (only if offline is on and istongbu is false), unit, stock, cost and
                // barcode; single-buy limit and package fee are optional.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(sortTxt.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(priceEt.getText().toString())&&online_switch==1) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(linePriceEt.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(xx_priceEt.getText().toString())&&!istongbu&&offline_switch==1) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(unitTxt.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(kucun_Et.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(chengben_Et.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;
                } else if (TextUtils.isEmpty(tiaoxingma_Et.getText().toString())) {
                    //提示dialog
                    tipsDialog.show();
                    return;

                }
                // Edit mode sends the id extra with every field; empty optional numbers become "0"
                // before DataFormat.getPrice or Integer.valueOf, e.g. an empty single-buy field is
                // sent as 0.
                if (getIntent().getStringExtra("model").equals("modify")) {
                    presenter.updateshop(getIntent().getIntExtra("id", 0),
                            "" + nameEt.getText().toString(),
                            "" + sortTxt.getText().toString(),
                            DataFormat.getPrice("" + priceEt.getText().toString()),
                            Integer.valueOf(singleBuyEt.getText().toString().equals("") ? "0" : singleBuyEt.getText().toString()),
                            "" + unitTxt.getText().toString()
                            , imgFile,
                            DataFormat.getPrice(linePriceEt.getText().toString().equals("") ? "0" : linePriceEt.getText().toString()),
                            DataFormat.getPrice(packagePriceEt.getText().toString().equals("") ? "0" : packagePriceEt.getText().toString()),
                            Integer.valueOf(kucun_Et.getText().toString().equals("") ? "0" : kucun_Et.getText().toString()),
                            DataFormat.getPrice(chengben_Et.getText().toString().equals("") ? "0" : chengben_Et.getText().toString()),

                            online_switch
                            , offline_switch,
                            DataFormat.getPrice(istongbu ? (priceEt.getText().toString().equals("") ? "0" : priceEt.getText().toString()) : (xx_priceEt.getText().toString().equals("") ? "0" : xx_priceEt.getText().toString())),
                            tiaoxingma_Et.getText().toString().equals("") ? "" : tiaoxingma_Et.getText().toString());
                    loadingDialog.setLoadingText("保存中").show();
                } else {
                    // In add mode with online sale on, an image must have been picked; edit mode
                    // has no such check because the picture may already exist on the server.
                    if (isimgTxt.getVisibility() == View.VISIBLE && imgFile == null) {
                        showToast("图片不能为空");
                        return;
                    }
                    presenter.insertshop("" + nameEt.getText().toString(),
                            "" + sortTxt.getText().toString(),
                            DataFormat.getPrice("" + priceEt.getText().toString()),
                            Integer.valueOf(singleBuyEt.getText().toString().equals("") ? "0" : singleBuyEt.getText().toString()),
                            "" + unitTxt.getText().toString()
                            , imgFile,
                            DataFormat.getPrice(linePriceEt.getText().toString().equals("") ? "0" : linePriceEt.getText().toString()),
                            DataFormat.getPrice(packagePriceEt.getText().toString().equals("") ? "0" : packagePriceEt.getText().toString()),
                            Integer.valueOf(kucun_Et.getText().toString().equals("") ? "0" : kucun_Et.getText().toString()),
                            DataFormat.getPrice(chengben_Et.getText().toString().equals("") ? "0" : chengben_Et.getText().toString()),


                            online_switch
                            , offline_switch,
                            DataFormat.getPrice(istongbu ? (priceEt.getText().toString().equals("") ? "0" : priceEt.getText().toString()) : (xx_priceEt.getText().toString().equals("") ? "0" : xx_priceEt.getText().toString())),
                            tiaoxingma_Et.getText().toString().equals("") ? "" : tiaoxingma_Et.getText().toString());
                    loadingDialog.setLoadingText("保存中").show();

                }



                break;
            case R.id.sortLinear:

                // Request code 4369 is matched in onActivityResult, which copies the returned
                // "sort" extra into sortTxt.
                startActivityForResult(new Intent(this, SelectSortActivity.class), 4369);
                break;

            case R.id.unitLinear:
                // Each unit becomes a picker with its unit_name as label and its id as text value;
                // if no units are loaded, a single blank entry is added so the popup still has an
                // item.
                pickersList.clear();
                if (unitInfoList != null && unitInfoList.size() > 0) {
                    for (int i = 0; i < unitInfoList.size(); i++) {
                        pickersList.add(new Pickers(unitInfoList.get(i).getUnit_name(), "" + unitInfoList.get(i).getId()));
                    }
                } else {
                    pickersList.add(new Pickers("", ""));
                }

                // The popup receives unitTxt along with the picker list; its title is "单位".
                new pop_window_choice(this, unitTxt, R.layout.pop_choice, pickersList, "单位");
                break;
            case R.id.addImg://添加图片
                // A visible cancel icon means an image is already shown, so the gallery opens only
                // after the user cancels the current one.
                if (cancelImg.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    // Single selection, compressed and cropped to a fixed 1:1 box without
                    // rotation; the result returns under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .compress(true)
                            .enableCrop(true)// 是否开启剪切功能
                            .setCircleStrokeWidth(3)
                            .withAspectRatio(1, 1)// 裁剪比例
                            .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the sort text and image stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4369:
                    sortTxt.setText(data.getStringExtra("sort"));
                    break;

                case PictureConfig.CHOOSE_REQUEST:

                    // In single mode the list holds one item; if several arrived, the last one
                    // wins for both imgFile and the preview; the compressed path is used, not the
                    // original.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Bitmap bitmap = null;
                    for (LocalMedia media : selectList) {
                        imgFile = new File(media.getCompressPath());
                        bitmap = BitmapFactory.decodeFile(media.getCompressPath());
                    }

                    ImageUtil.setimg(this, bitmap, addImg, 0);
                    cancelImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void getonegoods(OneGoodsModel model) {
        runOnUiThread(() -> {
            if (model.getCode() == 0) {
                //商品再图片上显示状态
                online_switch = model.getGoods_info().getOnline_switch();
                offline_switch = model.getGoods_info().getOffline_switch();
                if (online_switch == 1) {
                    isimgTxt.setVisibility(View.VISIBLE);
                    xs_checkbox.setChecked(true);
                } else {
                    isimgTxt.setVisibility(View.INVISIBLE);
                    xs_checkbox.setChecked(false);
                }
                if (offline_switch == 1) {
                    xx_checkbox.setChecked(true);
                } else {
                    xx_checkbox.setChecked(false);
                }

                nameEt.setText(model.getGoods_info().getGoods_name());
                sortTxt.setText("" + model.getGoods_info().getGoods_sort());
                // Prices pass through DataFormat.toDecimal for display, the reverse of the
                // DataFormat.getPrice used when saving.
                priceEt.setText(DataFormat.toDecimal("" + model.getGoods_info().getOnline_goods_price()));
                xx_priceEt.setText(DataFormat.toDecimal("" + model.getGoods_info().getOffline_goods_price()));
                chengben_Et.setText(DataFormat.toDecimal("" + model.getGoods_info().getCost_price()));
                linePriceEt.setText(DataFormat.toDecimal("" + model.getGoods_info().getLine_price()));
                singleBuyEt.setText("" + model.getGoods_info().getAmount_limit_once());
                kucun_Et.setText("" + model.getGoods_info().getGoods_num());
                unitTxt.setText(model.getGoods_info().getUnit());
                tiaoxingma_Et.setText(model.getGoods_info().getGoods_code());
                packagePriceEt.setText(DataFormat.toDecimal("" + model.getGoods_info().getPackage_fee()));

                // A server picture is shown only when its URL is non-empty; showing cancelImg then
                // makes a tap on addImg do nothing until the user cancels it.
                if (model.getGoods_info().getPic() != null && !TextUtils.isEmpty(model.getGoods_info().getPic())) {
                    ImageUtil.setimg(this, model.getGoods_info().getPic(), addImg, 0);
                    cancelImg.setVisibility(View.VISIBLE);
                }
                ShowLayout();

            }
        });
    }

    @Override
    public void getinfounit(UnitModel model) {
        runOnUiThread(() -> {
            if (model.getCode() == 0) {
                // Units are stored, not shown; they are turned into picker entries only when the
                // unit row is tapped.
                unitInfoList = model.getList();
            }
        });
    }

    @Override
    public void getinfotype(ShopSortModel model) {
        runOnUiThread(() -> {

            try {
                if (model.getCode() == 0) {
                    // Any exception while reading the response is swallowed, so sortInfoList keeps
                    // its previous value.
                    sortInfoList = model.getList();
                }
            } catch (Exception e) {
            }
        });
    }

    private int good_id;
    //商品添加
    @Override

    public void insertshop(BaseModel model) {
        // The result goes through the Handler instead of runOnUiThread; handleMessage closes the
        // loading dialog, shows the message, and on code 0 sets result 819 and finishes.
        final Message message = new Message();
        message.obj = model;
        Log.e("zhx", "insertshop: ");
        handler.sendMessage(message);
    }

    //商品删除
    @Override
    public void deleteshop(BaseModel model) {
        // Closes the loading dialog first so it cannot outlive the screen; on code 0 it shows the
        // message, returns result 819 and finishes, and any exception inside also finishes the
        // activity.
        runOnUiThread(() -> {
            try {
                loadingDialog.close();
                if (model.getCode() == 0) {

                    showToast(model.getMessage());
                    setResult(819);
                    finish();
                }
            } catch (Exception e) {
                finish();
            }
        });
    }

    /**
     * Both sections are hidden first, then shown by switch: both on shows the online section and
     * the offline price, online only shows the online section, offline only shows the offline
     * price, and both off leaves both hidden. For "BusinessSuper", online only adds the cost row,
     * while the other two cases also add the barcode row.
     */
    private void ShowLayout() {
        xianshang_ll.setVisibility(View.GONE);
        xianxia_prize_ll.setVisibility(View.GONE);
        if (online_switch == 1 && offline_switch == 1) {
            xianshang_ll.setVisibility(View.VISIBLE);
            xianxia_prize_ll.setVisibility(View.VISIBLE);
            if (goods_type.equals("Restaurant")) {

            } else if (goods_type.equals("BusinessSuper")) {
                tiaoxingma_ll.setVisibility(View.VISIBLE);
                chengben_prize_ll.setVisibility(View.VISIBLE);
            }
        } else if (online_switch == 1 && offline_switch != 1) {
            xianshang_ll.setVisibility(View.VISIBLE);
            if (goods_type.equals("Restaurant")) {

            } else if (goods_type.equals("BusinessSuper")) {
                chengben_prize_ll.setVisibility(View.VISIBLE);
            }
        } else if (online_switch != 1 && offline_switch == 1) {
            xianxia_prize_ll.setVisibility(View.VISIBLE);
            if (goods_type.equals("Restaurant")) {

            } else if (goods_type.equals("BusinessSuper")) {
                tiaoxingma_ll.setVisibility(View.VISIBLE);
                chengben_prize_ll.setVisibility(View.VISIBLE);
            }
        }
        // The offline price field is always re-enabled with the default hint, whatever the
        // switches are.
        xx_priceEt.setEnabled(true);
        xx_priceEt.setHint("请输入售价");
    }


    @Override
    public void error(String message) {
        runOnUiThread(() -> {
            showToast(message);
            if (loadingDialog != null) {
                loadingDialog.close();
            }

        });


    }

    @Override
    protected void onRestart() {

        //获取商品类型
        presenter.getinfotype();
        //获取商品单位
        presenter.getinfounit();
        super.onRestart();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, and every @BindView field is null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getRootView() {
        // Layout resource for this screen, returned through the base class's getRootView hook.
        return R.layout.activity_addcommodity1;
    }

    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper and
     * can safely close dialogs and finish the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadingDialog.close();
            BaseModel model = (BaseModel) msg.obj;
            showToast(model.getMessage());
            if (model.getCode() == 0) {
                setResult(819);
                finish();
            }
        }
    };
}
