package com.solnorex.pos.util;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorex.pos.DB.Model.Pickers;
import com.solnorex.pos.R;
import com.solnorex.pos.activity.AddSortOrUnitActivity;
import com.solnorex.pos.diyview.PickerScrollView;
import com.solnorex.pos.pop_windows.CustomPopWindow;

import java.util.List;

/**
 * A choice popup at the bottom of the screen, shown at once: the layout's wheel
 * (pickerscrlllview) over the entries under the title (the kind of entry, e.g. "单位"). okBt
 * writes the chosen entry (the middle one until the wheel moves) into the text view; addImg
 * opens AddSortOrUnitActivity to add an entry of that kind.
 */
public class pop_window_choice {
    private String chosen;

    public pop_window_choice(Context context, TextView textView, int layout, List<Pickers> list, String title) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(R.id.nameTxt)).setText(title);
        PickerScrollView picker = view.findViewById(R.id.pickerscrlllview);
        picker.setData(list);
        chosen = list.get(list.size() / 2).getShowContent();
        picker.setOnSelectListener(pickers -> chosen = pickers.getShowContent());
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context).setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.okBt).setOnClickListener(v -> {
            textView.setText(chosen);
            pop.dissmiss();
        });
        view.findViewById(R.id.cancelBt).setOnClickListener(v -> pop.dissmiss());
        view.findViewById(R.id.addImg).setOnClickListener(v -> {
            context.startActivity(new Intent(context, AddSortOrUnitActivity.class).putExtra("type", title));
            pop.dissmiss();
        });
    }
}
