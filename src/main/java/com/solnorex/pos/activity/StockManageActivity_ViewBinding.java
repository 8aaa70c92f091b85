/*
 * Connects StockManageActivity to its layout. It stores required views in the activity's fields
 * and wires seven clickable views so that each click, debounced, reaches the activity's
 * onViewClicked with the clicked view. Three of those clickable views are also stored as fields,
 * and four are only listened to. Every clickable view is remembered in a private field so unbind
 * can remove its listener. unbind clears the activity fields, detaches the listeners, and finally
 * lets BaseActivity_ViewBinding release its own bindings; an instance binds once in its
 * constructor and may be unbound once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class StockManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StockManageActivity target;

    /**
     * Clickable views kept only so unbind can take their listeners off again; they stay non-null
     * from construction until unbind.
     */
    private View suppliersView;
    private View chooseCommodityView;
    private View rlTimeView;
    private View purchaseTxtView;
    private View suppliersTxtView;
    private View rightImgView;
    private View rightTxtView;

    @UiThread
    public StockManageActivity_ViewBinding(StockManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockManageActivity_ViewBinding(final StockManageActivity target, View source) {
        // The base class binds its shared views before this class fills its own fields.
        super(target, source);

        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast to a field type and
        // its listener setup.
        View view;
        target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
        target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Using findRequiredView plus castView, rather than one typed lookup, keeps the untyped
        // view for the listener and the typed one for the field. Both are the same object, and the
        // cast throws if the layout's view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.suppliersRelative, "field 'suppliers' and method 'onViewClicked'");
        target.suppliers = Utils.castView(view, R.id.suppliersRelative, "field 'suppliers'", RelativeLayout.class);
        suppliersView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.item_titleTxt = Utils.findRequiredViewAsType(source, R.id.item_titleTxt, "field 'item_titleTxt'", TextView.class);
        target.suppliersName = Utils.findRequiredViewAsType(source, R.id.suppliersName, "field 'suppliersName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.choose_commodity, "field 'chooseCommodity' and method 'onViewClicked'");
        target.chooseCommodity = Utils.castView(view, R.id.choose_commodity, "field 'chooseCommodity'", RelativeLayout.class);
        chooseCommodityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_time follows the same pattern: it is stored as a RelativeLayout field and routed to
        // the shared click handler.
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'onViewClicked'");
        target.rl_time = Utils.castView(view, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain required lookups: these views get a field but no listener, and a missing or
        // mistyped one throws during construction.
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.baseInformation = Utils.findRequiredViewAsType(source, R.id.base_information, "field 'baseInformation'", LinearLayout.class);
        target.otherInformation = Utils.findRequiredViewAsType(source, R.id.other_information, "field 'otherInformation'", LinearLayout.class);
        target.jinhuo_information = Utils.findRequiredViewAsType(source, R.id.jinhuo_information, "field 'jinhuo_information'", LinearLayout.class);
        target.jinhuo_jiesuan = Utils.findRequiredViewAsType(source, R.id.jinhuo_jiesuan, "field 'jinhuo_jiesuan'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.recyclerview_jinhuo = Utils.findRequiredViewAsType(source, R.id.recyclerview_jinhuo, "field 'recyclerview_jinhuo'", RecyclerView.class);
        target.myScroll = Utils.findRequiredViewAsType(source, R.id.myScroll, "field 'myScroll'", NestedScrollView.class);
        target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
        target.choose_beizhu = Utils.findRequiredViewAsType(source, R.id.choose_beizhu, "field 'choose_beizhu'", RelativeLayout.class);
        target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
        target.all_prize = Utils.findRequiredViewAsType(source, R.id.all_prize, "field 'all_prize'", TextView.class);
        target.yh_prize = Utils.findRequiredViewAsType(source, R.id.yh_prize, "field 'yh_prize'", TextView.class);
        target.sf_prize = Utils.findRequiredViewAsType(source, R.id.sf_prize, "field 'sf_prize'", TextView.class);
        // These four views only trigger clicks; no activity field refers to them, so the error
        // text names just the method.
        view = Utils.findRequiredView(source, R.id.purchaseTxt, "method 'onViewClicked'");
        purchaseTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.suppliersTxt, "method 'onViewClicked'");
        suppliersTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
        rightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
        rightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the twenty-two view fields, removes the seven listeners and finally calls the base
     * unbind; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        StockManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.returnImg = null;
        target.selectLinear = null;
        target.title = null;
        target.suppliers = null;
        target.item_titleTxt = null;
        target.suppliersName = null;
        target.chooseCommodity = null;
        target.rl_time = null;
        target.image1 = null;
        target.baseInformation = null;
        target.otherInformation = null;
        target.jinhuo_information = null;
        target.jinhuo_jiesuan = null;
        target.recyclerview = null;
        target.recyclerview_jinhuo = null;
        target.myScroll = null;
        target.datetime = null;
        target.choose_beizhu = null;
        target.et_beizhu = null;
        target.all_prize = null;
        target.yh_prize = null;
        target.sf_prize = null;

        // Setting each listener to null stops the view holding the listener object, which captures
        // the activity; the private field is then dropped too.
        suppliersView.setOnClickListener(null);
        suppliersView = null;
        chooseCommodityView.setOnClickListener(null);
        chooseCommodityView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        purchaseTxtView.setOnClickListener(null);
        purchaseTxtView = null;
        suppliersTxtView.setOnClickListener(null);
        suppliersTxtView = null;
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        rightTxtView.setOnClickListener(null);
        rightTxtView = null;

        // The base class's fields are released last, the reverse of the order they were bound in.
        super.unbind();
    }
}
