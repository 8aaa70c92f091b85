/*
 * Finds all seven views that ShopInfoDialog uses in the dialog's decor view and stores them in its
 * fields, and throws if any id is missing or holds a view of the wrong type. Only confirm gets a
 * listener here, a debouncing listener that calls onViewClicked. The cancel, plus and minus
 * buttons get their listeners in the dialog's own onCreate. unbind nulls every field, detaches the
 * confirm listener and throws on a second call.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.diyview.LastInputEditText;

public class ShopInfoDialog_ViewBinding implements Unbinder {
  private ShopInfoDialog target;

  private View view7f0900e3;

  @UiThread
  public ShopInfoDialog_ViewBinding(ShopInfoDialog target) {
    // Searching the decor view requires that setContentView has already run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoDialog_ViewBinding(final ShopInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0900e3 = view;
    // Debouncing drops repeated taps in quick succession, so one tap reaches getData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.consel = Utils.findRequiredViewAsType(source, R.id.consel, "field 'consel'", TextView.class);
    target.jiyou_jia = Utils.findRequiredViewAsType(source, R.id.jiyou_jia, "field 'jiyou_jia'", ImageView.class);
    target.jiyou_jian = Utils.findRequiredViewAsType(source, R.id.jiyou_jian, "field 'jiyou_jian'", ImageView.class);
    // Both edit fields must be LastInputEditText. A plain EditText at these ids fails the type
    // check and throws.
    target.edit_jinhuo_num = Utils.findRequiredViewAsType(source, R.id.edit_jinhuo_num, "field 'edit_jinhuo_num'", LastInputEditText.class);
    target.edit_prize = Utils.findRequiredViewAsType(source, R.id.edit_prize, "field 'edit_prize'", LastInputEditText.class);
    target.all_prize = Utils.findRequiredViewAsType(source, R.id.all_prize, "field 'all_prize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's listeners read these fields, so unbind should run only once the dialog no
    // longer handles input. Otherwise those listeners reach null views.
    target.confirm = null;
    target.consel = null;
    target.jiyou_jia = null;
    target.jiyou_jian = null;
    target.edit_jinhuo_num = null;
    target.edit_prize = null;
    target.all_prize = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
