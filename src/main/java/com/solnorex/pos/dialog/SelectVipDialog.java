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

/**
 * Description: 选择会员弹框
 */
public class SelectVipDialog extends Dialog {

    Context context; // 上下文

    private OnSelectedListener listener; // 监听

    @BindView(R.id.phoneEt)
    EditText phoneEt; // 输入框
    @BindView(R.id.quxiaoTxt)
    TextView quxiaoTxt; // 关闭按钮
    @BindView(R.id.confirm)
    TextView confirm; // 确认按钮

    StringBuilder mResult; // 输入的字符

    public SelectVipDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_vip);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // 获取输入的字符
        mResult = new StringBuilder();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char value = key(event.getKeyCode());// 获取输入的数字
            if (value != '\u0000') {
                mResult.append(value);
                phoneEt.setText(mResult.toString());
                phoneEt.setSelection(mResult.toString().length());
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {//回车键
                listener.getData(mResult.toString());
                mResult.delete(0, mResult.length());
                phoneEt.setText("");
                dismiss();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {//删除键
                if (mResult.toString().length() > 0) {
                    mResult.delete(mResult.length() - 1, mResult.length());
                    phoneEt.setText(mResult.toString());
                    phoneEt.setSelection(mResult.toString().length());
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @OnClick({R.id.confirm, R.id.quxiaoTxt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirm) {// 点击确认，
            listener.getData(phoneEt.getText().toString());
            mResult.delete(0, mResult.length());
            phoneEt.setText("");
        }
        dismiss();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public char key(int key) {
        switch (key) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_NUMPAD_0:
                return '0';
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_NUMPAD_1:
                return '1';
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_NUMPAD_2:
                return '2';
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_NUMPAD_3:
                return '3';
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_NUMPAD_4:
                return '4';
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_NUMPAD_5:
                return '5';
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_NUMPAD_6:
                return '6';
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_NUMPAD_7:
                return '7';
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_NUMPAD_8:
                return '8';
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_NUMPAD_9:
                return '9';
            default:
                return '\u0000';
        }
    }

    public interface OnSelectedListener {
        void getData(String phone);
    }

}
