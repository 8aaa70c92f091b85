/*
 * A two-button prompt that touching outside cannot close. confirm2 reports "1" to the listener and
 * confirm1 reports nothing, then either button closes the dialog. Clicks reach onViewClicked
 * through the ButterKnife binding set up in onCreate.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class SyncGoodsDialog extends Dialog{
    Context context;
    private OnSelectedListener listener;
    public SyncGoodsDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);

        this.context = context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_syncgoods);
        // ButterKnife.bind must come after setContentView, because the binding finds both buttons
        // in the window's decor view.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

    }
    public interface OnSelectedListener {
        void getData(String contentTxt);
    }

    @OnClick({R.id.confirm1, R.id.confirm2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm1:
                break;
            case R.id.confirm2:
                // The listener runs before dismiss below, so it is called while the dialog is
                // still showing.
                listener.getData("1");
                break;
        }
        this.dismiss();
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

}
