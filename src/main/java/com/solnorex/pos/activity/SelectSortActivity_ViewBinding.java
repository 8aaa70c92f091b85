/*
 * Connects SelectSortActivity to its layout. It finds the recycler view and puts one click
 * listener on rightTxt that calls both onViewClicked methods, first the one without arguments and
 * then the one taking a View. The base binding handles the shared views. unbind releases
 * everything and refuses a second call.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class SelectSortActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSortActivity target;

  private View rightTxtView;

  @UiThread
  public SelectSortActivity_ViewBinding(SelectSortActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSortActivity_ViewBinding(final SelectSortActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception if the layout has no view with this id or the view is not a
    // RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked' and method 'onViewClicked'");
    rightTxtView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectSortActivity target = this.target;
    // A second unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    rightTxtView.setOnClickListener(null);
    rightTxtView = null;

    // Releases the base class's bindings after this class's own.
    super.unbind();
  }
}
