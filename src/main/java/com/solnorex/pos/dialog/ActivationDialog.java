/*
 * A dialog with name and phone fields that hands both strings to an OnSelectedListener. Pressing
 * Enter in either field or tapping confirm delivers the pair and dismisses the dialog. The Enter
 * path also clears both fields, while the button path leaves them filled.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class ActivationDialog extends Dialog {
    private OnSelectedListener listener;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;


    private int error=0;
    Context context;
    private String content;
    /**
     * Every submit path calls listener without a null check, so a non-null listener is needed
     * before the first submit.
     */
    public ActivationDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activation);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);


        // Only the ACTION_DOWN of Enter is handled, so one press submits once; the ACTION_UP and
        // all other keys return false and go to normal text handling.
        nameEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN){
                    listener.getData(nameEt.getText().toString(),phoneEt.getText().toString());
                    // Clearing happens after the callback, so the listener gets the typed values
                    // and the fields are empty if the dialog is shown again.
                    nameEt.setText("");
                    phoneEt.setText("");
                    dismiss();
                    return true ;
                }

                return false;
            }
        });

        phoneEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN){
                    listener.getData(nameEt.getText().toString(),phoneEt.getText().toString());
                    nameEt.setText("");
                    phoneEt.setText("");
                    dismiss();
                    return true ;
                }

                return false;
            }
        });
    }

    public interface OnSelectedListener {
        void getData(String name,String phone);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Enter path, this leaves the fields' text in place, so showing the same dialog
     * again displays the last entry.
     */
    @OnClick(R.id.confirm)
    public void onViewClicked() {
        listener.getData(nameEt.getText().toString(),phoneEt.getText().toString());
        dismiss();
    }
}
