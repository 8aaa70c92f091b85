package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.util.StringUtil;

public class ModifiedQuantityDialog extends Dialog {
    @BindView(R.id.goodsTxt) TextView goodsTxt;
    @BindView(R.id.numEt) EditText numEt;
    @BindView(R.id.quxiaoTxt) TextView quxiaoTxt;
    @BindView(R.id.confirm) TextView confirm;
    StringBuilder mResult;

    Context context;
    private OnSelectedListener listener;
    String name;

    public ModifiedQuantityDialog(Context context, OnSelectedListener listener, String name) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.name=name;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modified_quantity);

        //点击外部可以消失
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        goodsTxt.setText(name);

        mResult = new StringBuilder();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(numEt.getWindowToken(), 0);
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char keyChar = key(event.getKeyCode());
            if (keyChar != '\u0000') {
                this.mResult.append(keyChar);
                numEt.setText(this.mResult.toString());
                numEt.setSelection((this.mResult.toString()).length());
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                listener.getData(StringUtil.getInt(mResult.toString()));
                mResult.delete(0, mResult.length());
                dismiss();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (mResult.toString().length() > 0) {
                    mResult.delete(mResult.length() - 1, mResult.length());
                    numEt.setText(mResult.toString());
                    numEt.setSelection((this.mResult.toString()).length());
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                listener.getData(StringUtil.getInt(mResult.toString()));
                mResult.delete(0, mResult.length());
                dismiss();
            }

        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @OnClick({R.id.quxiaoTxt, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quxiaoTxt:
                break;
            case R.id.confirm:
                listener.getData(StringUtil.getInt(numEt.getText().toString()));
                mResult.delete(0, mResult.length());
                break;
        }
        dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public char key(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return '0';
            case KeyEvent.KEYCODE_1:
                return '1';
            case KeyEvent.KEYCODE_2:
                return '2';
            case KeyEvent.KEYCODE_3:
                return '3';
            case KeyEvent.KEYCODE_4:
                return '4';
            case KeyEvent.KEYCODE_5:
                return '5';
            case KeyEvent.KEYCODE_6:
                return '6';
            case KeyEvent.KEYCODE_7:
                return '7';
            case KeyEvent.KEYCODE_8:
                return '8';
            case KeyEvent.KEYCODE_9:
                return '9';
            case KeyEvent.KEYCODE_NUMPAD_0:
                return '0';
            case KeyEvent.KEYCODE_NUMPAD_1:
                return '1';
            case KeyEvent.KEYCODE_NUMPAD_2:
                return '2';
            case KeyEvent.KEYCODE_NUMPAD_3:
                return '3';
            case KeyEvent.KEYCODE_NUMPAD_4:
                return '4';
            case KeyEvent.KEYCODE_NUMPAD_5:
                return '5';
            case KeyEvent.KEYCODE_NUMPAD_6:
                return '6';
            case KeyEvent.KEYCODE_NUMPAD_7:
                return '7';
            case KeyEvent.KEYCODE_NUMPAD_8:
                return '8';
            case KeyEvent.KEYCODE_NUMPAD_9:
                return '9';
            default:
                return '\u0000';
        }
    }

    public interface OnSelectedListener {
        void getData(int Num);
    }
}
