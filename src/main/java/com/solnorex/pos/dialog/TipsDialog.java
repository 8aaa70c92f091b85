/*
 * Shows a message with a confirm button and a cancel control; touching outside does not close it.
 * Confirm reports "1" to the listener but leaves the dialog open, so the listener or the caller
 * must dismiss it. qx closes the dialog without notifying.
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

public class TipsDialog extends Dialog{
    Context context;
    private OnSelectedListener listener;
    private String content;
    private int error = 0;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.confirm)
    TextView confirm;

    public TipsDialog(Context context, OnSelectedListener listener, String content) {
        super(context, R.style.alert_dialog);

        this.context = context;
        this.listener = listener;
        // content is applied only in onCreate, so it must be given here before the dialog is first
        // shown.
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Binding must come before setText, because contentTxt is null until it is bound.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        contentTxt.setText(content);
        // qx gets a plain listener here rather than one from @OnClick, so it only dismisses.
        findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public interface OnSelectedListener {
        void getData(String contentTxt);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // No dismiss follows, so the dialog stays open after confirm.
        listener.getData("1");
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

}
