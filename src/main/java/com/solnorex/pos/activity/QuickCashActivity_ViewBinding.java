/*
 * Connects the quick-cash screen's views to a QuickCashActivity. It looks up the money input field
 * and thirteen clickable keys (determine, digits 0 to 9, point, delete) in a source view and gives
 * each key a debounced click listener that forwards to the activity. The determine key calls the
 * no-argument onViewClicked, while every other key calls the overload that takes the clicked View,
 * so the activity tells those keys apart by the view. unbind reverses all of this and then hands
 * off to the base binding; it can succeed only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class QuickCashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity, set to null by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private QuickCashActivity target;

  /**
   * The key views are kept in fields only so unbind can detach their listeners later.
   */
  private View determineBtView;

  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num7View;

  private View num8View;

  private View num9View;

  private View pointView;

  private View num0View;

  private View deleteBtView;

  @UiThread
  public QuickCashActivity_ViewBinding(QuickCashActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCashActivity_ViewBinding(final QuickCashActivity target, View source) {
    // The base class binds its own views before this class assigns any of its fields.
    super(target, source);

    this.target = target;

    // The lookup throws if the layout lacks this id or the view is not an EditText; the quoted
    // text names the field in that error.
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'moneyEt'", EditText.class);
    View view;
    // findRequiredView throws when the id is absent, so a layout without a key fails at bind time
    // instead of leaving that key without a listener.
    view = Utils.findRequiredView(source, R.id.determineBt, "method 'onViewClicked'");
    determineBtView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap causes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this key uses the overload with no argument, so the activity gets no view to
        // inspect here.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.num_1, "method 'onViewClicked'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's single handler decide what to do by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_2, "method 'onViewClicked'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_3, "method 'onViewClicked'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_4, "method 'onViewClicked'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_5, "method 'onViewClicked'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_6, "method 'onViewClicked'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_7, "method 'onViewClicked'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_8, "method 'onViewClicked'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_9, "method 'onViewClicked'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The point key goes through the same view-taking handler as the digits.
    view = Utils.findRequiredView(source, R.id.point, "method 'onViewClicked'");
    pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_0, "method 'onViewClicked'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete also goes through the shared handler, so the activity must check the id to tell it
    // apart from a digit.
    view = Utils.findRequiredView(source, R.id.deleteBt, "method 'onViewClicked'");
    deleteBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickCashActivity target = this.target;
    // A second call fails loudly here instead of dereferencing views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call trips the check above.
    this.target = null;

    target.moneyEt = null;

    // Each anonymous listener captures the activity, so it is detached before the field is dropped
    // to avoid keeping the activity alive through the view.
    determineBtView.setOnClickListener(null);
    determineBtView = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    pointView.setOnClickListener(null);
    pointView = null;
    num0View.setOnClickListener(null);
    num0View = null;
    deleteBtView.setOnClickListener(null);
    deleteBtView = null;

    // Base teardown runs last, after this class has released its own references.
    super.unbind();
  }
}
