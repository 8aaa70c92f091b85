/*
 * A confirmation dialog with two choices: the confirm view reports the fixed string "1" to the
 * listener and closes, and the other view just closes.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class NoBalanceDialog extends Dialog {
    Context context;

    private OnSelectedListener listener;
    private int error = 0;

    private String content;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.confirm)
    TextView confirm;

    public NoBalanceDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        // The listener given here can be swapped with setOnSelectedListener.
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_balance);

        ButterKnife.bind(this);
        // Outside touches do not close it, so the user must choose one of the two views or use the
        // back key.
        setCanceledOnTouchOutside(false);

    }


    @OnClick({R.id.qx, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qx:
                dismiss();
                break;
            case R.id.confirm:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.getData("1");
                dismiss();
                break;
        }
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String Num);
    }
}
