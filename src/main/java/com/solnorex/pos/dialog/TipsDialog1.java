/*
 * Message dialog on the same dialog_tips layout, with the confirm button's text supplied by the
 * caller. Both buttons close it, and confirm first passes "1" to the listener. Unlike TipsDialog,
 * a touch outside also closes it, without notifying.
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

public class TipsDialog1 extends Dialog{
    Context context;
    private OnSelectedListener listener;
    private String content;
    private int error = 0;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.confirm)
    TextView confirm;
    private  String bt_Txt;
    private  boolean setCanceledOnTouchOutsid;
    public TipsDialog1(Context context, OnSelectedListener listener, String content,String bt_Txt) {
        super(context, R.style.alert_dialog);

        this.context = context;
        this.listener = listener;
        this.content = content;
        // content and bt_Txt are applied only in onCreate, so they must be set before the dialog
        // is first shown.
        this.bt_Txt = bt_Txt;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);
        // A touch outside cancels the dialog, so the listener may never be called.
        setCanceledOnTouchOutside(true);
        contentTxt.setText(content);
        // Replaces the layout's own button label with the caller's text.
        confirm.setText(bt_Txt);

    }
    public interface OnSelectedListener {
        void getData(String contentTxt);
    }

    /**
     * Both ids reach this method through the binding class. qx falls through to dismiss with no
     * callback.
     */
    @OnClick({R.id.qx, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qx:
                break;
            case R.id.confirm:
                listener.getData("1");
                break;
        }
        this.dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

}
