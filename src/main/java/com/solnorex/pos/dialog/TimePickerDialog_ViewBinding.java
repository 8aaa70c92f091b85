/*
 * Connects TimePickerDialog's five wheel fields and its two buttons to views in the dialog's
 * layout, and clears them on unbind. The wheels are assigned straight into the dialog's
 * package-visible fields. qxBt and qrBt only get debounced click listeners that forward to
 * onViewClicked.
 */
package com.solnorex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.ScorllPicker.view.ScrollPickerView;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View view2131296979;

  private View view2131296969;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    // Searches the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // a ScrollPickerView.
    target.yearScrollPickerView = Utils.findRequiredViewAsType(source, R.id.year_scroll_picker_view, "field 'yearScrollPickerView'", ScrollPickerView.class);
    target.mothScrollPickerView = Utils.findRequiredViewAsType(source, R.id.moth_scroll_picker_view, "field 'mothScrollPickerView'", ScrollPickerView.class);
    target.dayScrollPickerView = Utils.findRequiredViewAsType(source, R.id.day_scroll_picker_view, "field 'dayScrollPickerView'", ScrollPickerView.class);
    target.timeScrollPickerView = Utils.findRequiredViewAsType(source, R.id.time_scroll_picker_view, "field 'timeScrollPickerView'", ScrollPickerView.class);
    target.branchScrollPickerView = Utils.findRequiredViewAsType(source, R.id.branch_scroll_picker_view, "field 'branchScrollPickerView'", ScrollPickerView.class);
    // The two button views are stored only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.qxBt, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrBt, "method 'onViewClicked'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the dialog's fields can
    // still be cleared below.
    TimePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, all five wheel fields are null, so calling init or setDayPosition again
    // would fail with NullPointerException.
    target.yearScrollPickerView = null;
    target.mothScrollPickerView = null;
    target.dayScrollPickerView = null;
    target.timeScrollPickerView = null;
    target.branchScrollPickerView = null;

    // Detaching the click listeners stops later clicks from reaching a dialog that is no longer
    // bound.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
  }
}
