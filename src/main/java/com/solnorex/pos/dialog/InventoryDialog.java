/*
 * Asks for a number in a single text field and hands the raw text to a listener when OK is
 * pressed; either button closes the dialog.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class InventoryDialog extends Dialog {
    Context context;
    @BindView(R.id.numEt)
    EditText numEt;
    private boolean setCanceledOnTouchOutsid;
    /**
     * Set by the constructor and replaceable through setOnSelectedListener before a click.
     */
    private OnSelectedListener listener;

    public InventoryDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inventory);

        //点击外部可以消失
        ButterKnife.bind(this);
        // Tapping outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

    }


    @OnClick({R.id.quxiaoBt, R.id.okBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quxiaoBt:
                break;
            case R.id.okBt:
                // Passes the text as typed, possibly empty, and leaves parsing to the listener.
                listener.getData(numEt.getText().toString());
                break;
        }
        // Runs for both buttons, after the listener call on OK.
        dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String num);
    }
}
