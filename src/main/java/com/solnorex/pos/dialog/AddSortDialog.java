/*
 * A small text input dialog: the constructor takes the confirm button label, the title and the
 * starting text, onCreate puts them on the bound views, and confirm passes the edited text to the
 * listener.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class AddSortDialog extends Dialog {
    private OnSelectedListener listener;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.priceEt)
    EditText priceEt;
    @BindView(R.id.quxiaoTxt)
    TextView quxiaoTxt;
    @BindView(R.id.confirm)
    TextView confirm;


    /**
     * The arguments are only stored here; they reach the views in onCreate after binding, so they
     * are shown once the dialog is created.
     */
    public AddSortDialog(Context context, OnSelectedListener listener,String bt_Txt,String content,String sort) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.bt_Txt = bt_Txt;
        this.sort = sort;
    }

    private int error=0;
    Context context;
    private String content;
    private String bt_Txt;
    private String sort;
    private boolean setCanceledOnTouchOutsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_sort);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        confirm.setText(bt_Txt);
        titleTxt.setText(content);
        priceEt.setText(sort);

    }


    public interface OnSelectedListener {
        void getData(String text);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    @OnClick({R.id.quxiaoTxt, R.id.confirm})
    public void onViewClicked(View view) {
        // Only confirm calls the listener, which must be non-null by then; both buttons dismiss
        // the dialog.
        switch (view.getId()) {
            case R.id.confirm:
                listener.getData(priceEt.getText().toString());
                break;
        }
        dismiss();
    }
}
