/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: written from this app's callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the indexes confirmed in an OptionsPickerView (one wheel here: options2/3 are 0). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
